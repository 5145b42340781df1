package com.galtario.quickaction

import androidx.annotation.DrawableRes

/**
 * One action of an [ActionPopup]: its id (read back as [d]), its text and its icon.
 */
class PopupActionItem(val d: Int, val title: String?, @DrawableRes val icon: Int)
