/*
 * Holds two string key constants, read as BaseConstants.KEY_TOKEN and BaseConstants.KEY_UID.
 */
package com.galtario.base

class BaseConstants {
    companion object {
        const val KEY_TOKEN = "key_token"
        const val KEY_UID = "key_uid"
    }
}
