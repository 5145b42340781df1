/*
 * Shows a full-screen queue dialog with the game's name and icon, the queue position and waiting
 * times, and either a buy or upgrade row or a priority-queue note. The companion `show` stores
 * everything in the arguments bundle, and `onViewCreated` reads it back by the same keys, so the
 * key strings must match on both sides. Live values then come from the activity-scoped
 * PhoneViewModel through observers tied to the view lifecycle. Pricing text is read once from
 * ProductViewModel's current value, and Account flags choose which text helper fills it.
 */
package com.galtario.cloudphone.phone.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentQueueTipBinding
import com.galtario.cloudphone.home.viewmodel.ProductViewModel
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import timber.log.Timber

class QueueTipDialog : DialogFragment() {
    private lateinit var binding: FragmentQueueTipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQueueTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rounds the icon corners with a radius of 10 pixels. Glide is given the application
        // context, so the load follows the application's lifecycle, not this fragment's.
        val options = RequestOptions().transform(RoundedCorners(10))
        val iconUrl = arguments?.getString("key_game_icon")
        if (!iconUrl.isNullOrEmpty()) {
            Glide.with(PhoneApplication.application)
                .load(iconUrl)
                .apply(options)
                .into(binding.ivGame)
        }
        binding.tvGame.text = arguments?.getString("key_game")
        // The buy flag switches between two layouts: the buy row with a divider, or the
        // priority-queue icon and description. The visibility of each view is set in both
        // branches.
        arguments?.let { args ->
            if (args.getBoolean("key_show_buy")) {
                binding.viewDivider.show()
                binding.tvBuyTip.show()
                binding.tvBuy.show()
                binding.llBuy.show()
                // Dismisses the dialog and finishes the host activity, then sends the broadcast
                // through that same activity reference.
                binding.llBuy.setOnClickListener {
                    dismissAllowingStateLoss()

                    activity?.finish()
                    goToMyPage()
                }
                binding.ivPriorityQueue.gone()
                binding.tvDesc.gone()
            } else {
                binding.ivPriorityQueue.show()
                binding.tvDesc.show()
                binding.tvDesc.text = activity?.getString(R.string.priority_queue)
            }
        }

