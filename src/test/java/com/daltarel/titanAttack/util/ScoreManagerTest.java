/*
 * Checks the saved best times and the titan total of ScoreManager, on a headless application that
 * gives it files and preferences, with saves cleared first.
 */
package com.daltarel.titanAttack.util;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.daltarel.titanAttack.TestGame;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreManagerTest {

	@BeforeClass
	public static void startApp() {
		TestGame.clearSaves();
		new HeadlessApplication(new ApplicationAdapter() {});
	}

	@Test
	public void readScoreGivesTheThreeBestDistinctTimesFromTheLongest() {
		// With nothing saved the three places read 0; a repeated time counts once, and 7 drops out
		// once three longer times exist.
		assertEquals("[0, 0, 0]", ScoreManager.readScore().toString());
		ScoreManager.addTimeScore("30");
		ScoreManager.addTimeScore("125");
		ScoreManager.addTimeScore("30");
		assertEquals("[125, 30, 0]", ScoreManager.readScore().toString());
		ScoreManager.addTimeScore("7");
		ScoreManager.addTimeScore("300");
		ScoreManager.addTimeScore("60");
		assertEquals("[300, 125, 60]", ScoreManager.readScore().toString());
		assertEquals("05:00", ScoreManager.getTimeString(0));
		// 125 seconds reads as 2 minutes 5 seconds.
		assertEquals("02:05", ScoreManager.getTimeString(1));
	}

	@Test
	public void theTitanTotalAddsUpUntilInitDataClearsIt() {
		ScoreManager.addTitanNum(3);
		ScoreManager.addTitanNum(4);
		assertEquals(7, ScoreManager.getTitanNum());
		ScoreManager.initData();
		assertEquals(0, ScoreManager.getTitanNum());
	}
}
