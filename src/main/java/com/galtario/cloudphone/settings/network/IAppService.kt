/*
 * Retrofit interface for settings calls covering play history, account destroy and recovery, and
 * login resets. Each call is a suspend function that returns the shared BaseResponse wrapper.
 */
package com.galtario.cloudphone.settings.network

import com.galtario.cloudphone.settings.model.PlayHistoryResponse
import com.galtario.cloudphone.settings.model.UserDestroyRequestBody
import com.galtario.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IAppService {
    @GET("/game/play_history")
    suspend fun getPlayHistory(): BaseResponse<PlayHistoryResponse>


    /**
     * This is the only call here that sends a JSON body, built from UserDestroyRequestBody.
     */
    @POST("/user/destroy")
    suspend fun userDestroy(@Body body: UserDestroyRequestBody): BaseResponse<Any>

    @POST("/user/recovery")
    suspend fun userRecovery(): BaseResponse<Any>

    @POST("/game/reset_all")
    suspend fun resetAllLogin(): BaseResponse<Any>

    @POST("/game/reset_google")
    suspend fun resetGoogleLogin(): BaseResponse<Any>
}
