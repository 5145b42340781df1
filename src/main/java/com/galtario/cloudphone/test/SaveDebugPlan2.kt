package com.galtario.cloudphone.test

import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig

/**
 * Persists the value under the plan-2 key, then passes it to TokenManager.
 */
internal suspend fun TestSelectGameActivity.saveDebugPlan2(value: Long) {
    PersonalConfig.setLong("KEY_PLAN_2_PARAM", value)
    TokenManager.setPlan_241223(value)
}
