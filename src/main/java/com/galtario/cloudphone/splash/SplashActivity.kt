/*
 * Shows the splash screen and holds it until three checks pass: the host check, the maintenance
 * check and ad initialisation. Each check finishes on its own schedule and sets its flag, then
 * calls checkLogin. checkLogin does nothing until all three flags are true, then starts navigation
 * once. The target screen depends on the cached uid and token and on the account status. Timers on
 * the main-looper handler re-poll maintenance and put a cap on the wait for ads, and onDestroy
 * removes them.
 */
package com.galtario.cloudphone.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.TokenManager
import com.galtario.base.extensions.fullScreen
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.ILogin
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.Ads
import com.galtario.cloudphone.cache.UserDataManager
import com.galtario.cloudphone.databinding.ActivitySplashBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.login.LoginActivity
import com.galtario.cloudphone.login.manager.InstallReferrerManager
import com.galtario.cloudphone.settings.AccountCancelDeleteActivity
import com.galtario.cloudphone.settings.util.ServerListRepository
import com.galtario.cloudphone.settings.util.goToLoginActivity
import com.galtario.cloudphone.splash.viewmodel.ApiTestViewModel
import com.galtario.cloudphone.splash.viewmodel.MaintainViewModel
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    /**
     * 是否主机检测通过
     */
    private var isHostTestOk = false

    /**
     * 是否维护通过
     */
    private var isMaintainTestOk = false

    /**
     * 是否广告初始化完成
     */
    private var isAdInitOk = false

    /**
     * Set the first time checkLogin gets past all three flags, so that later calls from other
     * callbacks or from onStart cannot launch a second screen.
     */
    private var isNavigationStarted = false

    /**
     * Holds the maintenance dialog while it is shown, so that repeated maintenance results reuse
     * it rather than stacking new dialogs.
     */
    private var maintainDialog: ServerMaintainDialog? = null

    private val delayRequestMaintainRunnable = Runnable {
        requestMaintain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Another activity already sits below this one in the task, so this copy closes at once.
        // binding is then never set, and onDestroy checks for that.
        if (!isTaskRoot) {
            Timber.d("not isTaskRoot")
            finish()
            return
        }
        Timber.d("isTaskRoot")
        Timber.d("Splash 1")

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.clRoot.fullScreen()

        // Once user data is ready, logs the first-open event only if the stored flag is still
        // false, then sets the flag so the event is not logged again.
        UserDataManager.runIOAfterReady {
            lifecycleScope.launch(Dispatchers.IO) {
                if (!PublicConfig.getBoolean("key_first_login")) {
                    Stats.logEvent(this@SplashActivity, "mivevia_first_open")
                    PublicConfig.setBoolean("key_first_login", true)
                }
            }
        }

        // A result with non-empty content means maintenance is active: the dialog is shown and the
        // check is repeated later. A null or empty result clears the dialog and marks maintenance
        // as passed.
        getViewModel<MaintainViewModel>().maintainItemLiveData.observe(this) {
            if (it != null && !it.content.isNullOrEmpty()) {
                Timber.d("show ServerMaintainDialog: $it")
                if (maintainDialog == null) {
                    maintainDialog = ServerMaintainDialog.show(supportFragmentManager, it.title.orEmpty(), it.content!!)
                }
                // Removing the pending runnable first keeps at most one re-poll queued, with the
                // next one 10 seconds after the latest result.
                handler.removeCallbacks(delayRequestMaintainRunnable)
                handler.postDelayed(delayRequestMaintainRunnable, 10_000L)
            } else {
                Timber.d("Splash 4")
                maintainDialog?.dismissAllowingStateLoss()
                maintainDialog = null
                isMaintainTestOk = true
                checkLogin()
            }
        }

        UserDataManager.runMainAfterReady {
            Timber.d("Splash 2")
            requestMaintain()
        }
        // The host check runs as a separate ready-task. When getApi calls back, the host flag is
        // set.
        UserDataManager.runMainAfterReady {
            Timber.d("Splash 3")
            getViewModel<ApiTestViewModel>().getApi {
                Timber.d("Splash 5")
                isHostTestOk = true
                checkLogin()
            }
        }

        // When ads report success, the 2.5 s fallback timer is cancelled so it does not fire
        // later.
        Ads.initSuccessCallback = {
            Timber.d("Splash 7")
            handler.removeCallbacks(adInitRunnable)
            isAdInitOk = true
            checkLogin()
        }

        // Ad initialisation and the server list fetch run on an IO coroutine, so they do not block
        // the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.d("Splash 6")
            Ads.init(this@SplashActivity)
            ServerListRepository.getServerList(true)
        }

        // Fallback: if ads have not called back within 2500 ms, adInitRunnable sets the ad flag
        // anyway, so the splash never waits on ads for longer than that.
        handler.postDelayed(adInitRunnable, 2500L)

        installReferrerManager = InstallReferrerManager(this)
    }

    private fun requestMaintain() {
        // The completion lambda also sets the maintenance flag. This is in addition to the
        // observer above.
        getViewModel<MaintainViewModel>().getMaintainInfo {
            isMaintainTestOk = true
            checkLogin()
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val adInitRunnable = Runnable {
        isAdInitOk = true
        checkLogin()
    }

    private var installReferrerManager: InstallReferrerManager? = null

    override fun onStart() {
        super.onStart()

        // Calls checkLogin again in case every flag was already set while the activity was
        // stopped. isNavigationStarted stops a repeat launch.
        checkLogin()

        // Any exception from connecting to the install referrer is swallowed, so the splash flow
        // goes on.
        runCatching {
            installReferrerManager?.connect()
        }
    }

    /**
     * Navigation waits for three flags: host check, maintenance check and ad init. Each completion
     * path calls this, so whichever finishes last starts navigation. onStart calls it too; once
     * navigation has started, later calls return without starting it again.
     */
    private fun checkLogin() {
        if (!isHostTestOk) {
            Timber.d("isHostTestOk: false")
            return
        }
        if (!isMaintainTestOk) {
            Timber.d("isMaintainTestOk: false")
            return
        }
        if (!isAdInitOk) {
            Timber.d("isAdInitOk: false")
            return
        }
        if (isNavigationStarted) return
        isNavigationStarted = true
        // Registers what happens when a token expires: a toast on the current top activity, then
        // the login screen. If there is no top activity, nothing happens.
        LoginUtil.init(object : ILogin {
            override fun showLoginDialog() {
                val topActivity = AppLifeCycleManager.topActivity ?: return
                "Token is expired".toast(topActivity)
                goToLoginActivity()
            }
        })

        Timber.d("Splash 8")
        // Reads the stored credentials off the main thread. Every screen change is then posted
        // back to the main-looper handler.
        lifecycleScope.launch(Dispatchers.IO) {
            val activity = this@SplashActivity
            if (loadCacheUser()) {
                Timber.d("Splash 9")
                // 98: account is pending deletion
                if (Account.status == 98) {
                    // destroyAt is in seconds and is compared in milliseconds. For example, a
                    // destroyAt of 1000 becomes 1,000,000 ms. A time already past goes to login;
                    // otherwise the user goes to the cancel-deletion screen.
                    if (Account.destroyAt * 1000L < System.currentTimeMillis()) {
                        Timber.d("Splash 10")
                        handler.post {
                            goToLoginActivity()
                        }
                    } else {
                        Timber.d("Splash 11")
                        handler.post {
                            activity.startActivity(Intent(activity, AccountCancelDeleteActivity::class.java))
                            // A transition of 0, 0 turns off the enter and exit animations, so the
                            // splash hands over with no visible transition.
                            activity.overridePendingTransition(0, 0)
                            activity.finish()
                        }
                    }
                } else {
                    Timber.d("Splash 12")
                    handler.post {
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                }
            } else {
                Timber.d("Splash 13")
                handler.post {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Returns true only when both the uid and the token are stored and non-empty. In that case it
     * first copies them into PersonalConfig, TokenManager and Account. If either is missing, it
     * returns false and changes nothing.
     */
    private fun loadCacheUser(): Boolean {
        val uid = PublicConfig.getString("key_uid")
        if (uid.isNullOrEmpty()) return false

        val token = PersonalConfig.getString("google_my_token")
        if (token.isNullOrEmpty()) return false

        PersonalConfig.setUid(uid)
        TokenManager.uid = uid
        TokenManager.token = token
        Account.userId = uid

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes both timers so that neither the maintenance re-poll nor the ad fallback runs
        // after the activity is gone.
        handler.removeCallbacks(delayRequestMaintainRunnable)
        handler.removeCallbacks(adInitRunnable)
        // Only an instance that passed the task-root check set the Ads callback. An empty lambda
        // then stops a late ad result from reaching this destroyed activity.
        if (::binding.isInitialized) {
            Ads.initSuccessCallback = {}
        }

        runCatching {
            installReferrerManager?.disconnect()
        }
        installReferrerManager = null
    }
}
