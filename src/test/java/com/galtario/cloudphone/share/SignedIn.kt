package com.galtario.cloudphone.share

import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.business.Account

/**
 * Test helper: signs the app in as [user] of [backend], the way a restored session is loaded, and
 * points the API at the backend.
 */
fun signIn(backend: StandInBackend, user: StandInBackend.Credentials) {
    BaseRetrofit.baseUrl = backend.url
    PersonalConfig.setUid(user.uid)
    TokenManager.uid = user.uid
    TokenManager.token = user.token
    Account.userId = user.uid
}
