/*
 * Runs a one-time Google Play purchase for a product whose id, price and device id come in through
 * intent extras. When Buy is tapped, the view model first creates an order on the server. The
 * returned order number is attached to the billing flow as the account identifier, so Play hands
 * it back on each purchase. The purchases listener then reports the order number, purchase token,
 * product id and package name through the view model, and finishes the activity on success. The
 * billing client is built and connected in onCreate, reconnected after a delay whenever the
 * service drops, and closed in onDestroy.
 */
package com.galtario.cloudphone.order.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityOrderBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.order.viewmodel.OrderViewModel
import timber.log.Timber

class OrderActivity() : AppCompatActivity() {


    /**
     * Receives the outcome of launchBillingFlow. Purchases are reported only when the response is
     * OK and the list is non-null. Cancellation and other codes are only logged.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // The server verifies each purchase against its order.
                purchases.forEach {
                    // The order number is read back from the purchase's account identifiers, set
                    // at launch in setListeners, and falls back to "" when absent. Success closes
                    // the activity, and failure shows the server message as a toast.
                    getViewModel(OrderViewModel::class.java).paySuccess(
                        it.accountIdentifiers?.obfuscatedAccountId ?: "", it.purchaseToken, getProductId(), packageName,
                        { finish() }, { _, message -> message.toast(this) })
                }
            } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Timber.d("user canceled")
                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                Timber.d("other error ${result.responseCode}")
                // Handle any other error codes.
            }
        }

    private fun getProductId(): String {
        // Each intent getter returns "" when its extra is missing rather than null.
        return intent.getStringExtra(KEY_PRODUCT_ID) ?: ""
    }

    private fun getPrice(): String {

        return intent.getStringExtra(KEY_PRICE) ?: ""
    }

    private fun getAndroidId(): String {

        return intent.getStringExtra(KEY_ANDROID_ID) ?: ""
    }


    /**
     * Assigned in setBillingClient from onCreate. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    private fun setBillingClient() {
        // Pending-purchase support is enabled for one-time products, matching the INAPP product
        // type queried below.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }


    private lateinit var binding: ActivityOrderBinding


    /**
     * setBillingClient must run before startConnection and setListeners, since both touch the
     * lateinit billingClient.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configView()
        setBillingClient()
        startConnection()
        setListeners()
    }


    private fun configView() {
        binding.tvPriceRight.text = getPrice()
    }


    private fun startConnection() {
        Timber.d("startConnection")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("onBillingSetupFinished $billingResult")
                // A successful setup is only logged. Product details are fetched later, when Buy
                // is tapped.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Timber.d("BillingClient is ready")
                } else {
                    Timber.e("BillingClient is not ready")
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.d("BillingClient is disconnected")

                // Each disconnect schedules another connection attempt 1000 ms later on the main
                // thread. This repeats for as long as disconnects keep arriving.
                Handler(Looper.getMainLooper()).postDelayed({
                    startConnection()
                }, 1000)

            }
        })
    }



    private fun setListeners() {
        binding.btnBuy.setOnClickListener {


            // The steps run in order: create the server order, query product details, then launch
            // billing. The order number must exist before launch so it can be attached to the
            // purchase. If order creation fails, the user sees a network-error toast and billing
            // never starts.
            getViewModel(OrderViewModel::class.java).createOrder(
                currency = "usd",
                androidId = getAndroidId(),
                productId = getProductId(),
                onSuccess = { orderNum ->
                    queryProducts(getProductId()) { productDetails ->
                        if (productDetails.isEmpty()) {
                            Timber.d("no product")
                        } else {

                            // Only the first result is used, because the query asks for exactly
                            // one product id.
                            val productDetailsParamsList = listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails[0])
                                    .build()
                            )

                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .setObfuscatedAccountId(orderNum)
                                .build()

                            // Launch the billing flow
                            billingClient.launchBillingFlow(this, billingFlowParams)

                        }
                    }
                }, onFail = {
                    getString(R.string.network_error_contact_us_tip).toast(this)
                }
            )


        }
    }


    /**
     * 查询商品信息
     */
    private fun queryProducts(
        productId: String,
        detailCallback: ((productDetails: MutableList<ProductDetails>) -> Unit)? = null
    ) {
        // Builds a query for the single product id as an in-app (one-time) product.
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()

        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            // check billingResult
            // process returned productDetailsList
            Timber.d("queryProductDetailsAsync $billingResult")
            // On a non-OK result the callback is never invoked, so no billing flow is launched for
            // that tap.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Timber.e("queryProductDetailsAsync failed ${billingResult.responseCode} ${billingResult.debugMessage}")
                return@queryProductDetailsAsync
            }

            // This loop only logs the price fields of one-time offers; it changes nothing.
            for (productDetails in productDetailsList.productDetailsList) {
                val offerDetails = productDetails.oneTimePurchaseOfferDetails
                offerDetails?.apply {
                    Timber.d("formattedPrice: $formattedPrice priceAmountMicros: $priceAmountMicros priceCurrencyCode: $priceCurrencyCode offerIdToken $offerToken")
                }
            }
            // The full list is passed on, possibly empty, and the caller checks for that.
            detailCallback?.invoke(productDetailsList.productDetailsList)


        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection when the activity is destroyed.
        billingClient.endConnection()
    }

    /**
     * Intent extra keys that callers must set when starting this activity.
     */
    companion object {
        const val KEY_PRODUCT_ID = "key_product_id"
        const val KEY_ANDROID_ID = "key_android_id"
        const val KEY_PRICE = "key_price"
    }


}
