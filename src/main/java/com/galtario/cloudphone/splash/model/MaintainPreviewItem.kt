package com.galtario.cloudphone.splash.model

/**
 * One language's notice of a coming maintenance. version and isShowDialog are not in the JSON:
 * MaintainViewModel sets them when the notice is newer than the one already shown.
 */
data class MaintainPreviewItem(
    val language: String = "",
    val title: String = "",
    val content: String = "",
    var version: Int = 0,
    var isShowDialog: Boolean = false
)
