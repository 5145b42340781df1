/*
 * Backs a RecyclerView of local video previews. Setting data swaps the whole list and redraws
 * every row, the item count follows the list size, and each row is inflated from the preview
 * layout.
 */
package com.galtario.cloudphone.album.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.R
import com.galtario.cloudphone.album.db.LocalVideo

class VideoPreviewAdapter(val context: Context) : RecyclerView.Adapter<VideoPreviewAdapter.VideoPreviewViewHolder>() {

    inner class VideoPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null counts as an empty list, and any assignment calls notifyDataSetChanged, even the same
     * list, so every visible row is bound again.
     */
    var data: List<LocalVideo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPreviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_preview_video, parent, false)
        return VideoPreviewViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Returns 0 while data is null, so no row is bound before a list is set.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: VideoPreviewViewHolder, position: Int) {
        val localVideo = data?.get(position)
    }

    override fun onViewRecycled(holder: VideoPreviewViewHolder) {
        super.onViewRecycled(holder)
    }

    fun release() {
    }
}
