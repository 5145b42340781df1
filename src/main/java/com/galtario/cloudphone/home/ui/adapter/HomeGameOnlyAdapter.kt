/*
 * Shows game icons with titles, followed by one fixed feedback tile that opens the wish list
 * screen. Rows come from the games property rather than the ListAdapter's submitted list: getItem
 * reads games, and every assignment to games redraws all rows. onBindViewHolder either binds the
 * feedback tile or loads the game icon through Glide, whose listener applies the gray mask once
 * the load ends. Tapping a game logs a stats event and then calls clickItemGame.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.dp2px
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ItemHomeGameBinding
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.ui.WishListActivity
import com.galtario.cloudphone.stats.Stats

class HomeGameOnlyAdapter constructor(
    private val activity: FragmentActivity,
    private val clickItemGame: (item: ItemHomeGame) -> Unit,
) :
    ListAdapter<ItemHomeGame, HomeGameOnlyAdapter.GameVH>(DiffCallback()) {
    /**
     * The rows shown; setting it redraws every row at once, with no diffing on this list.
     */
    var games = listOf<ItemHomeGame>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Icon size in pixels for 50dp, passed to Glide so icons are decoded at that size.
     */
    private var gameSize = activity.dp2px(50)


    // One extra entry at the end for the feedback item
    override fun getItemCount(): Int {
        return games.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameVH {
        val binding = ItemHomeGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameVH(binding)
    }

    inner class GameVH(val binding: ItemHomeGameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: GameVH, position: Int) {
        var item = getItem(position)
        var binding = holder.binding
        /**
         * The last position is the feedback tile: with 3 games, itemCount is 4, so position 3
         * binds feedback while getItem(3) returns null.
         */
        if (position==itemCount-1){
            // Cancels any icon load still pending from this view's previous game, so a late result
            // cannot replace the feedback icon.
            Glide.with(PhoneApplication.application).clear(binding.ivGame)
            binding.ivGame.setShowGrayMask(false)
            binding.ivGame.setImageResource( R.drawable.icon_feedback)
            binding.tvGame.text = activity.getString(R.string.feedback)
            binding.root.setOnClickListener {
                binding.root.context.startActivity(Intent(binding.root.context,WishListActivity::class.java))
            }
            return
        }
        /**
         * Guards against positions outside games, which getItem reports as null.
         */
        if(item==null){
            return
        }
        Glide.with(PhoneApplication.application).load(item.icon)
            .override(gameSize)
            .addListener(object : RequestListener<Drawable> {
                // Both callbacks return false so Glide still sets the loaded or error drawable
                // itself; a failed icon is masked by status too.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    applyGrayMask(item, binding)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    applyGrayMask(item, binding)
                    return false
                }

            })
            .into(binding.ivGame)
        binding.tvGame.text = item.title
        binding.root.setOnClickListener {
            Stats.logEvent(null, "touch_all_games")
            clickItemGame.invoke(item)
        }
    }

    // Games of group 6 never get the gray mask; others are grayed unless status is 1
    private fun applyGrayMask(game: ItemHomeGame, binding: ItemHomeGameBinding) {
        if (game.group == ItemHomeGame.GROUP_UPCOMING) {
            binding.ivGame.setShowGrayMask(false)
            return
        }
        binding.ivGame.setShowGrayMask(game.status != ItemHomeGame.STATUS_NORMAL)
    }

    /**
     * Reads games rather than ListAdapter's own list, and returns null past the end instead of
     * throwing.
     */
    public override fun getItem(position: Int): ItemHomeGame? {
        return games.getOrNull(position)
    }

}
