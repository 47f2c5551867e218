/*
 * Plays the game screen through a headless TestGame, each test starting on the Ready screen that
 * the menu's START tap opens. openTheGame gathers Eden, the gauge, the labels and the titans from
 * the stage, and wireTo places titans before Eden and taps one to fire the wire. Tests change
 * actor fields on the game's thread, let frames pass or wait with until, then check states,
 * positions, gauge, hearts, score and timer.
 */
package com.daltarel.titanAttack.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.daltarel.titanAttack.TestGame;
import com.daltarel.titanAttack.object.BadEnem;
import com.daltarel.titanAttack.object.Eden;
import com.daltarel.titanAttack.object.Eden.EState;
import com.daltarel.titanAttack.object.Effect;
import com.daltarel.titanAttack.object.Enemy;
import com.daltarel.titanAttack.object.LifeGage;
import com.daltarel.titanAttack.object.ScoreLabel;
import com.daltarel.titanAttack.object.TimeLabel;
import com.daltarel.titanAttack.object.WomanEnemy;
import com.daltarel.titanAttack.screen.GameScreen.GameState;
import com.daltarel.titanAttack.util.ScoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game screen, opened by START on the menu and played by taps. */
public class GameScreenTest {

	TestGame t;
	GameScreen screen;
	Eden eden;
	LifeGage life;
	ScoreLabel score;
	TimeLabel time;
	/**
	 * Every Enemy on the stage in stage order; wireTo and the tests name titans by their slot in
	 * this list.
	 */
	Array<Enemy> titans = new Array<Enemy>();

	@Before
	public void openTheGame() {
		t = new TestGame("en");
		// The menu's START button, which swaps in the GameScreen.
		t.tap(237, 113);
		t.onApp(() -> {
			screen = (GameScreen) t.game.getScreen();
			eden = t.actor(Eden.class);
			life = t.actor(LifeGage.class);
			score = t.actor(ScoreLabel.class);
			time = t.actor(TimeLabel.class);
			for (Actor actor : t.stage().getActors()) {
				if (actor instanceof Enemy) titans.add((Enemy) actor);
				// The bad titans and the woman titan are sent far off, and stop when they next come
				// back, so that they meet Eden only where a test puts them.
				if (actor instanceof BadEnem) {
					((BadEnem) actor).isRunning = false;
					((BadEnem) actor).x = 10000;
				}
				if (actor instanceof WomanEnemy) {
					((WomanEnemy) actor).isRunning = false;
					((WomanEnemy) actor).x = -101;
				}
			}
			return null;
		});
	}

	@After
	public void close() {
		t.close();
	}

	/** The tap on the Ready screen. */
	void startRun() {
		t.tap(240, 250);
	}

	/** Brings the titans of the given slots to one place, 100 to the right of Eden, and taps their head. */
	void wireTo(int... slots) {
		t.onApp(() -> {
			// Each titan starts on the ground, y 40, 100 to Eden's right; several slots share one
			// spot, so one flight can reach them all.
			for (int slot : slots) titans.get(slot).init(eden.x + 100, 40, 1f);
			return null;
		});
		// One frame lets the titans update, so the head circle read next is at the new place; it
		// is copied so the tap uses a fixed point.
		t.frames(1);
		Circle head = t.onApp(() -> new Circle(titans.get(slots[0]).getCircleT()));
		t.tap(head.x, head.y);
	}

	@Test
	public void theTimeCountsFromTheTapThatStartsTheRun() throws Exception {
		Thread.sleep(1500);
		assertEquals(GameState.Ready, screen.gState);
		assertEquals(0, (int) t.onApp(() -> time.stateTime));
		startRun();
		assertEquals(GameState.Running, t.onApp(() -> screen.gState));
		Thread.sleep(1500);
		// About 1.5 seconds of running already reads as 2, while the same wait on Ready left it at
		// 0.
		assertEquals(2, (int) t.onApp(() -> time.stateTime));
	}

	@Test
	public void aTitanTouchedOnTheWireDiesAndItsExplosionGoesBackToThePool() {
		startRun();
		wireTo(0);
		t.until(() -> !titans.get(0).isAlive);
		assertEquals(1, score.scorePoint);
		Effect effect = t.onApp(() -> t.actor(Effect.class));
		assertTrue(effect.isAlive);
		t.until(() -> effect.getStage() == null);
		// Effect.reset, which only the pool calls, parks it at x 500.
		assertFalse(effect.isAlive);
		assertEquals(500, effect.x, 0);
	}