        // Consumes the back key's release and opens an exit confirmation instead. When no activity
        // is attached, it returns false and the key is left unhandled.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener activity?.let {
                    it.addFragment(
                        ExitQueueConfirmDialog().apply {
                            setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                        },
                        ExitQueueConfirmDialog::class.java.name
                    )
                    true
                } ?: false
            }
            false
        }
        // Without an attached activity, nothing below runs: no position, waiting time, observers
        // or product text.
        val activity = activity ?: return
        // A missing key reads as 0. A position of 0 or less leaves the layout's own text in place.
        val position = arguments?.getInt("key_show_position") ?: 0
        val waitingTime: Long = arguments?.getLong("key_waiting_time") ?: 0
        if (position > 0) {
            binding.tvPosition.text = position.toString()
        }

        val vm = activity.getViewModel(PhoneViewModel::class.java)
        // The dialog's view is the lifecycle owner, so updates keep arriving for as long as the
        // view is active.
        vm.showQueuePosition.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            binding.tvPosition.text = it.toString()
        })
        vm.connectResponseLiveData.observe(viewLifecycleOwner, Observer {
            // A response of type 1 dismisses the dialog, but the rest of this observer still runs
            // and updates the views.
            if (it?.type == 1) {
                dismissAllowingStateLoss()
            }
            // Shows the time already spent in the queue divided by 60, so 120 shows as 2.
            binding.tvTotalWaitTime.text = activity.getString(R.string.time_in_queue, it.inQueueTime / 60)

            // The premium queue status is shown only below level 2 and when from is 0.
            if (Account.level >= 2) return@Observer
            if (it.from != 0) return@Observer

            //Premium Queue Tip Status
            binding.clPremiumQueueStatus.show()
            binding.tvPremiumQueueQueuePosition.text = it.priorityQueueLength.toString()
            if (it.priorityWaitingTime > 0) {
                // Rounds up to at least one minute: 0 to 59 seconds show 1, and 125 shows 3. A
                // value of 0 or less shows 0.
                binding.tvPremiumQueueWaitTime.text = activity.getString(R.string.queue_minutes, (it.priorityWaitingTime / 60 + 1))
            } else {
                binding.tvPremiumQueueWaitTime.text = activity.getString(R.string.queue_minutes, 0)
            }
        })

        // Uses the same rounding as the observer below. It sets the initial text only for a
        // positive waiting time.
        if (waitingTime > 0) {
            binding.tvWaitTime.text = activity.getString(R.string.queue_minutes, (waitingTime / 60 + 1))
        }
        vm.showWaitingTime.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            binding.tvWaitTime.text = activity.getString(R.string.queue_minutes, (it / 60 + 1))
        })

        // The product list is read once and not observed. If it is null or empty, neither text
        // helper runs.
        activity.getViewModel(ProductViewModel::class.java).clientProductsLiveData.value?.let { products ->
            if (products.isNotEmpty()) {
                // Only paid, subscribed level-1 accounts get the upgrade-price text. Everyone else
                // gets the generic plan text.
                if (Account.isPaid && Account.isSubScribe && Account.level == 1) {
                    getBasicProductText()
                } else {
                    getNormalUserText()
                }
            }
        }
    }

    /**
     * 处理 VIP1 基础订阅用户的UI
     */
    private fun getBasicProductText() {
        val activity = activity ?: return
        // Default texts are set first, so every early return below leaves these defaults on
        // screen.
        binding.tvPremiumQueueTitle.text = activity.getString(R.string.current_premium_plan_queue_status, activity.getString(R.string.premium_plan))
        binding.tvBuyTip.text = activity.getString(R.string.basic_product_queue_tip_1, activity.getString(R.string.premium_plan))
        binding.tvBuy.text = activity.getString(R.string.upgrade_plan)

        // 根据当前订阅VIP产品的价格和时长，计算下一个VIP产品的升级补差价格
        val products = activity.getViewModel(ProductViewModel::class.java).clientProductsLiveData.value
        if (!products.isNullOrEmpty()) {
            if (Account.isPaid && Account.level == 1) {

                // subscriptionId 为空时不处理
                if (Account.subscriptionId.isEmpty()) {
                    Timber.d("subscriptionId is empty")
                    return
                }

                // The current product is the level-1 entry whose realProductId equals the
                // account's subscriptionId. The upgrade is the level-2 entry with the same month
                // count.
                val curProduct = products.firstOrNull { it.vipLevel == 1 && it.realProductId == Account.subscriptionId }
                if (curProduct == null) {
                    Timber.d("curProduct is null")
                    return
                }

                val nextProduct = products.firstOrNull { it.vipLevel == 2 && it.month == curProduct.month }
                if (nextProduct == null) {
                    Timber.d("nextProduct is null")
                    return
                }

                // 当前VIP产品和升级后VIP产品的差价
                val priceGap = nextProduct.pricePhaseAmountList?.firstOrNull { it > 0 }?.let {
                    it - (curProduct.pricePhaseAmountList?.firstOrNull { price -> price > 0 } ?: 0L)
                }
                if (priceGap == null || priceGap <= 0) {
                    Timber.d("priceGap is null or less than 0")
                    return
                }

                Timber.d("nextProduct: $nextProduct, priceGap: $priceGap")

                // 按升级后VIP产品的时长取折算比例
                val scaleFactor = when (nextProduct.month) {
                    // Month counts other than 1, 3, 6 and 12 return early with the default texts.
                    1 -> 0.1
                    3 -> 0.15
                    6, 12 -> 0.2
                    else -> {
                        Timber.d("nextProduct.month is not 1, 3, 6, 12")
                        return
                    }
                }
                Timber.d("Account.expireAt: ${Account.expireAt}, System.currentTimeMillis(): ${System.currentTimeMillis()}")

                // For test users, the remaining time is taken in seconds and multiplied by the
                // scale factor. For other users, it is whole days, so 36 hours remaining gives 1.
                var days: Long = if (Account.isTestUser) {
                    // TEST USER
                    ((Account.expireAt - System.currentTimeMillis()) / 1000 * scaleFactor).toLong()
                } else {
                    ((Account.expireAt - System.currentTimeMillis()) / 1000 / (60 * 60 * 24)).toLong()
                }
                // days < 0 时，不处理
                if (days < 0) {
                    Timber.d("days is less than 0")
                    return
                }

                // days == 0 时按 1 天处理
                if (days == 0L) {
                    days = 1
                }

                if (nextProduct.month <= 0) {
                    return
                }

                // A one-month plan passes no month number to the button text; other plans pass
                // their count, such as "6".
                val monthStr = if (nextProduct.month == 1) "" else nextProduct.month.toString()
                Timber.d("days: $days, priceGap: $priceGap, nextProduct.month: ${nextProduct.month}")

                // The product's group name is used when present, with the premium-plan string as
                // the fallback.
                binding.tvPremiumQueueTitle.text = activity.getString(R.string.current_premium_plan_queue_status, nextProduct.group ?: activity.getString(R.string.premium_plan))
                binding.tvBuyTip.text = activity.getString(R.string.basic_product_queue_tip_1, nextProduct.group ?: activity.getString(R.string.premium_plan))
                // The amount is divided by one million and shown with one decimal after the
                // currency code, so 5,000,000 becomes 5.0.
                val price = String.format(nextProduct.priceCurrencyCode + " %.1f", priceGap / (1000.0 * 1000.0))
                binding.tvBuy.text = activity.getString(R.string.basic_product_queue_btn_new_1, price, monthStr)
            } else {
                Timber.d("isPaid: ${Account.isPaid}, level: ${Account.level}")
                return
            }
        } else {
            Timber.d("products is empty")
            return
        }
    }

    /**
     * 处理普通用户的UI
     */
    private fun getNormalUserText() {
        val activity = activity ?: return
        binding.tvPremiumQueueTitle.text = activity.getString(R.string.current_premium_plan_queue_status, activity.getString(R.string.premium_plan))
        binding.tvBuyTip.text = activity.getString(R.string.basic_product_queue_tip_1, activity.getString(R.string.premium_plan))

        // 处理普通用户的UI
        activity.getViewModel(ProductViewModel::class.java).clientProductsLiveData.value?.let { products ->
            if (products.isNotEmpty()) {
                // Regular users are offered the level-2 six-month product, shown with its monthly
                // price. If it is missing, the default texts from above stay.
                val nextProduct = products.firstOrNull { it.vipLevel == 2 && it.month == 6 }
                if (nextProduct == null) {
                    return
                }

                binding.tvBuyTip.text = activity.getString(R.string.basic_product_queue_tip_1, nextProduct.group ?: activity.getString(R.string.premium_plan))
                binding.tvBuy.text = activity.getString(R.string.normal_user_queue_btn, nextProduct.priceEveryMonth)
                binding.tvPremiumQueueTitle.text = activity.getString(R.string.current_premium_plan_queue_status, nextProduct.group ?: activity.getString(R.string.premium_plan))
            }
        }
    }

    private fun goToMyPage() {
        // The "action" extra tells the receiver to open the "my page" screen. The intent action
        // string names the home screen's receiver.
        val intent = Intent()
        intent.action = "com.galtario.cloudphone.home.HomeActivity.HomeBroadcastReceiver"
        intent.putExtra("action", "go_to_my_page")
        activity?.sendBroadcast(intent)
    }

    companion object {
        /**
         * The arguments and the style are set inside `apply` before the fragment is added. This
         * dialog is tagged with its simple class name, while the exit dialog uses the full name.
         */
        fun show(activity: FragmentActivity, game: String, icon: String, isShowBuy: Boolean, position: Int, waitingTime: Long): QueueTipDialog {
            return QueueTipDialog().apply {
                arguments = Bundle().apply {
                    putString("key_game", game)
                    putString("key_game_icon", icon)
                    putBoolean("key_show_buy", isShowBuy)
                    putInt("key_show_position", position)
                    putLong("key_waiting_time", waitingTime)
                }
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                activity.addFragment(this, QueueTipDialog::class.java.simpleName)
            }
        }
    }
}
