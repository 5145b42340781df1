/*
 * Extension helpers that run the block only when the receiver matches, then return the receiver
 * for chaining.
 */
package com.galtario.base.extensions

inline fun Boolean.isTrue(block: () -> Unit): Boolean {
    if (this) block.invoke()
    return this
}

inline fun Boolean.isFalse(block: () -> Unit ): Boolean {
    if (!this) block.invoke()
    return this
}
