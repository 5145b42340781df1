/*
 * Builds the IAppService proxy once, on first access to the object, from the shared Retrofit
 * client.
 */
package com.galtario.cloudphone.settings.network

import com.galtario.base.util.BaseRetrofit

object SettingRetrofit {
    val service: IAppService = BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
