/*
 * Holds one server's numeric id and name. Lists of these are cached as JSON.
 */
package com.galtario.cloudphone.settings.util

data class ServerOption(
    val id: Int,
    val name: String
)
