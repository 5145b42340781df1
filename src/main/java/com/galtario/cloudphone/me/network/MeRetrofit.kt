/*
 * Exposes one IAppService proxy, created from the shared Retrofit client on first use.
 */
package com.galtario.cloudphone.me.network

import com.galtario.base.util.BaseRetrofit

object MeRetrofit {
    val service: IAppService = BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
