// Stand-in for the Facebook SDK's LoginManager (the Facebook SDK is not served): logs in a local device account.
package com.facebook.login

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.provider.Settings
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {

    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    /**
     * Starts the login for a result whose data carries the access token of this device's local
     * account (no Facebook app or dialog runs here): hand it back to the CallbackManager.
     */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        val intent = Intent(LOGIN_ACTION).setPackage(activity.packageName)
            .putExtra(EXTRA_ACCESS_TOKEN, "local:$deviceId")
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    internal fun onActivityResult(manager: CallbackManager, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != LOGIN_REQUEST_CODE) return false
        val callback = callbacks[manager] ?: return true
        val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
        when {
            resultCode != RESULT_OK -> callback.onCancel()
            token.isNullOrEmpty() -> callback.onError(FacebookException("no access token"))
            else -> callback.onSuccess(LoginResult(AccessToken(token)))
        }
        return true
    }

    companion object {
        const val LOGIN_ACTION = "com.facebook.login.LOGIN"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val LOGIN_REQUEST_CODE = 0xface

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
