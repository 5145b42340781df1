package com.galtario.cloudphone.test

import com.galtario.base.storage.PersonalConfig

/**
 * Stores the string as given; nothing here validates or trims it.
 */
internal suspend fun TestSelectGameActivity.saveSelectedCoordinator(value: String) {
    PersonalConfig.setString("TestSelectGameActivity_SELECT_COORDINATOR", value)
}
