/*
 * Declares the Retrofit endpoints for the share feature: invite history, binding an invite code or
 * UUID, a pre-signed URL, and TikTok share submission, status and confirmation. Every method is a
 * suspend function, so it must be called from a coroutine. Retrofit turns each annotated method
 * into an HTTP request, writing any @Body model as the request body and parsing the reply into a
 * BaseResponse wrapper.
 */
package com.galtario.cloudphone.share.network

import com.galtario.cloudphone.share.model.BindInviteCodeRequestBody
import com.galtario.cloudphone.share.model.BindUUIDRequestBody
import com.galtario.cloudphone.share.model.InviteHistoryResponse
import com.galtario.cloudphone.share.model.PreSignedRequestBody
import com.galtario.cloudphone.share.model.PreSignedResponse
import com.galtario.cloudphone.share.model.ShareTikTokRequestBody
import com.galtario.cloudphone.share.model.ShareTikTokStatusResponse
import com.galtario.cloudphone.share.model.ShareTiktokConfirmBody
import com.galtario.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IAppService {
    /**
     * These paths begin with a slash, so Retrofit resolves them against the host root of the base
     * URL and drops any path segment the base URL carries.
     */
    @GET("/share/record")
    suspend fun getInviteHistory(): BaseResponse<InviteHistoryResponse>

    /**
     * The bind calls and the TikTok submit and confirm calls return BaseResponse<Any>, so callers
     * get only the wrapper's outcome and no typed payload.
     */
    @POST("/share/bind")
    suspend fun bindInviteCode(@Body body: BindInviteCodeRequestBody): BaseResponse<Any>

    @POST("/share/bind_uuid")
    suspend fun bindUUID(@Body body: BindUUIDRequestBody): BaseResponse<Any>

    @POST("/share/pre_signed")
    suspend fun preSigned(@Body body: PreSignedRequestBody): BaseResponse<PreSignedResponse>

    @POST("/share/tiktok")
    suspend fun shareTikTok(@Body body: ShareTikTokRequestBody): BaseResponse<Any>

    @GET("/share/tiktok_status")
    suspend fun shareTiktokStatus(): BaseResponse<ShareTikTokStatusResponse>

    @POST("/share/tiktok_confirm")
    suspend fun tiktokConfirm(@Body body: ShareTiktokConfirmBody): BaseResponse<Any>
}
