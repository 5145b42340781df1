/*
 * Holds string keys for the phone quality setting, the default video bitrate and four
 * per-resolution quality entries.
 */
package com.galtario.cloudphone.phone.constants

const val KEY_PHONE_QUALITY = "key_phone_quality"
const val KEY_DEFAULT_VIDEO_BITRATE = "key_default_video_bitrate"
const val KEY_QUALITY_540 = "key_quality_540"
const val KEY_QUALITY_720 = "key_quality_720"
const val KEY_QUALITY_360 = "key_quality_360"
const val KEY_QUALITY_480 = "key_quality_480"
