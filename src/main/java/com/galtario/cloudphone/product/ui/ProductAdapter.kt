/*
 * Shows each product group as one card in a horizontal-style RecyclerView, where every entry of
 * data is a list of ProductListItem. The first item of a group supplies the card's title, price,
 * buy label, theme color and trial text, while the whole group is handed to clickListener when an
 * inactive card is tapped. Card width is fixed when the holder is created, and each card hosts its
 * own ProductDescAdapter that is fed the first item's descList on every bind.
 * Account.subscriptionState decides whether a resubscribe link is shown. Binds that carry payloads
 * only log and leave the card as it is.
 */
package com.galtario.cloudphone.product.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.extensions.toColor
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.product.model.ProductListItem

import timber.log.Timber

class ProductAdapter(
    private val activity: FragmentActivity,
    private val clickListener: (List<ProductListItem>) -> Unit
) : RecyclerView.Adapter<ProductViewHolder>() {

    /**
     * Assigning a new list refreshes every card; null gives zero cards.
     */
    var data: List<List<ProductListItem>>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_product, parent, false)
        val holder = ProductViewHolder(view)
        // The nested adapter is created once per holder, so later binds only replace its data
        // instead of building a new adapter.
        holder.descList.adapter = ProductDescAdapter(activity)
        holder.descList.layoutManager = LinearLayoutManager(view.context)

        // 计算宽度
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // For example, a 1080 px wide screen gives 864 px, and a 1440 px screen gives 1152 px,
        // which the next line caps to 1000 px.
        val tempWidth = width * 4 / 5
        val finalWidth = if (tempWidth > 1000) 1000 else tempWidth
        // The params come from inflating with the parent, so only the width is changed and the
        // other params are kept.
        val params = holder.root.layoutParams
        params.width = finalWidth
        holder.root.layoutParams = params
        return holder
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val list = data?.let {
            it[position]
        }
        // Only this first item is read for display; the rest of the group is used only as the
        // click callback's argument.
        val item = list?.get(0)
        if (item == null || list == null) {
            Timber.d("data item is null")
            return
        }
        Timber.d("onBindViewHolder position:${position}")

        // An active first item shows a toast instead of calling clickListener, so an already
        // subscribed card does not start a new purchase from this tap.
        holder.viewClickArea.setOnClickListener {
            if (item.active) {
                activity.getString(R.string.product_already_subscribed).toast(activity)
            } else {
                clickListener(list)
                notifyDataSetChanged()
            }
        }

        // The group name is used only when it is non-empty and the group has more than one item; a
        // one-item group always shows the item name.
        holder.tvName.text = if (item.group.isNullOrEmpty() || list.size == 1) item.name else item.group

        // Subscriptions always show the one-month period string and ignore priceSuffix.
        holder.tvPriceSuffix.text = if (!item.is_subscription) {
            item.priceSuffix
        } else {
            activity.getString(R.string.period_one_month)
        }

        holder.tvDiscount.text = item.discount

        holder.tvPrice.text = item.priceEveryMonth
        if (item.descList != null) {
            (holder.descList.adapter as? ProductDescAdapter)?.data = item.descList
        }
        // A missing themeColor, or one that toColor cannot turn into a color, leaves the title
        // color and buy background untouched.
        item.themeColor?.let { themeColor ->
            themeColor.toColor()?.let { color ->
                holder.tvName.setTextColor(color)
                // A new drawable is built for each bind so every card gets its own color, with a
                // 15 px corner radius.
                val drawable = GradientDrawable();
                drawable.setColor(color)
                drawable.cornerRadius = 15F
                holder.tvBuy.background = drawable
            }
        }

        // An amount of exactly 0 in the first price phase marks a free trial; a missing list or
        // phase gives null, which never equals 0L.
        val trialPeriod = item.pricePhaseAmountList?.getOrNull(0)
        // Labels are chosen in order: active, then upgrade, then free trial, then subscribe. For
        // example, an item that is both active and an upgrade shows the activated label.
        if (item.is_subscription) {
            if (item.active) {
                holder.tvBuy.text = activity.getString(R.string.product_actived)
            } else if (item.upgrade) {
                holder.tvBuy.text = activity.getString(R.string.upgrade_plan)
            } else if (trialPeriod == 0L) {
                holder.tvBuy.text = activity.getString(R.string.try_for_free_lower_case)
            } else {
                holder.tvBuy.text = activity.getString(R.string.product_subscribe)
            }

        } else {
            holder.tvBuy.text = activity.getString(R.string.product_buy_now)
        }

        // 用户取消了订阅，但是当前套餐依然有效， 需要提示，去google play 管理该条订阅
        if ("SUBSCRIPTION_STATE_CANCELED" == Account.subscriptionState) {
            // Only in the canceled state is the link's visibility driven by item.active; every
            // other state hides it.
            holder.tvResubscribe.show(item.active)
            holder.tvResubscribe.text = goToSubScribeManageClickSpan()
            holder.tvResubscribe.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=com.galtario.cloudphone")
                // Limiting the intent to the store app's package makes startActivity throw when
                // that app is absent, and the catch shows the exception message as a toast; a null
                // message shows nothing.
                intent.setPackage("com.android.vending")
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.message?.let {
                        it.toast(activity)
                    }
                }
            }
        } else {
            holder.tvResubscribe.gone()
        }

        // 显示免费使用提示
        if (trialPeriod == 0L) {
            // Only the digits of the first phase duration are kept. For example, "P14D" becomes
            // "14", which is filled into the free-trial string.
            item.pricePhaseDuration?.getOrNull(0)
                ?.let {
                    val builder = StringBuilder()
                    it.forEach { char ->
                        if (char.isDigit()) {
                            builder.append(char)
                        }
                    }
                    return@let builder.toString()
                }?.let {
                    holder.tvDesc.text = activity.getString(R.string.free_trial_some_days, it)
                } ?: let {
                    holder.tvDesc.text = ""
                }
        }
        holder.ivBetaTip.show(item.isBeta)
    }

    /**
     * Non-empty payloads skip the full bind. Only "rv" is recognized, and it only logs. Empty
     * payloads go to super, which calls the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when (it) {
                    "rv" -> {
                        Timber.d("onBindViewHolder payload rv")
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The span only colors the whole text; the tap is handled by the listener set on
     * tvResubscribe, not by the span's onClick.
     */
    private fun goToSubScribeManageClickSpan(): SpannableString {
        val spanString = SpannableString(activity.getString(R.string.resubscribe))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link styling first, and the color is then overridden.
                super.updateDrawState(ds)
                ds.color = activity.getColor(R.color.blue_3494C6)
            }
        }
        spanString.setSpan(clickableSpan, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }
}
