package com.daltarel.titanAttack.desktop;

import com.badlogic.gdx.Gdx;
import com.daltarel.titanAttack.AdsHandler;

import java.util.Locale;

/**
 * Stand-in for the phone's ad banner: the desktop has no ad service, so showAds only logs.
 * The language is the one of the JVM's default locale (-Duser.language=ja picks the Japanese atlas).
 */
public class DesktopAdsHandler implements AdsHandler {

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", show ? "ads shown" : "ads hidden");
	}

	@Override
	public String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
