package com.galtario.cloudphone.product.model

import com.google.gson.annotations.SerializedName

/**
 * Data of /product/list.
 */
data class ProductListResponse(
    @SerializedName("list")
    val list: List<ProductListItem>? = null,
)
