/*
 * Pages of a gaming guide. Every item except the last uses item_gaming_guide with an image, a
 * title, highlighted text and a "next" button. The last item uses item_gaming_guide_2 with HTML
 * text and a "let us go" button. Setting data rebinds the whole list. Each button passes its
 * position and the current list size to clickListener, so the caller can tell the final page from
 * the others.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.setBoldForWords
import com.galtario.base.extensions.setColorForWords
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.GamingGuideContent

/**
 * View type for every position except the last one.
 */
private const val TYPE_THEME_1 = 1
/**
 * View type used only for the final position.
 */
private const val TYPE_THEME_2 = 2
class GamingGuideAdapter(private val activity: FragmentActivity, private val clickListener: (position: Int, size: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: List<GamingGuideContent>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_THEME_1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gaming_guide, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gaming_guide_2, parent, false)
            ViewHolder2(view)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 and 1 get TYPE_THEME_1 and position 2 gets TYPE_THEME_2; a
        // single item gets only the second layout.
        return if (position == itemCount - 1) {
            TYPE_THEME_2
        } else {
            TYPE_THEME_1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let { data ->
            val content = data[position]
            if (holder is ViewHolder) {
                holder.tvTop.text = content.title
                // A null contentBlack becomes an empty list, which is passed to both
                // setColorForWords and setBoldForWords.
                val contentBlack = content.contentBlack?: emptyList()
                holder.tvContent.text = content.content
                    .setColorForWords(contentBlack, activity.resources.getColor(R.color.always_black))
                    .setBoldForWords(contentBlack)
                holder.tvNext.text = activity.getString(R.string.next)
                // The image loads through the application context with Glide's memory cache
                // skipped, so each bind loads the image again instead of reading it from memory.
                Glide.with(PhoneApplication.application).load(content.img)
                    .skipMemoryCache(true).into(holder.iv)
                holder.llNext.setOnClickListener {
                    // The size is read from the adapter's data at click time, not at bind time.
                    clickListener(position, this.data!!.size)
                }
            } else if (holder is ViewHolder2) {
                // centerContent is parsed as HTML before it is shown.
                holder.tvCenter.text = Html.fromHtml(content.centerContent)
                holder.tvNext.text = activity.getString(R.string.let_us_go)
                Glide.with(PhoneApplication.application).load(content.img)
                    .skipMemoryCache(true).into(holder.iv2)
                holder.llNext.setOnClickListener {
                    clickListener(position, this.data!!.size)
                }
            }
        }

    }

    /**
     * Holder for the TYPE_THEME_1 layout.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv_top)
        val tvTop: TextView = view.findViewById(R.id.tv_top)
        val tvContent: TextView = view.findViewById(R.id.tv_bottom)
        val tvNext: TextView = view.findViewById(R.id.tv_next)
        val llNext: View = view.findViewById(R.id.ll_bottom)
    }

    /**
     * Holder for the final TYPE_THEME_2 layout.
     */
    inner class ViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        val iv2: ImageView = view.findViewById(R.id.iv_top_2)
        val tvCenter: TextView = view.findViewById(R.id.tv_center)
        val tvNext: TextView = view.findViewById(R.id.tv_next)
        val llNext: View = view.findViewById(R.id.ll_bottom)
    }
}
