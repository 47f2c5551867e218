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
import com.daltarel.titanAttack.object.Effect;
import com.daltarel.titanAttack.object.Enemy;
import com.daltarel.titanAttack.object.LifeGage;
import com.daltarel.titanAttack.object.ScoreLabel;
import com.daltarel.titanAttack.object.TimeLabel;
import com.daltarel.titanAttack.object.WomanEnemy;
import com.daltarel.titanAttack.screen.GameScreen.GameState;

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
	Array<Enemy> titans = new Array<Enemy>();

	@Before
	public void openTheGame() {
		t = new TestGame("en");
		t.tap(237, 113);
		t.onApp(() -> {
			screen = (GameScreen) t.game.getScreen();
			eden = t.actor(Eden.class);
			life = t.actor(LifeGage.class);
			score = t.actor(ScoreLabel.class);
			time = t.actor(TimeLabel.class);
			for (Actor actor : t.stage().getActors()) {
				if (actor instanceof Enemy) titans.add((Enemy) actor);
				// The bad titans and the woman titan are sent far off, so that they meet Eden
				// only where a test puts them.
				if (actor instanceof BadEnem) ((BadEnem) actor).x = 10000;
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
			for (int slot : slots) titans.get(slot).init(eden.x + 100, 40, 1f);
			return null;
		});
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
}
