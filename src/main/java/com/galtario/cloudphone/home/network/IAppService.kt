/*
 * Declares the home screen's HTTP endpoints as suspend Retrofit calls. GET calls fetch game lists,
 * banners, version info, servers and categories. POST calls send request models for reset, ANR
 * reports, feedback, wish lists and ads. The game-list queries default select_server to
 * getSelectServerId(), so calls that omit it use the stored server choice. HomeRetrofit supplies
 * the implementation.
 */
package com.galtario.cloudphone.home.network

import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.home.model.GameAdResponse
import com.galtario.cloudphone.home.model.GameCategoryResponse
import com.galtario.cloudphone.home.model.HomeBannerResponse
import com.galtario.cloudphone.home.model.HomeRecentResponse
import com.galtario.cloudphone.home.model.RequestFeedBack
import com.galtario.cloudphone.home.model.RequestGameAd
import com.galtario.cloudphone.home.model.RequestReportAnr
import com.galtario.cloudphone.home.model.RequestResetGame
import com.galtario.cloudphone.home.model.RequestWishList
import com.galtario.cloudphone.home.model.ServerListResponse
import com.galtario.cloudphone.home.model.UpdateResponse
import com.galtario.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Default arguments are evaluated at each call, so the stored server id is read per request. The
 * four game-list calls return a nullable BaseResponse that callers must null-check.
 */
interface IAppService {
    /**
     * @param selectServer 服务器id
     * @param isSensitive 是否展示敏感数据
     */
    @GET("game/recommend")
    suspend fun getHomeRecommend(
        @Query("feat") feat: String? = null,
        @Query("has_sensitive") isSensitive: Boolean = false,
        @Query("select_server") selectServer: Int = getSelectServerId()
    ): BaseResponse<HomeRecentResponse>?

    @GET("game/recommend/by_name")
    suspend fun getHomeRecommendByGame(
        @Query("game") game: String,
        @Query("has_sensitive") isSensitive: Boolean = false,
        @Query("select_server") selectServer: Int = getSelectServerId()
    ): BaseResponse<HomeRecentResponse>?

    @GET("game/record")
    suspend fun getHomeRecent(
        @Query("has_sensitive") isSensitive: Boolean = false,
        @Query("select_server") selectServer: Int = getSelectServerId()
    ): BaseResponse<HomeRecentResponse>?

    @GET("game/list")
    suspend fun getHomePopular(
        @Query("has_sensitive") isSensitive: Boolean = false,
        @Query("select_server") selectServer: Int = getSelectServerId()
    ): BaseResponse<HomeRecentResponse>?

    @GET("game/banner")
    suspend fun getHomeBanner(): BaseResponse<HomeBannerResponse>

    /**
     * The returned versions are only usable when UpdateResponse.isValid holds.
     */
    @GET("system/version")
    suspend fun getUpdate(): BaseResponse<UpdateResponse>

    @GET("game/server_list")
    suspend fun getServerList(): BaseResponse<ServerListResponse>

    @GET("game/category")
    suspend fun getGameCategory(): BaseResponse<GameCategoryResponse>

    /**
     * Each POST sends its request model as the body, with the SerializedName keys naming its
     * fields. The Any result means only the BaseResponse envelope carries meaning.
     */
    @POST("game/reset")
    suspend fun resetGame(@Body req: RequestResetGame) : BaseResponse<Any>

    @POST("report/anr")
    suspend fun reportAnr(@Body req: RequestReportAnr) : BaseResponse<Any>

    @POST("user/feedback")
    suspend fun sendFeedback(@Body req: RequestFeedBack): BaseResponse<Any>

    @POST("game/wish_list")
    suspend fun sendWishList(@Body req: RequestWishList) : BaseResponse<Any>

    /**
     * Ads are fetched with POST, and the game name travels in the body, not as a query.
     */
    @POST("web/ad")
    suspend fun getGameAd(@Body req: RequestGameAd): BaseResponse<GameAdResponse>

}

/**
 * Picks the default server for the list queries. Any stored id of zero or below falls back to 3,
 * so 0 gives 3 and 5 gives 5.
 */
fun getSelectServerId(): Int {
    val serverId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
    return if (serverId <= 0) {
        3
    } else {
        serverId
    }
}
