/*
 * Logs the user out and returns to the login screen. It clears the token, signs out of Google, and
 * when sign-out completes it clears stored IDs, finishes the tracked activities and starts
 * LoginActivity.
 */
package com.galtario.cloudphone.settings.util

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.ActivityManage
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.TikTokBusiness
import com.galtario.cloudphone.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun goToLoginActivity() {
    // With no top activity the whole logout is skipped, and the token is not cleared either.
    val activity = AppLifeCycleManager.topActivity ?: return
    TokenManager.logOut()
    val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
        .build()
    TikTokBusiness.isInit
    // The listener runs after sign-out finishes, whether it succeeded or failed.
    GoogleSignIn.getClient(activity, googleSignInOptions).signOut().addOnCompleteListener {
        if (activity is FragmentActivity) {
            CoroutineScope(Dispatchers.IO).launch {
                // These keys are overwritten on an IO coroutine, and only when the top activity is
                // a FragmentActivity.
                PublicConfig.setString("google_my_uid", "")
                PublicConfig.setString("key_uid", "")
                PublicConfig.setString("google_my_token", "")
            }
        }
        ActivityManage.finishAll()
        val intent = Intent(PhoneApplication.application, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        Account.logout()
    }
}
