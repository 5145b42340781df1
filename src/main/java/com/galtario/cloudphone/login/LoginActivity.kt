/*
 * Runs the sign-in screen. The Google button starts the Google sign-in intent for a result. The
 * Facebook button starts a LoginManager login, and that result comes back through the same
 * onActivityResult and is handed to the CallbackManager. Both paths pass the provider's token to
 * LoginViewModel, which reports back through onLoginSuccess or onLoginFail. onLoginSuccess stores
 * the uid and token in every store on the IO dispatcher, then opens HomeActivity and finishes.
 * onResume refreshes the label for the selected server each time the screen is shown.
 */
package com.galtario.cloudphone.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.ActivityLoginBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.login.viewmodel.LoginViewModel
import com.galtario.cloudphone.settings.SelectServerActivity
import com.galtario.cloudphone.settings.util.ServerListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Separates the Google result from Facebook's in onActivityResult; any other request code is
 * forwarded to the Facebook callback manager.
 */
private const val RC_SIGN_IN = 10

/**
 * Passed to requestIdToken so the signed-in account carries the ID token that googleLogin sends
 * on.
 */
const val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

// The pages SettingsActivity's PRIVACY_URL and TERM_CONDITION_URL open.
private const val PRIVACY_URL = "https://web.vendor.example/privacy-policy"
private const val TERM_CONDITION_URL = "https://web.vendor.example/terms-and-conditions"

/**
 * Sign in with Google or Facebook; the backend answers with the user id and token, which are
 * stored where the splash and UserDataManager read them, then home opens.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Created once per activity and fed every activity result that is not RC_SIGN_IN, which is how
     * the registered FacebookCallback gets called.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()

        binding.clLogin.setOnClickListener {
            // Without requestIdToken the account's idToken would be null, and googleLogin would
            // get an empty string through orEmpty.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(WEB_CLIENT_ID)
                .build()
            startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, RC_SIGN_IN)
        }

        // Registered in onCreate, before the Facebook button can be pressed, so the callback is in
        // place when the result is forwarded.
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    getViewModel(LoginViewModel::class.java).facebookLogin(
                        result.accessToken.token, ::onLoginSuccess, ::onLoginFail
                    )
                }

                // A cancelled Facebook login shows nothing and leaves the user on this screen.
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    // A null message becomes an empty string, so onLoginFail shows the network
                    // error tip instead.
                    onLoginFail(error.message ?: "")
                }
            })
        binding.clLoginFacebook.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
        }

        // The test login belongs to test builds; this build has none.
        binding.btnTestLogin.gone()

        binding.clSelectServer.setOnClickListener {
            startActivity(Intent(this, SelectServerActivity::class.java))
        }
        binding.tvPrivacyPolicy.setOnClickListener { openUrl(PRIVACY_URL) }
        binding.tvTermsConditions.setOnClickListener { openUrl(TERM_CONDITION_URL) }
    }

    override fun onResume() {
        super.onResume()
        // Shows the region chosen on SelectServerActivity (or the one the list falls back to).
        lifecycleScope.launch(Dispatchers.IO) {
            val servers = ServerListRepository.getServerList(false)
            val selectedId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
            // If the stored id matches no server in the list, name is null and the generic
            // select_server string is shown.
            val name = servers.firstOrNull { it.id == selectedId }?.name
            withContext(Dispatchers.Main) {
                binding.tvSelectServer.text = name ?: getString(R.string.select_server)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != RC_SIGN_IN) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            return
        }
        try {
            // getResult throws ApiException when Google sign-in fails or is cancelled. A null
            // account still reaches googleLogin, with an empty token.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            getViewModel(LoginViewModel::class.java)
                .googleLogin(account?.idToken.orEmpty(), ::onLoginSuccess, ::onLoginFail)
        } catch (e: ApiException) {
            Timber.e(e)
            onLoginFail(e.message ?: "")
        }
    }

    private fun onLoginSuccess(uid: String?, token: String?) {
        // A missing uid or token ends here silently, with no toast and no navigation.
        val userId = uid ?: return
        val userToken = token ?: return
        // All the writes finish on IO before HomeActivity is started on Main, so home reads the
        // new uid and token.
        lifecycleScope.launch(Dispatchers.IO) {
            PublicConfig.setString(KEY_GOOGLE_MY_UID, userId)
            PublicConfig.setString("key_uid", userId)
            PersonalConfig.setUid(userId)
            PersonalConfig.setString(KEY_MY_TOKEN, userToken)
            TokenManager.uid = userId
            TokenManager.token = userToken
            Account.userId = userId
            withContext(Dispatchers.Main) {
                startActivity(Intent(this@LoginActivity, HomeActivity::class.java).apply {
                    // Tells HomeActivity it was opened straight after a login.
                    putExtra(HomeActivity.KEY_IS_FORM_LOGIN, true)
                })
                // Removes the login screen from the back stack, so Back from home does not return
                // here.
                finish()
            }
        }
    }

    private fun onLoginFail(message: String) {
        // For example, onLoginFail("") shows network_error_tip, while a non-empty message is
        // toasted as is.
        message.ifEmpty { getString(R.string.network_error_tip) }.toast(this)
    }

    private fun openUrl(url: String) {
        try {
            // With no app to handle ACTION_VIEW, the exception is caught and its message toasted;
            // an exception with a null message shows nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.message?.toast(this)
        }
    }
}
