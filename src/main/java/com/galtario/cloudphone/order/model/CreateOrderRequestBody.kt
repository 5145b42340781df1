/*
 * Request body for creating an order, which Gson writes to JSON using the snake_case keys given in
 * the annotations.
 */
package com.galtario.cloudphone.order.model

import com.google.gson.annotations.SerializedName

data class CreateOrderRequestBody(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("android_id")
    val androidId: String,
    @SerializedName("product_id")
    val productId: String
)
