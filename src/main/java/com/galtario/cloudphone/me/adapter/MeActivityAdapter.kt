/*
 * RecyclerView adapter for MeActivity rows. Each row has a tip, an optional left icon, and a
 * button that shows either text or an icon. The full bind sets every view. The setter methods find
 * the first item of a given type (1 for setWatchAdBtn, 2 for the other two) and change that item
 * inside the shared list. They then call notifyItemChanged with the "btn" payload so the payload
 * bind refreshes the button. A click on the click area passes the bound item to clickListener.
 */
package com.galtario.cloudphone.me.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.me.model.MeActivity

import timber.log.Timber

class MeActivityAdapter(
    val activity: FragmentActivity,
    val clickListener: (MeActivity) -> Unit
) :
    RecyclerView.Adapter<MeActivityAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewDivider: View = itemView.findViewById(R.id.view_divider)
        val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
        val flBtn: View = itemView.findViewById(R.id.fl_btn)
        val tvBtn: TextView = itemView.findViewById(R.id.tv_btn)
        val ivBtn: ImageView = itemView.findViewById(R.id.iv_btn)
        val ivTipLeftIcon: ImageView = itemView.findViewById(R.id.iv_tip_left_icon)
        val viewClick: View = itemView.findViewById(R.id.view_click_area)
        val ivDot: ImageView = itemView.findViewById(R.id.iv_dot)
    }

    /**
     * The setters change items in this list in place. Assigning a new list rebinds every row.
     */
    var data: List<MeActivity>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Sets the text and enabled flag of the first type 1 item. It does nothing when data is null
     * or no such item exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setWatchAdBtn(text: String, enable: Boolean) {
        val d = data ?: return
        var watchAdPosition = d.indexOfFirst { it.type == 1 }
        if (watchAdPosition < 0) {
            Timber.d("watch ad item not found")
            return
        }
        Timber.d("set text:$text enable:$enable")
        d[watchAdPosition].btn = text
        d[watchAdPosition].btnEnable = enable
        notifyItemChanged(watchAdPosition, "btn")
    }

    /**
     * Uses the same lookup as setWatchAdBtn, but finds the first type 2 item and changes only
     * btnEnable.
     */
    fun setTiktokBtnEnable(enable: Boolean) {
        val d = data ?: return
        var watchAdPosition = d.indexOfFirst { it.type == 2 }
        if (watchAdPosition < 0) {
            Timber.d("watch ad item not found")
            return
        }
        Timber.d("set  enable:$enable")
        d[watchAdPosition].btnEnable = enable
        notifyItemChanged(watchAdPosition, "btn")
    }

    /**
     * Sets the dot flag on the first type 2 item. The payload bind shows the dot only when that
     * item's btn text is non-empty.
     */
    fun setTiktokBtnDot(show: Boolean) {
        val d = data ?: return
        var watchAdPosition = d.indexOfFirst { it.type == 2 }
        if (watchAdPosition < 0) {
            Timber.d("watch ad item not found")
            return
        }
        d[watchAdPosition].btnDot = show
        notifyItemChanged(watchAdPosition, "btn")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_me_activity, parent, false)
        )
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data?.get(position) ?: return

        // Only the first row hides its divider.
        if (position == 0) {
            holder.viewDivider.gone()
        } else {
            holder.viewDivider.show()
        }
        holder.tvTip.text = item.tip
        // leftIcon is a drawable resource id. A null value hides the icon so a recycled holder
        // does not keep the previous row's image.
        if (item.leftIcon != null) {
            holder.ivTipLeftIcon.setImageResource(item.leftIcon!!)
            holder.ivTipLeftIcon.show()
        } else {
            holder.ivTipLeftIcon.gone()
        }

        if (item.btnEnable) {
            // flBtn.tag records which style this holder last applied. The background and text
            // color are set again only when the enabled state differs from that style, which also
            // covers holders recycled from another row.
            if (holder.flBtn.tag != "enable") {
                holder.flBtn.tag = "enable"
                holder.flBtn.setBackgroundResource(R.drawable.bg_me_invite_text)
                holder.tvBtn.setTextColor(activity.resources.getColor(R.color.yellow_FFB956))
            }
        } else {
            if (holder.flBtn.tag != "disable") {
                holder.flBtn.tag = "disable"
                holder.flBtn.setBackgroundResource(R.drawable.bg_me_activity_disable)
                holder.tvBtn.setTextColor(activity.resources.getColor(R.color.always_white))
            }
        }
        // When btn is null or empty, the button text is cleared.
        holder.tvBtn.text = item.btn ?: ""
        holder.ivDot.show(item.btnDot)
        // When an icon is present, it replaces the text button.
        if (item.icon != null) {
            holder.tvBtn.gone()
            holder.ivBtn.setImageResource(item.icon!!)
            holder.ivBtn.show()
        } else {
            holder.ivBtn.gone()
            holder.tvBtn.show()
        }
        // The listener captures the item from this bind, so a click reports the item most recently
        // bound to the holder.
        holder.viewClick.setOnClickListener {
            clickListener.invoke(item)
        }
    }

    /**
     * RecyclerView's default payload overload calls the full onBindViewHolder, so super rebinds
     * the whole row first. The button lines below then run on top of that.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = data?.get(position) ?: return
        // This repeats the style switch from the full bind. Because super has just set the tag,
        // the check usually skips the resource calls here.
        if (item.btnEnable) {
            if (holder.flBtn.tag != "enable") {
                holder.flBtn.tag = "enable"
                holder.flBtn.setBackgroundResource(R.drawable.bg_me_invite_text)
                holder.tvBtn.setTextColor(activity.resources.getColor(R.color.yellow_FFB956))
            }
        } else {
            if (holder.flBtn.tag != "disable") {
                holder.flBtn.tag = "disable"
                holder.flBtn.setBackgroundResource(R.drawable.bg_me_activity_disable)
                holder.tvBtn.setTextColor(activity.resources.getColor(R.color.always_white))
            }
        }


        // When btn is null or empty, the text and dot keep the values the full bind gave them.
        if (payloads.contains("btn")) {
            if (!item.btn.isNullOrEmpty()) {
                holder.tvBtn.text = item.btn
                holder.ivDot.show(item.btnDot)
            }
        }
    }
}
