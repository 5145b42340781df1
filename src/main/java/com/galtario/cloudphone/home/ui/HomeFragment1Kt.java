package com.galtario.cloudphone.home.ui;

public final class HomeFragment1Kt {
    /**
     * Read nowhere in this class; being private, only this class can use it.
     */
    private static final long LAST_SAME_GAME_INTERVAL = 5000;
}
