package com.galtario.cloudphone.phone.ui

private const val IS_DEBUG = false
private const val PACKAGE_NAME = "com.mivevia.rootdemo"
private const val DEFAULT_ENTER_HM = false
/**
 * Delay, in milliseconds, before non-critical startup work runs.
 */
private const val STARTUP_NON_CRITICAL_TASK_DELAY_MS = 1_200L

private const val DEFAULT_COORDINATOR_URL: String = ""
