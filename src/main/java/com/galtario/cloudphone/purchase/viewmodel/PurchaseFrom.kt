package com.galtario.cloudphone.purchase.viewmodel

enum class PurchaseFrom {
    PURCHASE,//内购商品
    SUBSCRIPTION,//新订阅
    SUBSCRIPTION_UPGRADE,//升级订阅
    SUBSCRIPTION_DOWNGRADE,//降级订阅
    /**
     * Default value until a purchase flow records where it started.
     */
    NONE
}