	@Test
	public void holdingAnArrowRunsEdenOnTheGroundAndOnTheWallAndLettingGoStopsIt() {
		startRun();
		float x = t.onApp(() -> eden.x);
		// touch flips y for the stage, 320 - 28 = 292, so the right arrow is near the lower right
		// corner of the world.
		t.touch(445, 28, true);
		t.frames(10);
		assertEquals(EState.RunR, eden.state);
		t.touch(445, 28, false);
		float stopped = t.onApp(() -> eden.x);
		assertTrue(stopped > x);
		t.frames(5);
		assertEquals(EState.StandR, eden.state);
		assertEquals(stopped, eden.x, 0);

		t.onApp(() -> {
			eden.state = EState.StandWallR;
			return eden.y = 178;
		});
		t.touch(35, 28, true);
		t.frames(10);
		assertEquals(EState.RunWallL, eden.state);
		t.touch(35, 28, false);
		assertEquals(EState.StandWallL, eden.state);
		assertTrue(eden.x < stopped);
	}

	@Test
	public void twoOrThreeKillsInOneFlightGiveBackLifeAndHeartsWithinTheirBounds() {
		// A 480-tall window leaves 80-row bars above and below the world, so a tap at world y 250
		// reaches the input as row 480 - 80 - 250 = 150.
		t.window(480);
		startRun();
		t.onApp(() -> {
			life.lifeNum = 3;
			return score.heartNum = 3;
		});
		wireTo(0, 1);
		// Two kills in one flight lower the gauge by one, 3 to 2, and win a heart, 3 to 4.
		t.until(() -> eden.state == EState.StandR);
		assertEquals(2, life.lifeNum);
		assertEquals(4, score.heartNum);

		t.onApp(() -> life.lifeNum = 1);
		// Three kills from a gauge of 1 leave it at 0 and the hearts at 5; the score 5 is the
		// first 2 kills plus these 3.
		wireTo(0, 1, 2);
		t.until(() -> eden.state == EState.StandR);
		assertEquals(5, score.scorePoint);
		assertEquals(0, life.lifeNum);
		assertEquals(5, score.heartNum);
	}

	@Test
	public void theWallBandTakesEdenUpAndDownAndAWireGoesDownFromTheWall() {
		startRun();
		// A tap at world y 167, in the wall band, fires the wire up to the wall top.
		t.tap(200, 167);
		// A tap during the flight leaves the wire where it was fixed.
		t.tap(60, 250);
		assertEquals(EState.OnWireWallR, t.onApp(() -> eden.state));
		t.until(() -> eden.state == EState.StandWallR);
		assertEquals(178, eden.y, 0);
		// The same band tapped from the wall top takes Eden back down to the ground at y 40.
		t.tap(200, 167);
		t.until(() -> eden.state == EState.StandR);
		assertEquals(40, eden.y, 0);

		t.tap(300, 167);
		t.until(() -> eden.state == EState.StandWallR);
		wireTo(0);
		assertEquals(EState.DownWireR, t.onApp(() -> eden.state));
	}

	@Test
	public void titansComeInFromTheRightAndFillTheLifeGaugeWhenTheyWalkOffTheLeft() {
		startRun();
		// Waits until the first live titan in slot order is past x 470, having come in from the
		// right; with none alive it keeps waiting.
		t.until(() -> {
			for (Enemy titan : titans) if (titan.isAlive) return titan.x > 470;
			return false;
		});
		t.onApp(() -> {
			// Titans 0 and 7 are put left of x 0, so they walk off the left edge; afterwards the
			// gauge must read 3.
			titans.get(0).init(-30, 40, 1f);
			titans.get(7).init(-95, 40, 1f);
			return null;
		});
		t.until(() -> !titans.get(0).isAlive && !titans.get(7).isAlive);
		assertEquals(3, life.lifeNum);
	}

