/*
 * Declares the HTTP calls for listing, connecting and disconnecting cloud phones, fetching a game
 * config, listing ping servers and the privilin connect steps. Retrofit generates the
 * implementation from these annotations. Most calls return a BaseResponse envelope, while
 * getConfig returns its ConfigResponse directly. Three methods share the GET /phone/list path, and
 * the polling one differs only by its extra header.
 */
package com.galtario.cloudphone.phone.network

import com.galtario.cloudphone.phone.model.ConfigResponse
import com.galtario.cloudphone.phone.model.GameConfigRequestBody
import com.galtario.cloudphone.phone.model.PriviLinConnectRequestBody
import com.galtario.cloudphone.phone.model.PriviLinConnectResponse
import com.galtario.cloudphone.phone.model.PriviLinConnectedRequestBody
import com.galtario.cloudphone.phone.model.PhoneConnectRequestBody
import com.galtario.cloudphone.phone.model.PhoneConnectResponse
import com.galtario.cloudphone.phone.model.PhoneListResponse
import com.galtario.cloudphone.phone.model.PingServerResponse
import com.galtario.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the phone and privilin endpoints; every call is a suspend function.
 */
interface IAppService {

    @GET("/phone/list")
    suspend fun getPhoneList(): BaseResponse<PhoneListResponse>

    /**
     * Unlike the other calls, the result is not wrapped in BaseResponse, so callers read
     * ConfigResponse fields directly.
     */
    @POST("/phone/config")
    suspend fun getConfig(@Body body: GameConfigRequestBody): ConfigResponse

    /**
     * 轮询请求，带 X-Polling 请求头
     * */
    @GET("/phone/list")
    @Headers("X-Polling: true")
    suspend fun pollingGetPhoneList(): BaseResponse<PhoneListResponse>

    /**
     * Sends the same request as getPhoneList without the polling header; only the method name
     * differs.
     */
    @GET("/phone/list")
    suspend fun getIsGaming(): BaseResponse<PhoneListResponse>

    @GET("/phone/list_ping_server")
    suspend fun listPingServer(): BaseResponse<PingServerResponse>

    /**
     * The category is appended as a query string, for example ?category=value.
     */
    @GET("/phone/list_special_ping_server")
    suspend fun listSpecialPingServer(@Query("category") category: String): BaseResponse<PingServerResponse>

    @POST("/phone/connect")
    suspend fun connectPhone(@Body body: PhoneConnectRequestBody): BaseResponse<PhoneConnectResponse>

    /**
     * Reuses the connect request body; the payload is typed Any?, so only the envelope carries
     * meaning.
     */
    @POST("/phone/disconnect")
    suspend fun disconnectPhone(@Body body: PhoneConnectRequestBody): BaseResponse<Any?>

    @POST("/privilin/connect")
    suspend fun privilinConnect(@Body body: PriviLinConnectRequestBody): BaseResponse<PriviLinConnectResponse>

    /**
     * Like disconnectPhone, callers can rely only on the envelope, since the data is Any?.
     */
    @POST("/privilin/connected")
    suspend fun privilinConnected(@Body body: PriviLinConnectedRequestBody): BaseResponse<Any?>
}
