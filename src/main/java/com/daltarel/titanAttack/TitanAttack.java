/*
 * Game entry point that stores the platform AdsHandler, sets Asset.isJapanese from the reported
 * language, opens LoadingScreen, and on dispose releases the current screen and the shared asset
 * manager.
 */
package com.daltarel.titanAttack;

import com.badlogic.gdx.Game;
import com.daltarel.titanAttack.screen.LoadingScreen;

public class TitanAttack extends Game {
	public AdsHandler adsHandler;
	public TitanAttack(AdsHandler adsHandler){
		this.adsHandler = adsHandler;
	}

	@Override
	public void create () {
        // A null language falls back to Japanese; any value other than exactly "ja", such as "en",
        // selects the English atlas.
        if(adsHandler.getSystemLanguage() != null) {
			if(adsHandler.getSystemLanguage().equals("ja")){
				Asset.isJapanese = true;
			}else{
				Asset.isJapanese = false;
			}
		}else{
			Asset.isJapanese = true;
		}
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
        getScreen().dispose();
		Asset.manager.dispose();
	}
}
