package com.galtario.cloudphone.login

/**
 * Request code for the sign-in result; it must not clash with other request codes this activity
 * handles.
 */
private const val RC_SIGN_IN = 10

const val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
