package com.galtario.cloudphone.me.viewmodel

/**
 * Key names; every read and write of a value must use the same constant.
 */
private const val KEY_VIDEO_BITRATE = "key_video_bitrate"
private const val KEY_SYSTEM_CONFIG = "key_system_config"
