// Stand-in for the Google Sign-In client's GoogleSignIn (play-services-auth is not served): signs in a local account.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(activity, options)

    /**
     * The account that the sign-in intent carries back as its result data; a result without one
     * (the user backed out) fails with CANCELED.
     */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra(GoogleSignInClient.EXTRA_ID)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        val email = data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL)
        val account = GoogleSignInAccount.zaa(
            id,
            data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN),
            email,
            email?.substringBefore('@'),
            null,
            null,
            null,
            data.getLongExtra(GoogleSignInClient.EXTRA_EXPIRES, 0L),
            id,
            HashSet<Any?>()
        )
        return Tasks.forResult(account)
    }
}
