/*
 * Fills one grid of recommended game tiles. Each tile loads its icon through Glide with cropping
 * and rounded corners and shows the title in white. A tap on the icon passes that tile's item to
 * the callback handed down by the row adapter. Assigning data redraws every tile.
 */
package com.galtario.cloudphone.phone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.galtario.base.PhoneApplication
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.ItemHomeGame

/**
 * 推荐游戏第二层列表
 */
class RecommendGameItemAdapter(
    private val activity: FragmentActivity,
    private val clickListener: (ItemHomeGame) -> Unit
) : RecyclerView.Adapter<RecommendGameItemAdapter.ViewHolder>() {
    var data: List<ItemHomeGame> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_home_recent_game, parent, false
        )
        val holder = ViewHolder(view)
        // The color is the same for every tile, so it is set once when the holder is created
        // rather than on each bind.
        holder.tvGame.setTextColor(
            activity.resources.getColor(R.color.always_white)
        )
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position leaves the holder as it is instead of throwing.
        val itemData = data.getOrNull(position) ?: return
        // Applies the same transform as the ad list: crop first, then round the corners with a
        // 30-pixel radius.
        val options: BaseRequestOptions<*> = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(30))
        // Uses the application context, so the request follows the app's lifecycle rather than the
        // activity's.
        Glide.with(PhoneApplication.application)
            .load(itemData.icon)
            .apply(options)
            .into(holder.ivGame)
        holder.tvGame.text = itemData.title
        // The listener is replaced on each bind so that a recycled holder reports the item it now
        // shows. Only the image takes taps, not the title or the root.
        holder.ivGame.setOnClickListener {
            clickListener.invoke(itemData)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = view.findViewById(R.id.cl_root)
        val ivGame: ImageView = view.findViewById(R.id.iv_game)
        val tvGame: TextView = view.findViewById(R.id.tv_game)
    }
}
