/*
 * Creates the IAppService implementation from the shared Retrofit client once, on first access.
 */
package com.galtario.cloudphone.product.network

import com.galtario.base.util.BaseRetrofit

object ProductRetrofit {

    val service = BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