	@Test
	public void theBadTitansAndTheWomanTitanKnockEdenAwayAndTakeAHeart() {
		startRun();
		// A run starts with 5 hearts; each hazard met takes one.
		int hearts = 5;
		for (Actor hazard : t.stage().getActors()) {
			if (!(hazard instanceof BadEnem || hazard instanceof WomanEnemy)) continue;
			t.onApp(() -> {
				eden.x = 200;
				if (hazard instanceof BadEnem) {
					BadEnem bad = (BadEnem) hazard;
					// Eden is put on the titan's lane: the ground, or the wall top.
					eden.y = bad.y == 40 ? 40 : 178;
					eden.state = bad.y == 40 ? EState.StandR : EState.StandWallR;
					bad.x = eden.x;
				} else {
					// The woman titan runs on the ground and is placed 30 to Eden's left.
					eden.y = 40;
					eden.state = EState.StandR;
					((WomanEnemy) hazard).x = eden.x - 30;
				}
				return null;
			});
			// Waits for the hit to put Eden in YarareR.
			t.until(() -> eden.state == EState.YarareR);
			assertEquals(--hearts, score.heartNum);
			t.onApp(() -> {
				if (hazard instanceof BadEnem) ((BadEnem) hazard).x = 10000;
				else ((WomanEnemy) hazard).x = 10000;
				return null;
			});
			t.until(() -> eden.y == 40 && eden.state == EState.StandR);
			// Each hit knocks Eden back from x 200 to left of x 150 before Eden stands on the
			// ground again.
			assertTrue(eden.x < 150);
		}
		// 5 down to 2: three hazards were on the stage and each one hit.
		assertEquals(2, hearts);
	}

	@Test
	public void thePauseButtonAndTheAppPausingPauseTheGame() throws Exception {
		// The app pausing on the Ready screen leaves it waiting for the tap that starts the run.
		t.onApp(() -> {
			t.game.pause();
			return null;
		});
		// The pause button, near the upper right corner, pressed and released; on Ready it changes
		// nothing.
		t.touch(461, 304, true);
		t.touch(461, 304, false);
		assertEquals(GameState.Ready, t.onApp(() -> screen.gState));
		startRun();
		wireTo(0);
		t.touch(461, 304, true);
		t.touch(461, 304, false);
		assertEquals(GameState.Pause, t.onApp(() -> screen.gState));
		// While paused, Eden stays on the wire in place and the timer holds for 1.5 seconds.
		float x = t.onApp(() -> eden.x);
		int seconds = t.onApp(() -> time.stateTime);
		Thread.sleep(1500);
		assertEquals(EState.OnWireR, t.onApp(() -> eden.state));
		assertEquals(x, eden.x, 0);
		assertEquals(seconds, time.stateTime);
		t.touch(461, 304, true);
		t.touch(461, 304, false);
		assertEquals(GameState.Running, t.onApp(() -> screen.gState));
		t.until(() -> !titans.get(0).isAlive && time.stateTime > seconds);
		int later = t.onApp(() -> {
			// The app pausing mid-run also enters Pause, and the timer then holds for 1.2 seconds.
			t.game.pause();
			return time.stateTime;
		});
		assertEquals(GameState.Pause, screen.gState);
		Thread.sleep(1200);
		assertEquals(later, (int) t.onApp(() -> time.stateTime));
	}

	@Test
	public void noHeartsOrAFullGaugeEndTheRunThenRetryOrTheHighScoresSaveTheScore() throws Exception {
		t.window(480);
		startRun();
		t.onApp(() -> {
			score.scorePoint = 3;
			return score.heartNum = 0;
		});
		t.until(() -> screen.gState == GameState.Endsequence);
		int seconds = t.onApp(() -> time.stateTime);
		Thread.sleep(1200);
		assertEquals(seconds, (int) t.onApp(() -> time.stateTime));
		// The retry button: Ready again with an empty gauge, 5 hearts, no score, no time, and this
		// run's time saved as the best.
		t.tap(239, 125);
		assertEquals(GameState.Ready, t.onApp(() -> screen.gState));
		assertEquals(0, life.lifeNum);
		assertEquals(5, score.heartNum);
		assertEquals(0, score.scorePoint);
		assertEquals(0, time.stateTime);
		assertEquals(seconds, (int) t.onApp(() -> ScoreManager.readScore().get(0)));

		startRun();
		t.onApp(() -> {
			score.scorePoint = 2;
			// A gauge of 10 also ends the run.
			return life.lifeNum = 10;
		});
		t.until(() -> screen.gState == GameState.Endsequence);
		// The high-score button; the titan total 5 is the 3 of the first run plus the 2 of this
		// one.
		t.tap(237, 160);
		assertTrue(t.onApp(() -> t.game.getScreen()) instanceof HighScoreScreen);
		assertEquals(5, (int) t.onApp(() -> ScoreManager.getTitanNum()));
	}
}
