/*
 * Keeps a Google Play Billing purchase-update listener inside a view model tied to the
 * Application, so the listener lives through activity configuration changes.
 */
package com.galtario.cloudphone

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.billingclient.api.PurchasesUpdatedListener

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases -> }

    fun startConnection() {
    }
}
