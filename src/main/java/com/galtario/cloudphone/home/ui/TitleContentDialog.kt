package com.galtario.cloudphone.home.ui

/**
 * Bundle key for whether the dialog can be cancelled.
 */
private const val KEY_IS_CANCELABLE = "KEY_IS_CANCELABLE"
