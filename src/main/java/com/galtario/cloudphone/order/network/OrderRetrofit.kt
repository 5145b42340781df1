/*
 * Holds one IAppService built from the shared Retrofit client.
 */
package com.galtario.cloudphone.order.network

import com.galtario.base.util.BaseRetrofit

object OrderRetrofit {
    val service =
        BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
