/*
 * Builds one IAppService proxy from the shared BaseRetrofit client, on first access of the object.
 */
package com.galtario.cloudphone.business.network

import com.galtario.base.util.BaseRetrofit

object BusinessRetrofit {
    val service: IAppService = BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
