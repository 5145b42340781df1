/*
 * Foreground and background callbacks with empty default bodies, so an implementer overrides only
 * the transitions it needs.
 */
package com.galtario.cloudphone

interface IAppForegroundObserver {
    fun toForeground() {
    }
    fun toBackground() {
    }
}
