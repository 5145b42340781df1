/*
 * Shows a bottom sheet that lists the given products, lets the user pick one and turns that pick
 * into a purchase. show() puts the list on a new instance before adding it, and onViewCreated
 * hands the list to the adapter, whose row taps call select. select remembers the item and updates
 * the free-trial banner and the button text. The purchase button asks OrderViewModel for an order,
 * then passes the item and the order number to PurchaseViewModel's billing flow and closes the
 * sheet.
 */
package com.galtario.cloudphone.product.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentBuyProductBottomDialogBinding
import com.galtario.cloudphone.order.viewmodel.OrderViewModel
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.cloudphone.purchase.viewmodel.PurchaseViewModel

import timber.log.Timber

/**
 * The bottom purchase sheet: one choice among the products, then the purchase. The server creates
 * the order first; Play is opened with its number, and a failure at either step is reported through
 * PurchaseViewModel.purchaseFailLiveData.
 */
class BuyProductBottomDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBuyProductBottomDialogBinding

    /**
     * show() sets this before the fragment is added, and the adapter gets it in onViewCreated.
     */
    private var products: List<ProductListItem> = emptyList()

    /**
     * Stays null until a row is tapped; purchase() does nothing while it is null.
     */
    private var selected: ProductListItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBuyProductBottomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity no view is wired, since the adapter, the view models and the
        // purchase call all need it.
        val activity = activity ?: return
        // The invite code entry belongs to the invite screens.
        binding.clInviteCode.gone()
        binding.rvProducts.layoutManager = LinearLayoutManager(activity)
        val adapter = BuyProductBottomAdapter(activity) { select(it) }
        binding.rvProducts.adapter = adapter
        adapter.data = products
        binding.tvPurchase.setOnClickListener { purchase(activity) }
    }

    private fun select(item: ProductListItem) {
        selected = item
        val trial = isFreeTrial(item)
        binding.clFreeTrial.show(trial)
        binding.tvPurchase.text = getString(if (trial) R.string.free_trial_buy else R.string.purchase)
    }

    private fun purchase(activity: FragmentActivity) {
        val item = selected ?: return
        // The currency is always "usd", and a product with no id is sent with an empty id.
        // dismissAllowingStateLoss lets the sheet close even if the host has already saved its
        // state.
        activity.getViewModel<OrderViewModel>().createOrder(
            currency = "usd",
            androidId = Account.androidId,
            productId = item.id ?: "",
            onSuccess = { orderNo ->
                activity.getViewModel<PurchaseViewModel>().launchBillingFlow(activity, item, orderNo)
                dismissAllowingStateLoss()
            },
            onFail = {
                Timber.d("create order failed: $it")
                activity.getViewModel<PurchaseViewModel>().purchaseFailLiveData.value = -1
            }
        )
    }

    /**
     * For isFreeTrial, a subscription whose pricePhaseAmountList starts [0, 4990000] counts as a
     * trial while Account.subscriptionFreeTrial is false. With a null or empty list, getOrNull
     * gives null, which never equals 0L, so it does not.
     */
    companion object {

        /**
         * A subscription whose first price phase is free, for a user who is not in a trial already.
         */
        fun isFreeTrial(item: ProductListItem): Boolean =
            item.is_subscription && item.pricePhaseAmountList?.getOrNull(0) == 0L && !Account.subscriptionFreeTrial

        /**
         * Each call builds a new sheet. The list is set on the instance, not passed as arguments,
         * and addFragment adds it with the class's simple name as its tag.
         */
        fun show(activity: FragmentActivity, products: List<ProductListItem>) {
            BuyProductBottomDialog().also {
                it.products = products
                activity.addFragment(it, BuyProductBottomDialog::class.java.simpleName)
            }
        }
    }
}
