package com.galtario.cloudphone.test

import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig

/**
 * Persists the value first, then passes the same value to TokenManager.
 */
internal suspend fun TestSelectGameActivity.saveDebugPlan1(value: Long) {

    PersonalConfig.setLong("KEY_PLAN_1_PARAM", value)
    TokenManager.setDebugPlan1(value)
}
