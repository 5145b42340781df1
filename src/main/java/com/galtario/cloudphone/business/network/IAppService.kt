package com.galtario.cloudphone.business.network

import com.galtario.cloudphone.business.model.AdConfigResponse
import com.galtario.cloudphone.business.model.RequestAdReward
import com.galtario.cloudphone.business.model.RequestTikTokFollowReward
import com.galtario.cloudphone.business.model.TikTokFollowRewardResponse
import com.galtario.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Ad settings and rewards. Paths start with "/", so Retrofit resolves them from the host root.
 */
interface IAppService {
    /**
     * Each answer carries a fresh ad_reward_hash, which adReward must send back.
     */
    @GET("/business/ad_config")
    suspend fun adConfig(): BaseResponse<AdConfigResponse>

    /**
     * Null values are left out of the query.
     */
    @GET("/business/ad_config")
    suspend fun adConfig(
        @Query("game_name") gameName: String?,
        @Query("server_id") serverId: String?
    ): BaseResponse<AdConfigResponse>

    @POST("/business/ad_reward")
    suspend fun adReward(@Body body: RequestAdReward): BaseResponse<Any>

    @POST("/business/tiktok_follow_reward")
    suspend fun tiktokFollowReward(@Body body: RequestTikTokFollowReward): BaseResponse<TikTokFollowRewardResponse>
}
