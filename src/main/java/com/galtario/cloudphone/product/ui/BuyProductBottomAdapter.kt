/*
 * Shows a single-choice list of purchasable products, picking one of two row layouts per item from
 * its groupStyle. Assigning data picks the default-selected row, redraws, and reports that item
 * through clickListener. Tapping a row moves selectPosition and reports the tapped item the same
 * way. Both bind methods compare each row's position with the shared selectPosition to set the
 * radio button and card styling, so every change to it is followed by a full refresh. Grouped rows
 * host a nested ProductDescAdapter filled from the item's groupList.
 */
package com.galtario.cloudphone.product.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtario.base.extensions.gone
import com.galtario.base.extensions.invisible
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.floatingview.utils.ScreenUtils

class BuyProductBottomAdapter(
    private val context: Context,
    val clickListener: (ProductListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list resets the selection; changing the list in place keeps the old
     * selectPosition.
     */
    var data: List<ProductListItem>? = null
        set(value) {
            field = value
            if (value != null) {
                // 默认选中项，找不到时选第一项
                selectPosition = value.indexOfFirst { it.isDefaultSelected }.coerceAtLeast(0).coerceAtMost(value.size - 1)
            }
            notifyDataSetChanged()
            // Reports the initial choice so the listener sees a selection without a tap. With a
            // null or empty list, getOrNull finds nothing and the setter returns before the
            // callback.
            clickListener.invoke(data?.getOrNull(selectPosition) ?: return)
        }

    /**
     * -1 means no row is selected; the setter and click handlers overwrite it.
     */
    var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than STYLE_WITH_DESC, including STYLE_DEFAULT, gets the plain layout.
        if (viewType == STYLE_WITH_DESC) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_purchase_dialog_theme_2, parent, false)
            return ViewHolder2(view).apply {
                // The nested list is set up once per holder; binding only swaps its data.
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = ProductDescAdapter()
            }
        } else {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_me_bottom_purchase_dialog, parent, false)
            )
        }
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data?.get(position) ?: return
        if (holder is ViewHolder) {
            holder.bindViewHolder(item, position)
        } else if (holder is ViewHolder2) {
            holder.bindViewHolder2(item, position)
        }
    }

    private fun ViewHolder.bindViewHolder(item: ProductListItem, position: Int)
    {
        itemView.setOnClickListener {
            // The full refresh rebinds the previously selected row too, so it loses its checked
            // state and highlight.
            selectPosition = adapterPosition
            notifyDataSetChanged()
            // Passes the item captured at bind time, which stays current because every data change
            // refreshes the list.
            clickListener.invoke(item)
        }
        // A first-phase amount of 0 marks a free first period; it drives both the discount badge
        // and the price wording below.
        val price = item.pricePhaseAmountList?.getOrNull(0)

        // A price of 0 hides the discount even when a discount text is present.
        if (item.discount.isNullOrEmpty() || price != null && price == 0L) { // 没有折扣或首期免费
            tvDiscount.gone()
        } else {
            tvDiscount.show()
            tvDiscount.text = item.discount
        }

        tvDesc.text = item.cycle
        tvCardTag.text = item.cardTag

        // With zero or one price phase, a single price line is shown.
        if (item.pricePhaseList == null || item.pricePhaseList!!.size <= 1) { // 没有分段价格

            tvFirstPrice.text = if (item.is_subscription)
                item.price_2
            else
                item.price_2
            tvSecondPrice.gone()

        } else {
            // With two or more phases, the first phase and the last phase are shown as 'now' and
            // 'thereafter'. If the first amount is 0, the free-trial strings are used instead,
            // built from priceEveryMonth.
            tvFirstPrice.text = if (price != null && price == 0L)
                context.getString(R.string.cost_0_dollar_now)
            else
                context.getString(R.string.bottom_purchase_first_month_price, item.pricePhaseList?.firstOrNull())
            tvSecondPrice.text = if (price != null && price == 0L)
                context.getString(R.string.price_after_free_trial, item.priceEveryMonth.toString())
            else
                context.getString(R.string.bottom_purchase_thereafter_price, item.pricePhaseList?.lastOrNull())
            tvSecondPrice.show()

        }

        if (position == selectPosition) {
            rb.isChecked = true
            rb.buttonTintList = AppCompatResources.getColorStateList(context, R.color.green_A5D63F)
            tvDesc.setTextColor(context.resources.getColor(R.color.black))
            tvFirstPrice.setTextColor(context.resources.getColor(R.color.black))
            tvSecondPrice.setTextColor(context.resources.getColor(R.color.black))

            // Cards with a tag take the selected background on clCard so the tag sits inside it.
            // Cards without one put it on bgView and keep the tag's space with invisible rather
            // than gone.
            if (!item.cardTag.isNullOrEmpty() && item.cardTag!!.isNotEmpty()) {
                clCard.background = AppCompatResources.getDrawable(context, R.drawable.bg_me_bottom_product_card_selected)
                bgView.background = null
                tvCardTag.show()

            } else {
                bgView.background = AppCompatResources.getDrawable(context, R.drawable.bg_me_bottom_product_card_selected)
                clCard.background = null
                tvCardTag.invisible()
            }
        } else {
            rb.isChecked = false
            rb.buttonTintList = AppCompatResources.getColorStateList(context, R.color.gray_626262)
            tvDesc.setTextColor(context.resources.getColor(R.color.gray_626262))
            tvFirstPrice.setTextColor(context.resources.getColor(R.color.gray_626262))
            tvSecondPrice.setTextColor(context.resources.getColor(R.color.gray_626262))
            // Both backgrounds and the tag are reset because recycled holders may carry the
            // selected styling.
            clCard.background = null
            bgView.background = null
            tvCardTag.invisible()
        }
    }

    private fun ViewHolder2.bindViewHolder2(item: ProductListItem, position: Int)
    {
        clickArea.setOnClickListener {
            selectPosition = adapterPosition
            notifyDataSetChanged()
            clickListener.invoke(item)
        }
        // The first grouped row gets a 10dp top margin; other rows keep the layout's margin.
        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = if (position == 0) ScreenUtils.dp2px(context, 10f).toInt() else baseTopMargin
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margin.
            root.layoutParams = it
        }
        tvTitle.text = item.cycle
        tvPrice.text = item.price_2
        (rv.adapter as? ProductDescAdapter)?.data = item.groupList
        if (position == selectPosition) {
            rb.isChecked = true
            root.background = AppCompatResources.getDrawable(context, R.drawable.bg_me_bottom_product_card_selected)
        } else {
            rb.isChecked = false
            root.background = AppCompatResources.getDrawable(context, R.drawable.bg_me_bottom_product_card_unselected_theme_2)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items without a groupStyle fall back to the plain layout.
        return data?.getOrNull(position)?.groupStyle ?: STYLE_DEFAULT
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rb: RadioButton = view.findViewById(R.id.rb)
        val tvDesc: TextView = view.findViewById(R.id.tv_desc)
        val tvDiscount: TextView = view.findViewById(R.id.tv_discount)
        val tvFirstPrice: TextView = view.findViewById(R.id.tv_first_price)
        val tvSecondPrice: TextView = view.findViewById(R.id.tv_second_price)
        val clCard: View = view.findViewById(R.id.cl_card)
        val tvCardTag: TextView = view.findViewById(R.id.tv_card_desc)
        val bgView: View = view.findViewById(R.id.view_bg)
    }

    inner class ViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        val root = view.findViewById<View>(R.id.cl_root)
        /**
         * Read when the holder is created, before any bind changes the margin, so recycled rows
         * can return to the layout's value.
         */
        val baseTopMargin = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val rb: RadioButton = view.findViewById(R.id.rb)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val rv: RecyclerView = view.findViewById(R.id.rv_desc)
        val clickArea: View = view.findViewById(R.id.view_click_area)
    }
}

/**
 * Compared against ProductListItem.groupStyle values to choose the row layout.
 */
private const val STYLE_DEFAULT = 1
private const val STYLE_WITH_DESC = 2
