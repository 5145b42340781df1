package com.galtario.cloudphone.home.ui

/**
 * 5 seconds in milliseconds: 5 * 1000 = 5000.
 */
private const val LAST_SAME_GAME_INTERVAL = 5 * 1000L
