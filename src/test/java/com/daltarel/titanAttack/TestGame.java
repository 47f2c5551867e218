package com.daltarel.titanAttack;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.daltarel.titanAttack.screen.MenuScreen;

import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.mockito.AdditionalAnswers;

/**
 * Starts TitanAttack on the headless backend as the desktop launcher does, and waits for the menu.
 * A mock GL20 stands in for the renderer; a mock Input takes the taps, and Graphics answers a
 * 480x320 window so that the cameras map a tap to the world. Everything that reads or changes the
 * game runs on the game's own thread, between two frames.
 */
public class TestGame {

	static final GL20 gl = mock(GL20.class, withSettings().stubOnly());
	static {
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
				.when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
				.when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
	}

	public final TitanAttack game;
	public final List<Boolean> ads = new CopyOnWriteArrayList<Boolean>();
	final App app;
	final Input input = mock(Input.class, withSettings().stubOnly());
	volatile boolean touched;
	volatile int touchX, touchY;
	volatile int height = 320;
	volatile InputProcessor processor;

	public TestGame(final String language) {
		clearSaves();
		game = new TitanAttack(new AdsHandler() {
			public void showAds(boolean show) {
				ads.add(show);
			}

			public String getSystemLanguage() {
				return language;
			}
		});
		when(input.justTouched()).thenAnswer(i -> touched);
		when(input.getX()).thenAnswer(i -> touchX);
		when(input.getY()).thenAnswer(i -> touchY);
		when(input.getInputProcessor()).thenAnswer(i -> processor);
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		app = new App(game);
		// Runs before the first frame's render, long before loading has finished and the menu is built.
		app.postRunnable(() -> {
			Graphics graphics = mock(Graphics.class,
					withSettings().stubOnly().defaultAnswer(AdditionalAnswers.delegatesTo(Gdx.graphics)));
			doReturn(480).when(graphics).getWidth();
			doAnswer(i -> height).when(graphics).getHeight();
			Gdx.graphics = graphics;
			Gdx.input = input;
		});
		until(() -> game.getScreen() instanceof MenuScreen);
	}

	/** Deletes the preferences and the times file, so that each game starts with none. */
	public static void clearSaves() {
		HeadlessFiles files = new HeadlessFiles();
		files.external(".prefs").deleteDirectory();
		files.local("titanAttack_survie_time_data").delete();
	}

	/** Runs call on the game's thread before the next frame and returns what it returns. */
	public <T> T onApp(Callable<T> call) {
		Object[] result = new Object[1];
		until(() -> {
			result[0] = call.call();
			return true;
		});
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Waits frame by frame until done answers true on the game's thread. */
	public void until(Callable<Boolean> done) {
		CountDownLatch latch = new CountDownLatch(1);
		RuntimeException[] failure = new RuntimeException[1];
		app.postRunnable(new Runnable() {
			public void run() {
				try {
					if (done.call()) {
						latch.countDown();
					} else {
						app.postRunnable(this);
					}
				} catch (Exception e) {
					failure[0] = new RuntimeException(e);
					latch.countDown();
				}
			}
		});
		try {
			assertTrue("timed out", latch.await(20, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (failure[0] != null) throw failure[0];
	}

	public void frames(int n) {
		int[] left = {n};
		until(() -> left[0]-- <= 0);
	}

	/** A tap at world x, y, seen by Gdx.input.justTouched for exactly one frame. */
	public void tap(float x, float y) {
		onApp(() -> {
			touchX = (int) x;
			// Below the world's 320 rows lies half of the window's rows that the viewport leaves black.
			touchY = height - (height - 320) / 2 - (int) y;
			touched = true;
			app.postRunnable(() -> touched = false);
			return null;
		});
		frames(1);
	}

	/** Makes the window 480 wide and height tall, so that the world is shown between two black bars. */
	public void window(int height) {
		onApp(() -> {
			this.height = height;
			game.resize(480, height);
			return null;
		});
	}

	/** A finger put down (down true) or lifted at world x, y on the stage that takes the input. */
	public void touch(float x, float y, boolean down) {
		onApp(() -> down ? stage().touchDown((int) x, 320 - (int) y, 0, 0)
				: stage().touchUp((int) x, 320 - (int) y, 0, 0));
	}

	public Stage stage() {
		return (Stage) processor;
	}

	public <T extends Actor> T actor(Class<T> type) {
		for (Actor actor : stage().getActors()) {
			if (type.isInstance(actor)) return type.cast(actor);
		}
		return null;
	}

	/** Closes the window: the game disposes of its screen and assets. */
	public void close() {
		app.exit();
		try {
			app.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// The next game in this JVM needs a manager that has not been disposed.
		Asset.manager = new AssetManager();
	}

	static class App extends HeadlessApplication {
		App(TitanAttack game) {
			super(game);
		}

		void join() throws InterruptedException {
			mainLoopThread.join(20000);
		}
	}
}
