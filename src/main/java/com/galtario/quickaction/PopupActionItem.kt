package com.galtario.quickaction

import androidx.annotation.DrawableRes

/**
 * One action of an [ActionPopup]: its id (read back as [actionId]), its text and its icon.
 */
class PopupActionItem(val actionId: Int, val title: String?, @DrawableRes val icon: Int)
