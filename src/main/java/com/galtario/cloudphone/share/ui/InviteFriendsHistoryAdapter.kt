/*
 * Shows invite history items as rows, each with a user id line, a formatted date and the item's
 * time text. Assigning data redraws the whole list.
 */
package com.galtario.cloudphone.share.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtario.cloudphone.R
import com.galtario.cloudphone.share.model.ItemInviteHistory

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InviteFriendsHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<InviteFriendsHistoryAdapter.ViewHolder>() {

    /**
     * A null value means no rows. Every assignment calls notifyDataSetChanged, so all rows are
     * rebound even when little has changed.
     */
    var data: List<ItemInviteHistory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invite_friends_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds nothing if data is null, though getItemCount already reports zero in that case.
        data?.get(position)?.let { info ->
            holder.tvUid.text = context.getString(R.string.user_id_tip, info.formUserUuid)
            holder.tvDate.text = getTimeFormat(info.date)
            holder.tvGetDay.text = info.time
        }
    }

    /**
     * Treats the value as milliseconds since the epoch and formats it as year-month-day
     * hours:minutes in the device's default time zone. A new formatter is created on each call, so
     * no instance is shared between binds.
     */
    private fun getTimeFormat(timeStamp: Long): String {
        val pattern = "yyyy-MM-dd HH:mm"
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val timeZone = TimeZone.getDefault()
        format.timeZone = timeZone
        return format.format(Date(timeStamp))
    }

    /**
     * Looks up the three text views once per holder, so binding only has to set their text.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvUid = view.findViewById<TextView>(R.id.tv_uid)
        val tvDate = view.findViewById<TextView>(R.id.tv_date)
        val tvGetDay = view.findViewById<TextView>(R.id.tv_get_day)
    }
}
