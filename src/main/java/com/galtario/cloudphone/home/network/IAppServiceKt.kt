package com.galtario.cloudphone.home.network

import com.galtario.base.storage.PublicConfig

/**
 * Any stored id of zero or below falls back to 3.
 */
fun getSelectServerId(): Int {
    val serverId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
    return if (serverId <= 0) {
        3
    } else {
        serverId
    }
}
