package com.galtario.cloudphone.purchase

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galtario.cloudphone.product.model.ProductListItem
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class BillingDataSource(application: Application) : BillingClientStateListener, PurchasesUpdatedListener {
    private val billingClient: BillingClient
    companion object {
        private val handler = Handler(Looper.getMainLooper())
    }

    private var serverProducts = MutableStateFlow(emptyList<ProductListItem>())

    init {
        // The client needs a purchases listener at build time, so this instance serves as both
        // purchase and connection listener.
        billingClient =
            BillingClient.newBuilder(application).setListener(this).build()
        // The connection is asynchronous, so the client is not ready when the constructor returns.
        // Readiness is reported only through onBillingSetupFinished.
        billingClient.startConnection(this)
        serverProducts.value;
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("BillingClient is disconnected")
        // Retry the connection on the main thread after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Passing this again means each later disconnect schedules another attempt, so retries
            // repeat with no cap.
            billingClient.startConnection(this)
        }, 1500)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("onBillingSetupFinished $billingResult")
        // A failed setup is only logged here. Only a disconnect triggers a reconnect.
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
    }
}
