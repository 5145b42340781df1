package com.galtario.cloudphone.purchase.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {

    val purchaseLiveData = MutableLiveData<List<Purchase>>()
    val subPurchasesLiveData = MutableLiveData<List<Purchase>>()
    /**
     * Starts at NONE so observers get a value before any purchase flow sets one.
     */
    val purchaseFromLiveData: MutableLiveData<PurchaseFrom> = MutableLiveData(PurchaseFrom.NONE)

}
