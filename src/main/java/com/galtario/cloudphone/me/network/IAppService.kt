/*
 * Declares a suspending Retrofit GET that fetches user info for a given location query.
 */
package com.galtario.cloudphone.me.network

import com.galtario.cloudphone.me.model.MeUserInfo
import com.galtario.network.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface IAppService {
    @GET("user/info")
    suspend fun getUserInfo(@Query("location") location: String): BaseResponse<MeUserInfo>
}
