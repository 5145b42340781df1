package com.galtario.cloudphone.test

import com.galtario.base.storage.PersonalConfig

/**
 * Stored as an Int under a key prefixed with the activity name.
 */
internal suspend fun TestSelectGameActivity.saveSelectedLocale(value: Int) {
    PersonalConfig.setInt("TestSelectGameActivity_KEY_SELECT_LOCALE", value)
}
