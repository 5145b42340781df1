package com.galtario.cloudphone.splash.model

/**
 * The maintenance document: the window in epoch milliseconds, its version, and the texts by
 * language, shown as a preview before start_time and as a blocking notice until end_time.
 */
data class MaintainResponse(
    val start_time: Long = 0,
    val end_time: Long = 0,
    val version: Int = 0,
    val preview: List<MaintainPreviewItem> = emptyList(),
    val maintain: List<MaintainItem> = emptyList()
)
