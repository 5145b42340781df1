package com.galtario.cloudphone.me.manager

import com.galtario.cloudphone.product.model.ProductListItem

/**
 * What the product catalogue sells: subscriptions, one-off plans that run for months, or hour
 * cards (one-off time with no month count).
 */
enum class ProductType {
    SUBSCRIPTION,
    IN_APP,
    HOUR_CARD;

    companion object {
        /**
         * Any subscription makes it SUBSCRIPTION; a non-empty list of products without months is
         * HOUR_CARD; anything else is IN_APP.
         */
        fun of(products: List<ProductListItem>): ProductType = when {
            products.any { it.is_subscription } -> SUBSCRIPTION
            products.isNotEmpty() && products.all { it.month <= 0 } -> HOUR_CARD
            else -> IN_APP
        }
    }
}

/**
 * The type of the catalogue last loaded from the server.
 */
var gameProductType = ProductType.SUBSCRIPTION
