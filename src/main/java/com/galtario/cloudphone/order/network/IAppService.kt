/*
 * Declares the Retrofit endpoints for Google Play orders. One creates a server order and the other
 * reports a finished payment. Both are suspend functions that return a BaseResponse wrapper.
 */
package com.galtario.cloudphone.order.network

import com.galtario.cloudphone.order.model.CreateOrderRequestBody
import com.galtario.cloudphone.order.model.CreateOrderResponse
import com.galtario.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IAppService {


    @POST("/order/google/create")
    suspend fun createOrder(
        @Body body: CreateOrderRequestBody
    ): BaseResponse<CreateOrderResponse>


    /**
     * Sends the server order number, the Play purchase token, the product id and the app package
     * name as query parameters, and leaves the reply payload untyped.
     */
    @GET("/order/google/pay_success")
    suspend fun paySuccess(
        @Query("order_no") orderNo: String,
        @Query("token") token: String,
        @Query("product_id") productId: String,
        @Query("package_name") pkgName: String
    ): BaseResponse<Any>
}
