package com.galtario.cloudphone.home

/**
 * Changing this string orphans anything already saved under the old key.
 */
private const val KEY_LAST_SHOW_TIME = "key_last_show_time"
