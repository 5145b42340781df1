/*
 * Binds PlayHistory entries to rows of item_game_play_history. setData replaces the list and
 * redraws everything, and each bind loads the icon through Glide and turns the start time and the
 * play time into text.
 */
package com.galtario.cloudphone.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galtario.cloudphone.R
import com.galtario.cloudphone.settings.model.PlayHistory
import com.galtario.cloudphone.settings.util.formatPlayTime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the play history screen: game icon, name, start time and time played.
 */
class PlayHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<PlayHistoryAdapter.ViewHolder>() {

    /**
     * Empty until setData runs, so the list starts with no rows.
     */
    private var data: List<PlayHistory> = emptyList()

    /**
     * Replaces all rows and redraws the list.
     */
    fun setData(list: List<PlayHistory>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_play_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Each bind formats with a new SimpleDateFormat, using the device's default locale and time
     * zone. For example, a startTime of 90 becomes Date(90000) before it is formatted.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Uses the adapter's context rather than the row view. Loading into the reused ImageView
        // replaces the image left there by a recycled row.
        Glide.with(context).load(item.iconUrl).into(holder.ivIcon)
        holder.tvGameName.text = item.gameName
        // start_time is in seconds, like the other server times of this package.
        holder.tvStartTime.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.startTime * 1000))
        holder.tvDuration.text = formatPlayTime(item.playTime)
    }

    /**
     * The view lookups run once per created holder and are reused on every bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvGameName = view.findViewById<TextView>(R.id.tv_game_name)
        val tvStartTime = view.findViewById<TextView>(R.id.tv_start_time)
        val tvDuration = view.findViewById<TextView>(R.id.tv_duration)
    }
}
