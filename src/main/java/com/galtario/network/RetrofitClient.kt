package com.galtario.network

import com.galtario.cloudphone.phone.network.IAppService
import com.galtario.cloudphone.phone.network.PhoneRetrofit

object RetrofitClient {
    /**
     * The phone service: the one PhoneRetrofit creates from the shared client.
     */
    val phoneApi: IAppService
        get() = PhoneRetrofit.service
}
