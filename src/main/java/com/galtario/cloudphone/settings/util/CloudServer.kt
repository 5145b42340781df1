/*
 * Supplies a default server ID and a fixed list of server IDs paired with region labels.
 */
package com.galtario.cloudphone.settings.util

object CloudServer {
    /**
     * The value 3 matches the Asia entry in fallbackList.
     */
    const val DEFAULT_SERVER_ID = 3

    fun fallbackList(): List<ServerOption> = listOf(
        ServerOption(21, "South America"),
        ServerOption(22, "US West"),
        ServerOption(23, "US East"),
        ServerOption(3, "Asia"),
        ServerOption(42, "Europe East"),
        ServerOption(41, "Europe West")
    )
}
