package com.galtario.cloudphone.me.model

/**
 * The system config (init.json, or the bundled asset); its keys are the field names.
 */
data class SystemConfig(
    val video_level: List<VideoBitrate> = emptyList(),
)
