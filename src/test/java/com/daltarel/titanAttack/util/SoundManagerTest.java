/*
 * Checks that SoundManager plays sounds and music only while its setting is on, and that setSound
 * writes that setting to the preferences file.
 */
package com.daltarel.titanAttack.util;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.daltarel.titanAttack.TestGame;

import org.junit.Test;

public class SoundManagerTest {

	@Test
	public void soundsAndMusicPlayOnlyWhileTheKeptSettingIsOn() {
		TestGame.clearSaves();
		// The headless application supplies Gdx.app, from which the preferences are opened.
		new HeadlessApplication(new ApplicationAdapter() {});
		Sound sound = mock(Sound.class);
		Music music = mock(Music.class);
		SoundManager.setSound(false);
		SoundManager.playSound(sound);
		SoundManager.playMusic(music);
		SoundManager.stopMusic(music);
		// With sound off, no call reaches either mock, not even stop.
		verifyNoInteractions(sound, music);

		SoundManager.setSound(true);
		SoundManager.playSound(sound);
		SoundManager.playMusic(music);
		SoundManager.stopMusic(music);
		// Sounds are played at the fixed volume 0.1.
		verify(sound).play(0.1f);
		verify(music).play();
		verify(music).stop();
		// Read back from the file, not from the application's cache.
		assertTrue(new HeadlessPreferences("titanAttack_sound_data", ".prefs/").getBoolean("soundON"));
	}
}
