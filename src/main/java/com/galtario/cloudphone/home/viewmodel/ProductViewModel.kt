/*
 * Loads the product list from the server, publishes it, then asks BillingDataSource to build
 * client products from it and publishes those too. The client products are saved as JSON under one
 * PersonalConfig key. loadCacheProducts reads that key back into the same LiveData, so a cached
 * list can appear before the live query replaces it. A successful load also writes the global
 * gameProductType and Account.hasFreeProduct.
 */
package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.GsonUtil
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.me.manager.ProductType
import com.galtario.cloudphone.me.manager.gameProductType
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.cloudphone.product.model.ProductListResponse
import com.galtario.cloudphone.product.network.ProductRetrofit
import com.galtario.cloudphone.purchase.BillingDataSource
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProductViewModel(application: Application) : AndroidViewModel(application) {
    val serverProductsLiveData = MutableLiveData<List<ProductListItem>>()
    val clientProductsLiveData = MutableLiveData<List<ProductListItem>>()

    fun getProductList(androidId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    ProductRetrofit.service.productList(androidId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // A thrown error becomes a failed ProductListResponse, which the success check
                    // below ignores.
                    return@withContext ApiException.build(e).toResponse<ProductListResponse>()
                }
                // 40001: token is no longer valid, log out and stop this request
                if (result.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // Cancelling here aborts the outer coroutine, so nothing is logged or
                    // published for this response.
                    cancel()
                }
                result
            }
            Timber.d("response: $response")
            withContext(Dispatchers.Main) {
                if (response.isSucceed()) {
                    response.data?.let {
                        // A null data or list leaves both LiveData and the global product type
                        // untouched.
                        it.list?.let { list ->
                            serverProductsLiveData.postValue(list)
                            gameProductType = ProductType.of(list)
                            loadClientProducts(list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Client products are the server's with the prices Play gives; they are cached for the next
     * start.
     */
    private fun loadClientProducts(list: List<ProductListItem>) {
        BillingDataSource.getInstance(getApplication()).queryClientProducts(list) { products ->
            clientProductsLiveData.value = products
            // Flags a free product when any product's first price phase amount is exactly 0. For
            // example, phases [0, 999] set the flag, while [999] or a null list do not.
            Account.hasFreeProduct = products.any { it.pricePhaseAmountList?.getOrNull(0) == 0L }
            viewModelScope.launch(Dispatchers.IO) {
                // The JSON write runs in its own IO coroutine rather than inside the callback.
                // loadCacheProducts reads this same key.
                PersonalConfig.setString("KEY_CACHE_CLIENT_PRODUCTS", GsonUtil.gson.toJson(products))
            }
        }
    }

    fun loadCacheProducts() {
        viewModelScope.launch(Dispatchers.IO) {
            val productJson = PersonalConfig.getString("KEY_CACHE_CLIENT_PRODUCTS")
            // If nothing is cached yet or the stored value is empty, the LiveData is left as it
            // is.
            if (!productJson.isNullOrEmpty()){
                val type = Array<ProductListItem>::class.java
                try {
                    // Parsed as an array to match how the list was saved; malformed JSON is only
                    // printed and publishes nothing.
                    val products = GsonUtil.gson.fromJson(productJson, type);
                    val list = products.toList();
                    clientProductsLiveData.postValue(list);
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}
