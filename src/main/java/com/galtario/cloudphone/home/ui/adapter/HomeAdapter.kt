package com.galtario.cloudphone.home.ui.adapter

/**
 * The banner takes adapter position zero.
 */
private const val POSITION_BANNER = 0
