/*
 * Holds one shared IAppService created from the base Retrofit client.
 */
package com.galtario.cloudphone.phone.network

import com.galtario.base.util.BaseRetrofit

object PhoneRetrofit {

    val service: IAppService = BaseRetrofit.retrofitClient.create(IAppService::class.java)

}
