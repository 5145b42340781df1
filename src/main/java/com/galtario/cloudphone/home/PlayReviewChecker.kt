package com.galtario.cloudphone.home

import androidx.fragment.app.FragmentActivity

/**
 * Changing this string orphans anything already saved under the old key.
 */
private const val KEY_LAST_SHOW_TIME = "key_last_show_time"

/**
 * Made by HomeActivity for the Play in-app review; nothing asks it to check yet.
 */
class PlayReviewChecker(val activity: FragmentActivity)
