/*
 * Lists the video quality levels in the assistant panel and colours purple the row whose bitrate
 * equals PhoneViewModel.curBitrate; the other rows are white. setData swaps the list and redraws
 * every row. A tap passes the row's bitrate to clickListener and then redraws all rows so the
 * highlight can follow curBitrate.
 */
package com.galtario.cloudphone.phone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ItemPhoneAssistantStreamQualityBinding
import com.galtario.cloudphone.me.model.VideoBitrate
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel

/**
 * 助手面板的画质列表: one entry per video level; a tap hands its bitrate to clickListener.
 */
class StreamQualityAdapter(
    private val activity: FragmentActivity,
    private val clickListener: (String) -> Unit
) : RecyclerView.Adapter<StreamQualityAdapter.ViewHolder>() {
    private var data: List<VideoBitrate> = emptyList()

    fun setData(list: List<VideoBitrate>?) {
        // A null list shows no rows.
        data = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemPhoneAssistantStreamQualityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // curBitrate is read at bind time from the PhoneViewModel that activity.getViewModel
        // returns, so each redraw sees its current value.
        val item = data[position]
        // The entry of the bitrate the session streams at is shown selected.
        val isSelected = item.bitrate == activity.getViewModel(PhoneViewModel::class.java).curBitrate.value
        holder.binding.tvPhoneStreamQuality.text = item.level
        holder.binding.tvPhoneStreamQuality.setTextColor(
            activity.resources.getColor(if (isSelected) R.color.purple_7B6CC4 else R.color.always_white)
        )
        holder.binding.llStreamQuality.setOnClickListener {
            clickListener(item.bitrate)
            // Redraws right after the listener, so the new highlight appears only if clickListener
            // has already updated curBitrate by then.
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ItemPhoneAssistantStreamQualityBinding) : RecyclerView.ViewHolder(binding.root)
}
