package com.galtario.cloudphone.test

import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.test.TestSelectGameActivity.GameOption

/**
 * Only the package name is kept; the display name is not saved.
 */
internal suspend fun TestSelectGameActivity.saveSelectedGame(option: GameOption) {
    PersonalConfig.setString("TestSelectGameActivity_SELECT_GAME", option.pkg)
}
