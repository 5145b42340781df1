/*
 * Lists recently played games in a grid and, when the recent list is locked, adds one extra slot
 * at the end that opens an invite-to-unlock dialog. getItemCount decides whether that slot exists,
 * and handlePlus draws it before the normal binding in onBindViewHolder runs. Every other card
 * forwards taps to the click listener and opens an action popup on long press. The popup is built
 * off the main thread, then positioned and shown on the main thread beside the pressed card.
 * Choices in it go through onPopupActionSelected to HomeViewModel (pin or unpin) or
 * ResetGameRecordDialog (delete).
 */
package com.galtario.cloudphone.home.ui.adapter

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.ui.InviteEarnRewardDialog
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.ui.ResetGameRecordDialog
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.LoadingDialog
import com.galtario.quickaction.ActionPopup
import com.galtario.quickaction.OnActionItemClickListener
import com.galtario.quickaction.PopupActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These ids are the only link between the popup items added in onBindViewHolder and the branch
 * taken in onPopupActionSelected.
 */
private const val ACTION_DELETE = 1001
private const val ACTION_PIN = 1000

/**
 * activity supplies resources, the lifecycle scope for the popup coroutine, view models and the
 * host for dialogs; clickListener receives taps on ordinary game cards.
 */
class HomeRecentGameAdapter(
    val activity: FragmentActivity,
    private val clickListener: ((ItemHomeGame) -> Unit)
) : HomeGameAdapter(clickListener) {


    /**
     * The extra slot appears only while the share prompt is on and the list has reached the limit.
     * For example, with a limit of 4 and 4 games the count is 5, and position 4 becomes the unlock
     * slot; with 3 games it stays 3.
     */
    override fun getItemCount(): Int {
        val originCount = super.getItemCount()
        return if (Account.isShowRecentShare && originCount >= Account.curRecentlyGameLimit) {
            originCount + 1
        } else {
            originCount
        }
    }

    /**
     * handlePlus must run first, because the extra position has no entry in data and super would
     * have nothing to bind there.
     */
    override fun onBindViewHolder(holder: HomeGameViewHolder, position: Int) {
        if (handlePlus(holder, position)) {
            return
        }
        super.onBindViewHolder(holder, position)
        // When data is null, nothing beyond the parent's binding is done, so the card keeps
        // whatever listeners it had before.
        data?.run {
            val gameInfo = get(position)
            gameInfo?.let {
                if (it.isPined) {
                    holder.binding.ivPined.show()
                } else {
                    holder.binding.ivPined.gone()
                }
                // Recycled holders may come from the unlock slot, so every game card sets its pin
                // icon, delete icon and listeners again here.
                holder.binding.ivDeleteGame.gone()
                holder.binding.cardView.setOnClickListener { view ->
                    clickListener.invoke(it)
                    Stats.logEvent(null, "touch_recently_games")
                }
                // Returning true consumes the long press, so no click follows it.
                holder.binding.cardView.setOnLongClickListener { view ->
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val popup = ActionPopup(activity)
                        popup.setBackgroundColor(activity.resources.getColor(R.color.white))
                        popup.textColor = activity.resources.getColor(R.color.black)
                        popup.dividerColor = activity.resources.getColor(R.color.gray_c6c6c6)
                        popup.iconTint = activity.resources.getColor(R.color.black)
                        // 1000: pin / unpin, 1001: delete
                        if (!data.isNullOrEmpty() && !it.isPined) {
                            popup.addActionItem(PopupActionItem(ACTION_PIN, activity.getString(R.string.pin), R.drawable.icon_home_recent_pin))
                        } else if (it.isPined) {
                            popup.addActionItem(PopupActionItem(ACTION_PIN, activity.getString(R.string.unpin), R.drawable.icon_home_recent_unpin))
                        }
                        popup.addActionItem(PopupActionItem(ACTION_DELETE, activity.getString(R.string.delete), R.drawable.icon_home_recent_delete))
                        if (popup.actionItems.size <= 0) return@launch
                        withContext(Dispatchers.Main) {
                            popup.onActionItemClickListener = object : OnActionItemClickListener<PopupActionItem?> {
                                override fun onClick(item: PopupActionItem?, itemPosition: Int) {
                                    // `it` is the game this card was bound with, captured when the
                                    // listener was set.
                                    onPopupActionSelected(this@HomeRecentGameAdapter, it, item!!)
                                }
                            }
                            // popup.contentView becomes the window's content view a few lines down, so
                            // these checks stop the popup from being shown without one.
                            if (popup.context == null) {
                                throw IllegalStateException("Why context is null? It shouldn't be.")
                            }
                            if (popup.contentView == null) {
                                throw IllegalStateException("setContentView was not called with a view to display.")
                            }
                            // With a transparent background, only the content view's own drawing
                            // is visible.
                            popup.popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            popup.popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            popup.popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            popup.popupWindow.isTouchable = true
                            popup.popupWindow.isFocusable = true
                            popup.popupWindow.isOutsideTouchable = true
                            popup.popupWindow.contentView = popup.contentView
                            popup.popupWindow.elevation = 10f

                            // Screen coordinates are used because the popup is placed with
                            // showAtLocation, which takes offsets from the screen, not from the
                            // list.
                            val location = IntArray(2)
                            view.getLocationOnScreen(location)
                            val anchorRect = Rect(
                                location[0],
                                location[1],
                                location[0] + view.width,
                                location[1] + view.height
                            )
                            popup.rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // rootHeight is the full height of the popup before any limit on its
                            // scroller, and it drives the vertical choice below.
                            val rootHeight = popup.rootView.measuredHeight
                            // A zero popup.rootWidth falls back to the measured width of popup.rootView.
                            // The positioning below relies on it.
                            if (popup.rootWidth == 0) {
                                popup.rootWidth = popup.rootView.measuredWidth
                            }
                            val metrics = DisplayMetrics()
                            popup.windowManager.defaultDisplay.getMetrics(metrics)
                            val screenWidth = metrics.widthPixels
                            val screenHeight = metrics.heightPixels

                            // horizontal position: keep the popup inside the screen
                            var xPos: Int
                            // For example, with a screen width of 1080, anchor left 800, anchor
                            // width 200 and popup.rootWidth 300: 1100 > 1080, so xPos = 700. The popup
                            // then ends at 1000, level with the anchor's right edge.
                            if (anchorRect.left + popup.rootWidth > screenWidth) {
                                xPos = anchorRect.left - (popup.rootWidth - view.width)
                                if (xPos < 0) {
                                    xPos = 0
                                }
                            } else if (view.width > popup.rootWidth) {
                                // For example, an anchor at left 100 and width 400 has its center
                                // at 300. With popup.rootWidth 300, xPos = 150, so the popup is
                                // centered under the card.
                                xPos = anchorRect.centerX() - popup.rootWidth / 2
                            } else {
                                xPos = anchorRect.left
                            }
                            // arrowPos is the anchor's center measured from the popup's left edge.
                            // In the 1080-wide example above, center 900 − xPos 700 = 200.
                            val arrowPos = anchorRect.centerX() - xPos

                            // vertical position: show above the anchor when there is more room there
                            val dyTop = anchorRect.top
                            val dyBottom = screenHeight - anchorRect.bottom
                            // Ties go below: with equal room above and below, onTop is false.
                            val onTop = dyTop > dyBottom
                            var yPos = anchorRect.bottom
                            if (onTop) {
                                // For example, with anchor top 1200 and rootHeight 400, yPos =
                                // 800, so the popup ends where the card begins. If rootHeight were
                                // 1300, the popup would start at 15 and its scroller would be cut
                                // to dyTop minus the card height.
                                if (rootHeight > dyTop) {
                                    yPos = 15
                                    popup.scroller.layoutParams.height = dyTop - view.height
                                } else {
                                    yPos = dyTop - rootHeight
                                }
                            } else if (rootHeight > dyBottom) {
                                popup.scroller.layoutParams.height = dyBottom
                            }

                            // arrow view ids of the popup layout
                            val arrowId = if (onTop) 2131361950 else 2131361951
                            // When onTop is set, popup.arrowDown is shown and popup.arrowUp is hidden.
                            // Otherwise it is the reverse.
                            val shownArrow = if (arrowId == 2131361951) popup.arrowUp else popup.arrowDown
                            val hiddenArrow = if (arrowId == 2131361951) popup.arrowDown else popup.arrowUp
                            val arrowWidth = popup.arrowUp.measuredWidth
                            shownArrow.visibility = View.VISIBLE
                            (shownArrow.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = arrowPos - arrowWidth / 2
                            hiddenArrow.visibility = View.GONE

                            // popupCenter is taken from the anchor, not from xPos, so the
                            // animation side follows where the card is on screen.
                            val popupCenter = anchorRect.centerX() - popup.arrowUp.measuredWidth / 2
                            // Only AUTO chooses the style from the anchor's position. For
                            // example, with a width of 1080 the quarter is 270: a center at or
                            // below 270 grows from the left, one below 810 grows from the center,
                            // and anything else grows from the right.
                            if (popup.animStyle != ActionPopup.Animation.AUTO) {
                                popup.popupWindow.animationStyle = popup.animStyle.windowAnimationStyle(onTop)
                            } else {
                                val quarter = screenWidth / 4
                                if (popupCenter <= quarter) {
                                    popup.popupWindow.animationStyle = ActionPopup.Animation.GROW_FROM_LEFT.windowAnimationStyle(onTop)
                                } else if (popupCenter > quarter && popupCenter < quarter * 3) {
                                    popup.popupWindow.animationStyle = ActionPopup.Animation.GROW_FROM_CENTER.windowAnimationStyle(onTop)
                                } else {
                                    popup.popupWindow.animationStyle = ActionPopup.Animation.GROW_FROM_RIGHT.windowAnimationStyle(onTop)
                                }
                            }
                            // With NO_GRAVITY, xPos and yPos are read as offsets from the top-left
                            // of the screen, matching the coordinates computed above.
                            popup.popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos)
                        }
                    }
                    true
                }
            }
        }
    }

    /**
     * Returns true when it has drawn the unlock slot, which tells onBindViewHolder to skip normal
     * binding. It clears the card's click and long-click handlers so that a recycled holder does
     * not keep a game's actions.
     */
    private fun handlePlus(holder: HomeGameViewHolder, position: Int): Boolean {
        // This is true only when getItemCount added the extra slot and position is that last slot.
        return if (itemCount == super.getItemCount() + 1 && position == itemCount - 1) {
            holder.binding.cardView.radius = 0f
            holder.binding.cardView.cardElevation = 0f
            holder.binding.ivGame.setImageResource(R.drawable.icon_home_game_add_tip)
            holder.binding.ivPined.gone()
            holder.binding.cardView.setOnClickListener(null)
            holder.binding.cardView.isClickable = false
            holder.binding.cardView.setOnLongClickListener(null)
            holder.binding.cardView.isLongClickable = false
            holder.binding.clRoot.setOnClickListener {
                // onSuccess runs only when the dialog reports success; closing the dialog any
                // other way changes nothing here.
                InviteEarnRewardDialog.show(activity, InviteEarnRewardDialog.FROM_RECENTLY).onSuccess = {
                    Stats.logEvent(activity, "unlock_recent_play_success")
                    val limit = Account.curRecentlyGameLimit
                    if (limit == 4 || limit == 6 || limit == 8 || limit == 10 || limit == 12 || limit == 14 ) {
                        // For the listed limits, num runs from 1 to 6. For example, a limit of 6
                        // gives (6 − 2) / 2 = 2, logged as unlock_recent_play_2.
                        val num = (Account.curRecentlyGameLimit - 2) / 2
                        Stats.logEvent(activity, "unlock_recent_play_$num")
                    }
                    Account.isShowRecentShare = false
                    notifyDataSetChanged()
                    val loadingDialog = LoadingDialog(activity)
                    loadingDialog.show()
                    activity.getViewModel(MeViewModel::class.java).getUserInfo({
                        activity.getViewModel(HomeViewModel::class.java).refreshRecentAndPinGames()
                        loadingDialog.dismiss()
                    },{
                        activity.getViewModel(HomeViewModel::class.java).refreshRecentAndPinGames()
                        loadingDialog.dismiss()
                    })
                }
            }
            // This event is logged on every bind of the slot, so scrolling it back into view logs
            // it again.
            Stats.logEvent(activity, "show_recent_play_lock")
            true
        } else {
            false
        }
    }

    /**
     * Only the two known ids act; any other id is ignored.
     */
    private fun onPopupActionSelected(adapter: HomeRecentGameAdapter, gameInfo: ItemHomeGame, action: PopupActionItem) {
        if (action.actionId == ACTION_PIN) {
            activity.getViewModel(HomeViewModel::class.java).pinOrUnpinGame(gameInfo.packageName)
        } else if (action.actionId == ACTION_DELETE) {
            ResetGameRecordDialog.show(activity, gameInfo.packageName, gameInfo.isPc)
        }
    }
}
