/*
 * Shows header cards, each with a title, description, rounded icon and rounded background image,
 * from the nullable data list. Assigning data redraws all cards, and a null list yields no cards.
 * Tapping a card's start view hands that card's package name to clickListener.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galtario.base.PhoneApplication
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ItemHomeHeaderItemBinding
import com.galtario.cloudphone.home.model.ItemHomeHeader
import timber.log.Timber

class HomeHeaderAdapter constructor(
    private val clickListener: (packageName: String) -> Unit
) : RecyclerView.Adapter<HomeHeaderAdapter.HomeHeaderItemViewHolder>() {

    var data: List<ItemHomeHeader>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHeaderItemViewHolder {
        return HomeHeaderItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_header_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HomeHeaderItemViewHolder, position: Int) {
        // When data is null the item is null too; the position is logged and the card keeps
        // whatever it showed before.
        val item = data?.get(position)
        if(item == null){
            Timber.d("data item is null for position $position")
            return
        }
        holder.binding.apply {
            tvTitle.text = item.title
            tvDescription.text = item.description
            tvStart.setOnClickListener {
                clickListener(item.pkgName)
            }
        }

        var options = RequestOptions()
        // CenterCrop runs before RoundedCorners, so corners are cut on the cropped bitmap; the
        // radius is 30 pixels for the icon and 10 for the background below.
        options = options.transform(CenterCrop(), RoundedCorners(30))
        // Glide is tied to the application context, so these loads follow the application's
        // lifecycle rather than a screen's.
        Glide.with(PhoneApplication.application).load(item.iconImg).apply(options).into(holder.binding.ivGame)

        var options2 = RequestOptions()
        options2 = options2.transform(CenterCrop(), RoundedCorners(10))
        Glide.with(PhoneApplication.application).load(item.bgImg).apply(options2).into(holder.binding.ivBackground)
    }

    class HomeHeaderItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemHomeHeaderItemBinding = ItemHomeHeaderItemBinding.bind(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
