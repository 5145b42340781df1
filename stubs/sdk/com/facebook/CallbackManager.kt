// Stand-in for the Facebook SDK's CallbackManager (the Facebook SDK is not served): hands login results to LoginManager's callback.
package com.facebook

import android.content.Intent
import com.facebook.login.LoginManager

interface CallbackManager {

    /** Returns true when the result was the login's, now handed to the registered callback. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
                LoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data)
        }
    }
}
