/*
 * Platform bridge that switches ad display on or off and reports the device's system language
 * code.
 */
package com.daltarel.titanAttack;

public interface AdsHandler {
    public void showAds(boolean show);
    public String getSystemLanguage();
}
