/*
 * Stores an on/off sound setting in a libGDX Preferences store and plays sound effects and looping
 * background music at volume 0.1 only while it is on.
 */
package com.daltarel.titanAttack.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
	
	private static final String SOUND_PREFERENCES = "titanAttack_sound_data";
	
	public static void setSound(boolean value){
		Preferences pref = Gdx.app.getPreferences(SOUND_PREFERENCES);
		
		pref.putBoolean("soundON", value);
		pref.flush();
	}
	
	public static boolean isSoundON(){
		Preferences pref = Gdx.app.getPreferences(SOUND_PREFERENCES);
		
		// With no stored value this returns false, so audio stays off until setSound(true) is
		// called.
		return pref.getBoolean("soundON");
	}
	
	public static void playSound(Sound sound){
		if(isSoundON()){
			sound.play(0.1f);
		}
	}
	
	public static void playMusic(Music music){
		if(isSoundON()){
			music.setVolume(0.1f);
			music.setLooping(true);
			music.play();
		}
	}
	
	public static void stopMusic(Music music){
		if(isSoundON()){
			music.stop();
		}
	}

}
