package com.galtario.quickaction

/**
 * Told which action of an [ActionPopup] was tapped, and its index among the actions.
 */
interface OnActionItemClickListener<T> {
    fun onClick(item: T, itemPosition: Int)
}
