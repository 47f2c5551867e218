package com.daltarel.titanAttack.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
