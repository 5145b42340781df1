/*
 * Declares a Retrofit GET to /product/list that sends an android_id query value and returns a
 * wrapped product list.
 */
package com.galtario.cloudphone.product.network

import com.galtario.cloudphone.product.model.ProductListResponse
import com.galtario.network.BaseResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface IAppService {

    @GET("/product/list")
    suspend fun productList(
        @Query("android_id") androidId: String,
    ):BaseResponse<ProductListResponse>

}
