/*
 * Creates one IAppService from the shared Retrofit client when this object is first accessed.
 */
package com.galtario.cloudphone.share.network

import com.galtario.base.util.BaseRetrofit

object ShareRetrofit {
    val service = BaseRetrofit.retrofitClient.create(IAppService::class.java)
}
