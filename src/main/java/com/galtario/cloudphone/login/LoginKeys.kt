/*
 * Preference keys under which login stores the signed-in Google user's values.
 */
package com.galtario.cloudphone.login

const val KEY_GOOGLE_MY_UID = "google_my_uid"
const val KEY_MY_AVATAR = "google_avatar"
const val KEY_MY_USER_NAME = "google_user_name"
const val KEY_MY_TOKEN = "google_my_token"
