package com.galtario.cloudphone.phone.manager

import com.galtario.base.extensions.observeOnlyOnce
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MiveviaGamingManager.connect(
    viewModel: PhoneViewModel,
    activity: PhoneActivity,
    screenRes: String
) {
    val clientSelectId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
    withContext(Dispatchers.Main) {
        // Test users ignore the saved server choice, and only a positive saved id overrides the
        // server.
        if (!Account.isTestUser && clientSelectId > 0) {
            viewModel.serverId.value = clientSelectId
        }
        activity.connectErrorViewModel?.connectErrorManager?.startConnect()
        val localLanguage = activity.resources.configuration.locale.language
        // Without a server id, connection waits until serverId is first observed. The observer is
        // registered before testBestServer so a value set during it is not missed.
        if (viewModel.serverId.value == null) {
            viewModel.serverId.observeOnlyOnce(activity) {
                viewModel.connectPhone(
                    activity.androidId,
                    activity.pkgName,
                    screenRes,
                    localLanguage
                )
            }
            // startCorn is false if either rollback flag is set; "tx" is passed only for the TX
            // rollback, and every other case uses "mivevia".
            val startCorn = !activity.isTXRollback && !activity.isMiveviaRollback
            viewModel.testBestServer(!startCorn, if (activity.isTXRollback) "tx" else "mivevia")
        } else {
            viewModel.connectPhone(activity.androidId, activity.pkgName, screenRes, localLanguage)
        }
    }
}
