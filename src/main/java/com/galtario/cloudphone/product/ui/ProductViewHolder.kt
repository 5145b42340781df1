/*
 * Looks up each view of a product card once per holder, so ProductAdapter can bind without
 * repeated lookups. ProductAdapter sets root's width and descList's adapter at creation, and
 * attaches the click handler to viewClickArea on each bind.
 */
package com.galtario.cloudphone.product.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtario.cloudphone.R

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root = itemView.findViewById<View>(R.id.cl_root)
    val tvName = itemView.findViewById<TextView>(R.id.tv_title)
    val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
    val tvPriceSuffix = itemView.findViewById<TextView>(R.id.tv_price_suffix)
    val tvDesc = itemView.findViewById<TextView>(R.id.tv_price_desc)
    val tvBuy = itemView.findViewById<TextView>(R.id.tv_buy)
    val tvDiscount = itemView.findViewById<TextView>(R.id.tv_discount)
    /**
     * The adapter and layout manager for this nested list are assigned in
     * ProductAdapter.onCreateViewHolder.
     */
    val descList = itemView.findViewById<RecyclerView>(R.id.description_list)
    val viewClickArea = itemView.findViewById<View>(R.id.view_click_area)
    val tvResubscribe = itemView.findViewById<TextView>(R.id.tv_resubscribe)
    val ivBetaTip = itemView.findViewById<ImageView>(R.id.tv_beta_tip)
}
