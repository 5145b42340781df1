package com.galtario.quickaction

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A quick-action popup: a row of actions (icon over text) between an arrow above and an arrow
 * below, one of which points at the anchor. The caller sets it up, places and shows [b] itself;
 * the members keep the short names that the caller uses.
 */
class ActionPopup(context: Context) {

    /** Animation of the window; [AUTO] lets the caller choose one from the anchor's place. */
    enum class Animation {
        GROW_FROM_LEFT, GROW_FROM_RIGHT, GROW_FROM_CENTER, REFLECT, AUTO;

        /** The window animation style for a popup above ([onTop]) or below its anchor: the default one. */
        fun b(onTop: Boolean): Int = -1
    }

    private val density = context.resources.displayMetrics.density

    /** The context the popup was made for. */
    val d: Context? = context

    /** The window that shows the popup. */
    val b = PopupWindow(context)

    /** The window manager, for the size of the screen. */
    val h: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /** The actions in the order added. */
    val q = mutableListOf<PopupActionItem>()

    /** Told of the tapped action; the popup closes after it. */
    var p: OnActionItemClickListener<PopupActionItem?>? = null

    /** Text colour of the actions. */
    var v = Color.BLACK

    /** Colour of the line between two actions. */
    var u = Color.LTGRAY

    /** Tint of the action icons. */
    var w = Color.BLACK

    /** Width of the popup in px; 0 until the caller measures it. */
    var t = 0

    /** Animation of the window. */
    var r = Animation.AUTO

    private val tracks = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /** The scroller that holds the actions. */
    val o: View = HorizontalScrollView(context).apply { addView(tracks) }

    /** The arrow above the actions, shown when the popup is below its anchor. */
    val j: View = arrow(context)

    /** The arrow below the actions, shown when the popup is above its anchor. */
    val k: View = arrow(context)

    /** The root view: arrow, actions, arrow. */
    val i: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(j)
        addView(o)
        addView(k)
    }

    /** The content view of the window. */
    var c: View? = i

    private fun arrow(context: Context) = View(context).apply {
        layoutParams = LinearLayout.LayoutParams((16 * density).toInt(), (8 * density).toInt())
    }

    /** Sets the background colour of the actions and the arrows. */
    fun b(color: Int) {
        tracks.setBackgroundColor(color)
        j.setBackgroundColor(color)
        k.setBackgroundColor(color)
    }

    /** Adds an action after the others, with a line before it unless it is the first. */
    fun a(item: PopupActionItem) {
        val context = d ?: return
        if (q.isNotEmpty()) {
            tracks.addView(View(context).apply { setBackgroundColor(u) },
                LinearLayout.LayoutParams(density.toInt().coerceAtLeast(1), LinearLayout.LayoutParams.MATCH_PARENT))
        }
        val position = q.size
        q.add(item)
        val icon = ContextCompat.getDrawable(context, item.icon)?.mutate()?.apply { setTint(w) }
        tracks.addView(TextView(context).apply {
            text = item.title
            setTextColor(v)
            gravity = Gravity.CENTER
            val padding = (10 * density).toInt()
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            setOnClickListener {
                p?.onClick(item, position)
                b.dismiss()
            }
        })
    }
}
