package com.daltarel.titanAttack.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.daltarel.titanAttack.TitanAttack;

/**
 * デスクトップ用の起動クラス
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("TitanAttack");
		// The window is the size of the game's 480x320 world.
		config.setWindowedMode(480, 320);
		// Actors move a fixed step each frame, so the frame rate is held at the phone's 60.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new TitanAttack(new DesktopAdsHandler()), config);
	}
}
