/*
 * Defines one resolution key string and four resolution label strings in the interface's companion
 * object.
 */
package com.galtario.cloudphone.settings.constants

interface ResolutionConstants {
    companion object{
        const val KEY_RESOLUTION = "key_resolution"
        const val RESOLUTION_1080P = "1080P"
        const val RESOLUTION_720P = "720P"
        const val RESOLUTION_540P = "540P"
        const val RESOLUTION_480P = "480P"
    }
}
