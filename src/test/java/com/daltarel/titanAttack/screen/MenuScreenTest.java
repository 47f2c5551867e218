/*
 * Starts a fresh game for each test, taps the menu's buttons and checks which screen opens, the
 * order of the ad calls, the high-score labels, the sound switch, and that closing empties the
 * stage and unloads every asset.
 */
package com.daltarel.titanAttack.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.daltarel.titanAttack.Asset;
import com.daltarel.titanAttack.TestGame;
import com.daltarel.titanAttack.util.ScoreManager;
import com.daltarel.titanAttack.util.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The menu, the high-score screen, and closing the window. */
public class MenuScreenTest {

	@Test
	public void startOpensTheGameWhichHidesTheAds() {
		TestGame t = new TestGame("en");
		t.tap(237, 113);
		assertTrue(t.onApp(() -> t.game.getScreen()) instanceof GameScreen);
		// The menu shows the ads, then the game hides them.
		assertEquals(Arrays.asList(true, false), t.ads);
		t.close();
	}

	@Test
	public void highScoreShowsTheBestTimesAndTheTitansThenReturnsToTheMenu() {
		TestGame t = new TestGame("en");
		// A square window: the taps land in the world between the bars above and below.
		t.window(480);
		t.onApp(() -> {
			ScoreManager.addTimeScore("125");
			ScoreManager.addTimeScore("59");
			ScoreManager.addTitanNum(7);
			return null;
		});
		t.tap(237, 61);
		List<String> texts = t.onApp(() -> {
			List<String> list = new ArrayList<String>();
			for (Actor actor : t.stage().getActors()) {
				if (actor instanceof Label) list.add(((Label) actor).getText().toString());
			}
			return list;
		});
		// Times in seconds read as minutes and seconds, best first, 125 as 02:05; the unfilled
		// third place reads 00:00, then comes the titan total.
		assertEquals(Arrays.asList("02:05", "00:59", "00:00", "7"), texts);
		t.tap(236, 21);
		assertTrue(t.onApp(() -> t.game.getScreen()) instanceof MenuScreen);
		// The menu, the high-score screen and the menu again each ask for the ads.
		assertEquals(Arrays.asList(true, true, true), t.ads);
		t.close();
	}

	@Test
	public void theSoundIconSwitchesTheSoundAndOtherTapsDoNothing() {
		TestGame t = new TestGame("en");
		// Saves are cleared, so the first tap on the sound icon turns sound on; a tap elsewhere
		// changes nothing.
		t.tap(447, 45);
		assertTrue(t.onApp(() -> SoundManager.isSoundON()));
		t.tap(100, 200);
		assertTrue(t.onApp(() -> SoundManager.isSoundON()));
		assertTrue(t.onApp(() -> t.game.getScreen()) instanceof MenuScreen);
		t.tap(447, 45);
		assertFalse(t.onApp(() -> SoundManager.isSoundON()));
		t.close();
	}

	@Test
	public void closingTheWindowDisposesTheScreenAndEveryAsset() {
		TestGame t = new TestGame("en");
		t.tap(237, 61);
		Stage stage = t.onApp(() -> t.stage());
		// Kept before close, which puts a new manager in Asset.manager.
		AssetManager manager = Asset.manager;
		t.close();
		assertEquals(0, stage.getActors().size);
		assertEquals(0, manager.getLoadedAssets());
	}
}
