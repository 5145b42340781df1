/*
 * Holds one IAppService built from the shared BaseRetrofit client.
 */
package com.galtario.cloudphone.login.network

import com.galtario.base.util.BaseRetrofit

object LoginRetrofit {

    val service = BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
