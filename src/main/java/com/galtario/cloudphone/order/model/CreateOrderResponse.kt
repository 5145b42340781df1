/*
 * Gson-mapped reply to order creation, holding the server's order number.
 */
package com.galtario.cloudphone.order.model

import com.google.gson.annotations.SerializedName

class CreateOrderResponse {
    @SerializedName("order_no")
    val orderNumber = ""
}
