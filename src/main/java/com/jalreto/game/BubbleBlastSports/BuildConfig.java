package com.jalreto.game.BubbleBlastSports;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
