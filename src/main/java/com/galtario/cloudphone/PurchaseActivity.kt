/*
 * Screen where the user picks a product and starts a purchase for a device whose id comes from the
 * launching intent. onCreate binds the layout, wires the back and buy buttons, and shows a loading
 * dialog. selectItem later records the chosen product id and fills the price and currency views. A
 * buy click does nothing until both a device id and a product id are set.
 */
package com.galtario.cloudphone

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.databinding.ActivityPurchaseBinding
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.cloudphone.view.LoadingDialog

class PurchaseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPurchaseBinding
    private var productId = ""
    /**
     * Stays empty when the launching intent has no KEY_ANDROID_ID extra, and then every buy click
     * is ignored.
     */
    private var androidId = ""


    companion object {
        const val KEY_EXPIRE_LEFT = "key_expire_left"
        const val KEY_ANDROID_ID = "key_android_id"
    }

    private fun setListeners() {
        binding.tvBuy.setOnClickListener {
            // Nothing to buy without a device and a selected product
            if (androidId.isEmpty() || productId.isEmpty()) {
                return@setOnClickListener
            }
            LoadingDialog(this).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned first because every later line, including the listeners attached
        // in setListeners, reads views from it.
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        androidId = intent.getStringExtra(KEY_ANDROID_ID) ?: ""
        
        LoadingDialog(this).show()
        setListeners()
    }

    private fun selectItem(item: ProductListItem) {
        // A null item id becomes empty, so after picking such an item the buy click is ignored.
        productId = item.id ?: ""
        binding.tvTotalPrice.text = item.price_str
        binding.tvCurrency.gone(item.priceCurrency.isNullOrEmpty())
        binding.tvCurrency.text = item.priceCurrency
        binding.tvCurrency.show(item.googlePlayPrice.isNullOrEmpty())
        // A Google Play price replaces the server price when present
        if (!item.googlePlayPrice.isNullOrEmpty()) {
            binding.tvTotalPrice.text = item.googlePlayPrice
        }
    }

}
