package com.galtario.cloudphone.purchase.viewmodel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.cloudphone.purchase.BillingDataSource

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {

    val purchaseLiveData = MutableLiveData<List<Purchase>>()
    val subPurchasesLiveData = MutableLiveData<List<Purchase>>()
    /**
     * Starts at NONE so observers get a value before any purchase flow sets one.
     */
    val purchaseFromLiveData: MutableLiveData<PurchaseFrom> = MutableLiveData(PurchaseFrom.NONE)

    /**
     * Play's response code of a purchase that did not go through (user cancel included).
     */
    val purchaseFailLiveData = MutableLiveData<Int>()

    /**
     * The product of the purchase in flight.
     */
    var purchaseProduct: ProductListItem? = null

    private val billingDataSource = BillingDataSource.getInstance(application).also {
        it.purchasesListener = { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Subscriptions and one-off products go to their own observers.
                if (purchaseProduct?.is_subscription == true) {
                    subPurchasesLiveData.value = purchases
                } else {
                    purchaseLiveData.value = purchases
                }
            } else {
                purchaseFailLiveData.value = result.responseCode
            }
        }
    }

    /**
     * Starts Play's purchase for the product with the server's order number; a subscription is an
     * upgrade when the server marks it so.
     */
    fun launchBillingFlow(activity: Activity, product: ProductListItem, orderNo: String) {
        purchaseProduct = product
        purchaseFromLiveData.value = when {
            !product.is_subscription -> PurchaseFrom.PURCHASE
            product.upgrade -> PurchaseFrom.SUBSCRIPTION_UPGRADE
            else -> PurchaseFrom.SUBSCRIPTION
        }
        billingDataSource.launchBillingFlow(activity, product, orderNo) {
            purchaseFailLiveData.value = it
        }
    }
}
