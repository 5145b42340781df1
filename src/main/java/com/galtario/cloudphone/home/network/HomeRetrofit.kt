/*
 * Lazily creates one shared IAppService from BaseRetrofit's client on first access.
 */
package com.galtario.cloudphone.home.network

import com.galtario.base.util.BaseRetrofit

object HomeRetrofit {
    val service: IAppService by lazy {
        BaseRetrofit.retrofitClient.create(IAppService::class.java)
    }
}
