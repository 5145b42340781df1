package com.galtario.cloudphone.product.model

import com.google.gson.annotations.SerializedName

/**
 * One product of /product/list. The Play price fields (googlePlayPrice, priceCurrencyCode and the
 * price phases, amounts in micros) are filled from Google Play when it answers; the server sends
 * its own values for them, which stay otherwise.
 */
data class ProductListItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("real_product_id")
    val realProductId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("group_list")
    val groupList: List<String>? = null,
    @SerializedName("group_style")
    val groupStyle: Int? = null,
    @SerializedName("vip_level")
    val vipLevel: Int = 0,
    @SerializedName("month")
    val month: Int = 0,
    @SerializedName("is_subscription")
    val is_subscription: Boolean = false,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("upgrade")
    val upgrade: Boolean = false,
    @SerializedName("is_beta")
    val isBeta: Boolean = false,
    @SerializedName("is_default_selected")
    val isDefaultSelected: Boolean = false,
    @SerializedName("price_str")
    val price_str: String = "",
    @SerializedName("price_2")
    var price_2: String = "",
    @SerializedName("price_currency")
    val priceCurrency: String? = null,
    @SerializedName("price_suffix")
    val priceSuffix: String = "",
    @SerializedName("price_every_month")
    var priceEveryMonth: String = "",
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("cycle")
    val cycle: String = "",
    @SerializedName("card_tag")
    val cardTag: String? = null,
    @SerializedName("theme_color")
    val themeColor: String? = null,
    @SerializedName("desc_list")
    val descList: List<String>? = null,
    @SerializedName("google_play_price")
    var googlePlayPrice: String? = null,
    @SerializedName("price_currency_code")
    var priceCurrencyCode: String = "",
    @SerializedName("price_phase_list")
    var pricePhaseList: List<String>? = null,
    @SerializedName("price_phase_amount_list")
    var pricePhaseAmountList: List<Long>? = null,
    @SerializedName("price_phase_duration")
    var pricePhaseDuration: List<String>? = null,
)
