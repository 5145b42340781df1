package com.galtario.cloudphone.test

/**
 * The first two keys are file-private; the three below are public.
 */
private const val KEY_SELECT_GAME = "TestSelectGameActivity_SELECT_GAME"
private const val KEY_SELECT_COORDINATOR = "TestSelectGameActivity_SELECT_COORDINATOR"
const val KEY_SELECT_LOCALE_SERVER_ID = "TestSelectGameActivity_KEY_SELECT_LOCALE"
const val KEY_PLAN_1_PARAM = "KEY_PLAN_1_PARAM"
const val KEY_PLAN_2_PARAM = "KEY_PLAN_2_PARAM"
