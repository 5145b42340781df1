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
 * below, one of which points at the anchor. The caller sets it up, places and shows [popupWindow]
 * itself.
 */
class ActionPopup(context: Context) {

    /** Animation of the window; [AUTO] lets the caller choose one from the anchor's place. */
    enum class Animation {
        GROW_FROM_LEFT, GROW_FROM_RIGHT, GROW_FROM_CENTER, REFLECT, AUTO;

        /** The window animation style for a popup above ([onTop]) or below its anchor: the default one. */
        fun windowAnimationStyle(onTop: Boolean): Int = -1
    }

    private val density = context.resources.displayMetrics.density

    /** The context the popup was made for. */
    val context: Context? = context

    /** The window that shows the popup. */
    val popupWindow = PopupWindow(context)

    /** The window manager, for the size of the screen. */
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /** The actions in the order added. */
    val actionItems = mutableListOf<PopupActionItem>()

    /** Told of the tapped action; the popup closes after it. */
    var onActionItemClickListener: OnActionItemClickListener<PopupActionItem?>? = null

    /** Text colour of the actions. */
    var textColor = Color.BLACK

    /** Colour of the line between two actions. */
    var dividerColor = Color.LTGRAY

    /** Tint of the action icons. */
    var iconTint = Color.BLACK

    /** Width of the popup in px; 0 until the caller measures it. */
    var rootWidth = 0

    /** Animation of the window. */
    var animStyle = Animation.AUTO

    private val tracks = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /** The scroller that holds the actions. */
    val scroller: View = HorizontalScrollView(context).apply { addView(tracks) }

    /** The arrow above the actions, shown when the popup is below its anchor. */
    val arrowUp: View = arrow(context)

    /** The arrow below the actions, shown when the popup is above its anchor. */
    val arrowDown: View = arrow(context)

    /** The root view: arrow, actions, arrow. */
    val rootView: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(arrowUp)
        addView(scroller)
        addView(arrowDown)
    }

    /** The content view of the window. */
    var contentView: View? = rootView

    private fun arrow(context: Context) = View(context).apply {
        layoutParams = LinearLayout.LayoutParams((16 * density).toInt(), (8 * density).toInt())
    }

    /** Sets the background colour of the actions and the arrows. */
    fun setBackgroundColor(color: Int) {
        tracks.setBackgroundColor(color)
        arrowUp.setBackgroundColor(color)
        arrowDown.setBackgroundColor(color)
    }

    /** Adds an action after the others, with a line before it unless it is the first. */
    fun addActionItem(item: PopupActionItem) {
        val context = this.context ?: return
        if (actionItems.isNotEmpty()) {
            tracks.addView(View(context).apply { setBackgroundColor(dividerColor) },
                LinearLayout.LayoutParams(density.toInt().coerceAtLeast(1), LinearLayout.LayoutParams.MATCH_PARENT))
        }
        val position = actionItems.size
        actionItems.add(item)
        val icon = ContextCompat.getDrawable(context, item.icon)?.mutate()?.apply { setTint(iconTint) }
        tracks.addView(TextView(context).apply {
            text = item.title
            setTextColor(textColor)
            gravity = Gravity.CENTER
            val padding = (10 * density).toInt()
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            setOnClickListener {
                onActionItemClickListener?.onClick(item, position)
                popupWindow.dismiss()
            }
        })
    }
}
