/*
 * Binds game items into recycled rows for an endless list. The count is fixed at Int.MAX_VALUE and
 * each position is wrapped onto the current data. Each bind loads the icon through Glide with
 * center-crop and rounded corners. Once the load ends, whether it succeeded or failed, the mask is
 * shown or hidden from the item's status. Assigning data redraws every row.
 */
package com.galtario.cloudphone.test

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.ui.adapter.HomeGameViewHolder

class TestGameAdapter(private val clickListener: ((ItemHomeGame) -> Unit)) :
    RecyclerView.Adapter<HomeGameViewHolder>() {

    var data: List<ItemHomeGame>? = null
        set(value) {
            field = value
            // Without this the visible rows keep their old items, because the count reported to
            // the RecyclerView never changes.
            notifyDataSetChanged()
        }

    // Endless list; positions wrap around the data
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeGameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_recent_game, parent, false)
        return HomeGameViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeGameViewHolder, position: Int) {
        val size = data?.size ?: 0
        val result = runCatching {
            // With size 5, position 12 binds index 12 % 5 = 2. Null data skips the get and yields
            // null. An empty list divides by zero, which runCatching catches and prints. In both
            // cases the return below leaves the row unbound.
            data?.get(position % size)
        }.onFailure {
            it.printStackTrace()
        }
        val item = result.getOrNull() ?: return
        val options =
            RequestOptions().transform(CenterCrop(), RoundedCorners(30))
        // Status 1 hides the mask and any other status shows it. It runs from both listener
        // callbacks, so the mask only changes after the image request has ended.
        val showMask: () -> Unit = {
            if (item.status == 1) {
                holder.binding.ivMask.gone()
            } else {
                holder.binding.ivMask.show()
            }
        }
        // The request is built on the application context. Both callbacks return false, so Glide
        // still delivers the loaded image or the failure to ivGame itself.
        Glide.with(PhoneApplication.application).load(item.icon).apply(options)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    showMask.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    showMask.invoke()
                    return false
                }
            }).into(holder.binding.ivGame)
        holder.binding.tvGame.text = item.title
        holder.binding.clRoot.setOnClickListener {
            clickListener(item)
        }
    }
}
