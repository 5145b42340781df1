/*
 * Connects the application to Google Play Billing through one shared instance, lays Play prices
 * over product items that come from the server, and opens Play's purchase sheet.
 * queryClientProducts sorts the items into subscriptions and one-time products, queries each kind
 * in turn, matches the returned details by Play product id and writes the prices into the items.
 * Purchase results reach onPurchasesUpdated and go on to purchasesListener. Every callback to a
 * caller is posted to the main thread, and a lost connection is retried after a delay.
 */
package com.galtario.cloudphone.purchase

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.galtario.cloudphone.product.model.ProductListItem
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * The class is its own state and purchase listener, so the client it builds reports connection
 * changes and purchase results back to this object.
 */
class BillingDataSource(application: Application) : BillingClientStateListener, PurchasesUpdatedListener {
    private val billingClient: BillingClient
    companion object {
        /**
         * One main-looper handler shared by all instances; it moves Play's callbacks onto the main
         * thread before any caller code runs.
         */
        private val handler = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: BillingDataSource? = null

        /** One connection to Play for the whole application. */
        fun getInstance(application: Application): BillingDataSource =
            instance ?: synchronized(this) {
                // The second null check inside the lock means that when two threads race past the
                // first check, only one instance is created.
                instance ?: BillingDataSource(application).also { instance = it }
            }
    }

    /**
     * Receives every purchase update: the result and, when it is OK, the purchases.
     */
    var purchasesListener: ((BillingResult, List<Purchase>?) -> Unit)? = null

    /**
     * Holds the list last passed to queryClientProducts.
     */
    private var serverProducts = MutableStateFlow(emptyList<ProductListItem>())

    init {
        billingClient =
            BillingClient.newBuilder(application).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        // The connection starts at construction, and onBillingSetupFinished only logs, so nothing
        // here makes a query wait until the client is ready.
        billingClient.startConnection(this)
        serverProducts.value;
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("BillingClient is disconnected")
        // Retry the connection on the main thread after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // This retry is scheduled again after each disconnect, so reconnects continue 1500 ms
            // apart for as long as the service keeps dropping.
            billingClient.startConnection(this)
        }, 1500)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("onBillingSetupFinished $billingResult")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.d("BillingClient is ready")
        } else {
            Timber.e("BillingClient is not ready")
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Timber.d("onPurchasesUpdated $billingResult $purchases")
        // When no listener is set, the update is logged and then dropped.
        handler.post { purchasesListener?.invoke(billingResult, purchases) }
    }

    /**
     * Fills the Play prices of the products Play knows (the first offer's phases for a
     * subscription); the others keep the server's values. Without Play the list comes back as it
     * is. onResult runs on the main thread.
     */
    fun queryClientProducts(products: List<ProductListItem>, onResult: (List<ProductListItem>) -> Unit) {
        serverProducts.value = products
        val subs = products.filter { it.is_subscription }
        val inApp = products.filter { !it.is_subscription }
        // The in-app query runs only inside the subscription callback, so the two requests never
        // overlap; with two subscriptions and no one-time items, Play gets one request.
        queryDetails(subs, BillingClient.ProductType.SUBS) { subDetails ->
            queryDetails(inApp, BillingClient.ProductType.INAPP) { inAppDetails ->
                val details = (subDetails + inAppDetails).associateBy { it.productId }
                // The items are changed in place and the same list is returned; an item with no
                // match keeps its server prices.
                products.forEach { item -> details[item.playProductId()]?.let { fillPlayPrice(item, it) } }
                handler.post { onResult(products) }
            }
        }
    }

    /**
     * Opens Play's purchase sheet for the product, tagged with the server's order number. onFail
     * gets Play's response code when the product cannot be found or the sheet cannot open.
     */
    fun launchBillingFlow(activity: Activity, product: ProductListItem, orderNo: String, onFail: (Int) -> Unit) {
        val type = if (product.is_subscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(product.playProductId()).setProductType(type).build())
        ).build()
        billingClient.queryProductDetailsAsync(params) { result, detailsResult ->
            val details = detailsResult.productDetailsList.firstOrNull()
            // An OK response with no details also counts as a failure, so onFail can receive the
            // OK code when Play does not know the id.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                Timber.e("queryProductDetailsAsync failed ${result.responseCode} ${result.debugMessage}")
                handler.post { onFail(result.responseCode) }
                return@queryProductDetailsAsync
            }
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // Only a subscription has offer details, so a one-time product gets no offer token,
            // and a subscription always uses its first offer.
            details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams.build()))
                .setObfuscatedAccountId(orderNo)
                .build()
            // Play requires launchBillingFlow to be called from the UI thread.
            handler.post {
                val launch = billingClient.launchBillingFlow(activity, flowParams)
                if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
                    onFail(launch.responseCode)
                }
            }
        }
    }

    private fun queryDetails(products: List<ProductListItem>, type: String, onResult: (List<ProductDetails>) -> Unit) {
        // Returns at once without contacting Play when there is nothing to ask for.
        if (products.isEmpty()) {
            onResult(emptyList())
            return
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.playProductId()).setProductType(type).build()
        }).build()
        billingClient.queryProductDetailsAsync(params) { result, detailsResult ->
            Timber.d("queryProductDetailsAsync $type $result")
            // A failed query becomes an empty list, so every product of that type keeps its server
            // prices.
            onResult(if (result.responseCode == BillingClient.BillingResponseCode.OK) detailsResult.productDetailsList else emptyList())
        }
    }

    private fun fillPlayPrice(item: ProductListItem, details: ProductDetails) {
        // A one-time price becomes a one-element phase list, and pricePhaseDuration is left as it
        // was.
        details.oneTimePurchaseOfferDetails?.let {
            item.googlePlayPrice = it.formattedPrice
            item.priceCurrencyCode = it.priceCurrencyCode
            item.pricePhaseList = listOf(it.formattedPrice)
            item.pricePhaseAmountList = listOf(it.priceAmountMicros)
        }
        details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.let { phases ->
            item.googlePlayPrice = phases.last().formattedPrice
            item.priceCurrencyCode = phases.last().priceCurrencyCode
            item.pricePhaseList = phases.map { it.formattedPrice }
            item.pricePhaseAmountList = phases.map { it.priceAmountMicros }
            item.pricePhaseDuration = phases.map { it.billingPeriod }
        }
    }

    /** Play knows a product by its real id; the server id stands in when there is none. */
    private fun ProductListItem.playProductId() = realProductId.ifEmpty { id ?: "" }
}
