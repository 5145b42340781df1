// Stand-in for the Google Sign-In client's GoogleSignInClient (play-services-auth is not served): a local account, an unsigned id token.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import org.json.JSONObject

class GoogleSignInClient internal constructor(
    private val context: Context,
    private val options: GoogleSignInOptions
) {

    /**
     * Carries the signed-in account: the options' account, else the device's first Google
     * account, else local@localhost. Hand it back as the activity result's data (no account
     * picker runs here); GoogleSignIn.getSignedInAccountFromIntent reads it. The id is stable for
     * an account name; the id token, when the options ask for one, is an unsigned JWT whose
     * payload holds iss, aud (the server client id), sub (the id), email, iat and exp.
     */
    val signInIntent: Intent
        get() {
            val email = options.account?.name
                ?: AccountManager.get(context).getAccountsByType("com.google").firstOrNull()?.name
                ?: "local@localhost"
            val id = (UUID.nameUUIDFromBytes(email.toByteArray()).mostSignificantBits ushr 1).toString()
            val now = System.currentTimeMillis() / 1000
            val intent = Intent(SIGN_IN_ACTION).setPackage(context.packageName)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_EXPIRES, now + 3600)
            if (options.isIdTokenRequested) {
                val payload = JSONObject().put("iss", "localhost").put("aud", options.serverClientId)
                    .put("sub", id).put("email", email).put("iat", now).put("exp", now + 3600)
                intent.putExtra(EXTRA_ID_TOKEN, "${encode("""{"alg":"none","typ":"JWT"}""")}.${encode(payload.toString())}.")
            }
            return intent
        }

    /** Nothing stays signed in on this side, so signing out completes at once. */
    fun signOut(): Task<Void> = Tasks.forResult(null)

    private fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    internal companion object {
        const val SIGN_IN_ACTION = "com.google.android.gms.auth.api.signin.SIGN_IN"
        const val EXTRA_ID = "id"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_ID_TOKEN = "id_token"
        const val EXTRA_EXPIRES = "expires"
    }
}
