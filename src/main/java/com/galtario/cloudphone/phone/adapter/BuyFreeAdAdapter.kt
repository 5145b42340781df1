/*
 * Presents game ads as a list that seems endless: it reports Int.MAX_VALUE rows and maps each
 * position back onto the data by remainder, so the items repeat in order. Assigning data redraws
 * every row. Each bind loads the icon through Glide with cropping and rounded corners, sets the
 * title, and shows or hides a mask from the item's status once the load finishes.
 */
package com.galtario.cloudphone.phone.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.ui.adapter.HomeGameViewHolder

/**
 * 循环展示的游戏广告列表
 */
class BuyFreeAdAdapter(private val context: Context) :
    RecyclerView.Adapter<HomeGameViewHolder>() {

    /**
     * Nullable. While it is null or empty, a bind leaves the holder untouched, so a recycled row
     * keeps whatever it last showed.
     */
    var data: List<ItemHomeGame>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeGameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_phone_buy_free_game, parent, false)
        return HomeGameViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Positions past the end of data wrap around in onBindViewHolder, so scrolling never
        // reaches an end.
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: HomeGameViewHolder, position: Int) {
        val dataSize: Int = data?.size ?: 0
        // Wraps the position by remainder: with 3 items, position 7 gives 7 % 3 = 1, the second
        // item. If data is null, the safe call skips get and yields null. If data is empty, the
        // remainder by zero throws ArithmeticException, which is caught here and also yields null.
        val item: ItemHomeGame? = try {
            data?.get(position % dataSize)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
        if (item == null) {
            return
        }
        // Crops to the view first, then rounds the corners with a 30-pixel radius, so the rounding
        // applies to the cropped image.
        val options: BaseRequestOptions<*> = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(30))
        // The mask shows for any status other than STATUS_NORMAL. Both Glide callbacks run this,
        // so the mask is set whether or not the icon loads.
        val showMask = {
            if (item.status == ItemHomeGame.STATUS_NORMAL) {
                holder.binding.ivMask.gone()
            } else {
                holder.binding.ivMask.show()
            }
        }
        // Uses the application context, so the request follows the app's lifecycle rather than a
        // screen's.
        Glide.with(PhoneApplication.application)
            .load(item.icon)
            .apply(options)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    showMask.invoke()
                    // Returning false lets Glide handle the failure as usual.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    showMask.invoke()
                    // Returning false lets Glide place the drawable into ivGame as usual.
                    return false
                }

            })
            .into(holder.binding.ivGame)
        holder.binding.tvGame.setTextColor(
            context.resources.getColor(R.color.always_white)
        )
        holder.binding.tvGame.text = item.title
    }
}
