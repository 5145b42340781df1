/*
 * Lists games, each with a checkbox that shows whether its package is in
 * ChangeServerViewModel.userHmRollbackGames(). The adapter never stores the checked state: every
 * bind reads that set again. So after onClick runs and notifyItemChanged rebinds the row, the row
 * shows whatever the set then holds.
 */
package com.galtario.cloudphone.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.viewmodel.ChangeServerViewModel

/**
 * Rows of UseSpecialServerActivity: a rollback game and whether the user plays it on the special
 * server. A tap hands the package and the row's state before the tap to onClick, then flips it.
 */
class SpecialServerAdapter(
    private val context: Context,
    private val onClick: (id: String, isEnable: Boolean) -> Unit
) : RecyclerView.Adapter<SpecialServerAdapter.ViewHolder>() {

    private var data: List<ItemHomeGame> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ItemHomeGame>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the context given to the adapter, not the parent's context.
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_use_special_server, parent, false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvGameName.text = item.title
        holder.cbConfirm.isChecked = item.packageName in ChangeServerViewModel.userHmRollbackGames()
        holder.itemView.setOnClickListener {
            // The set is read again when the tap happens, so onClick gets the current membership
            // even if it changed after the row was bound.
            onClick(item.packageName, item.packageName in ChangeServerViewModel.userHmRollbackGames())
            // The rebind reads the set again, which is how the checkbox follows whatever onClick
            // changed. bindingAdapterPosition gives the row's position at tap time rather than at
            // bind time.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvGameName: TextView = view.findViewById(R.id.tv_game_name)
        val cbConfirm: CheckBox = view.findViewById(R.id.cb_confirm)
    }
}
