package com.galtario.cloudphone.splash.model

/**
 * One language's blocking maintenance notice; empty content means no maintenance.
 */
data class MaintainItem(
    val language: String? = null,
    val title: String? = null,
    val content: String? = null
)
