/*
 * Singleton object with no state or functions of its own.
 */
package com.galtario.base.util

object ApiRequestUtil {
}
