package com.bralemex.game.BadmintonOpen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
