/*
 * Runs the cloud play screen. onCreate reads the launch extras, builds the idle and time-left
 * watchdogs, and picks the HM or Mivevia presenter together with its matching quality watchdog. It
 * then hands one shared handler to the assistant controller and the connection UI coordinator.
 * observeSession queries the queue 5 s after each queued connect response until a type 1 response
 * arrives, and starts the foreground service on the first CONNECTED. Lifecycle callbacks are
 * forwarded to the presenter. onDestroy stops the service if it was started and, when finishing,
 * asks the home screen to disconnect the session.
 */
package com.galtario.cloudphone.phone.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.ad.NativeAdManager
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.ActivityPhoneBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.viewmodel.ChangeServerViewModel
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.phone.manager.ConnectError
import com.galtario.cloudphone.phone.manager.HMGamingManager
import com.galtario.cloudphone.phone.manager.HMVideoQualityWatchDog
import com.galtario.cloudphone.phone.manager.IGamingPresenter
import com.galtario.cloudphone.phone.manager.MiveviaGamingManager
import com.galtario.cloudphone.phone.manager.VideoQualityRecord
import com.galtario.cloudphone.phone.manager.VideoQualityWatchdog
import com.galtario.cloudphone.phone.manager.showPlayBreakTip
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.model.PhoneConstants
import com.galtario.cloudphone.phone.service.GameForegroundService
import com.galtario.cloudphone.phone.viewmodel.ConnectErrorViewModel
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.phone.watchdog.ActionKeepStreamingWatchDog
import com.galtario.cloudphone.phone.watchdog.FreeUserTimeLeftWatchDog
import com.galtario.cloudphone.phone.watchdog.IUserTimeLeftWatchDog
import com.galtario.cloudphone.phone.watchdog.PermanentUserTimeLeftWatchDog
import com.galtario.cloudphone.stats.DataStatistic
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.test.KEY_SELECT_LOCALE_SERVER_ID
import kotlinx.coroutines.launch

/**
 * When true, readExtras replaces the game with PACKAGE_NAME; isDebug starts from this value.
 */
private const val IS_DEBUG = false
private const val PACKAGE_NAME = "com.mivevia.rootdemo"
private const val DEFAULT_ENTER_HM = false
/**
 * Delay, in milliseconds, before non-critical startup work runs.
 */
private const val STARTUP_NON_CRITICAL_TASK_DELAY_MS = 1_200L

private const val DEFAULT_COORDINATOR_URL: String = ""

/**
 * Seconds of idle time left when the inactivity tip is shown.
 */
private const val INACTIVITY_TIP_LEFT_MS = 120_000L

/**
 * Interval of the queue position query while the connect answer says queued.
 */
private const val QUERY_QUEUE_INTERVAL_MS = 5_000L

/**
 * 玩机页面: streams one cloud game through the gaming presenter, from connect to exit.
 */
class PhoneActivity : AppCompatActivity() {

    lateinit var binding: ActivityPhoneBinding
    /**
     * Main-thread handler shared with the assistant controller and the connection coordinator;
     * stopAllDelayMsg clears every callback on it, theirs included.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Launch values that readExtras copies from the intent; a missing extra gives an empty string
     * or false, except isFitLongEdge, which defaults to true.
     */
    var pkgName = ""
    var androidId = ""
    var gameName = ""
    private var gameIcon = ""
    private var isShowBuy = false
    private var isShowQueue = false
    var isPaid = false
    var isFitLongEdge = true
    var isSupportRotateSensor = false
    var isPermanentTimeUser = false
    var isSupportMic = false
    var isHighPerformance = false
    var isSensitive = false
    var isTXRollback = false
    var isMiveviaRollback = false
    var isShowBuyBonus = false
    private var isShowRestart = false
    private var restartTips = ""

    /**
     * A test user with a chosen coordinator turns this on later, after the PACKAGE_NAME swap has
     * already been checked.
     */
    var isDebug = IS_DEBUG
    var coordinatorUrl = DEFAULT_COORDINATOR_URL

    /**
     * Set by VideoQualityWatchdog from the debug-mode setting.
     */
    var debugMode = false
    var maxBitrate: String? = null
    var ratio = 1f
    var cloudWidth = 0
    var cloudHeight = 0

    var connectErrorViewModel: ConnectErrorViewModel? = null
    lateinit var keepStreamingWatchDog: ActionKeepStreamingWatchDog
    lateinit var userTimeLeftWatchDog: IUserTimeLeftWatchDog
    lateinit var videoQualityRecord: VideoQualityRecord
    private lateinit var videoQualityWatchDog: VideoQualityWatchdog
    private lateinit var phoneViewModel: PhoneViewModel
    private lateinit var gamingPresenter: IGamingPresenter
    private lateinit var nativeAdManager: NativeAdManager
    private lateinit var assistantController: PhoneAssistantController
    private lateinit var connectionUiCoordinator: PhoneConnectionUiCoordinator
    /**
     * Each of these flags lets its action happen only once per activity instance.
     */
    private var isQueueTipShown = false
    private var isGameStuckTipShown = false
    private var isServiceStarted = false

    /**
     * Runnables are kept as fields so removeCallbacks can cancel the pending copy before a new
     * post.
     */
    private val retryConnectRunnable = Runnable { gamingPresenter.reconnect() }
    private val queryQueueRunnable = Runnable { gamingPresenter.queryQueue() }
    private val hideTopTipRunnable = Runnable { binding.tvTopTip.gone() }

    fun isDebugMode() = debugMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must run after setContentView, because it writes to binding, and before the watchdogs,
        // whose type depends on isPermanentTimeUser.
        readExtras()

        phoneViewModel = getViewModel(PhoneViewModel::class.java)
        connectErrorViewModel = getViewModel(ConnectErrorViewModel::class.java)
        // The first lambda gets each time-left report and the second runs when idle time is used
        // up; both read gamingPresenter only when called, so it must be assigned below by then.
        keepStreamingWatchDog = ActionKeepStreamingWatchDog(this, { timeLeft ->
            if (timeLeft == INACTIVITY_TIP_LEFT_MS) {
                showInActivityTip(InActivityTipDialog.TIP_TAG, getString(R.string.streaming_left_120s_tip))
            }
        }) {
            // 长时间无操作，断开连接
            phoneViewModel.errorCode.value = PhoneConstants.ERR_CODE_STREAMING_INACTIVITY
            // Stops with an empty callback; the kick-out dialog, not the stop, finishes the
            // activity when it is dismissed.
            gamingPresenter.stop {}
            showInActivityTip(InActivityTipDialog.KICK_OUT_TAG, getString(R.string.streaming_left_none_tip)) {
                finish()
            }
        }
        // Permanent and free users get different watchdogs, and both report through
        // onTimeLeftToast and onTimeLeft.
        userTimeLeftWatchDog = if (isPermanentTimeUser) {
            PermanentUserTimeLeftWatchDog(this, ::onTimeLeftToast, ::onTimeLeft)
        } else {
            FreeUserTimeLeftWatchDog(this, ::onTimeLeftToast, ::onTimeLeft)
        }
        videoQualityRecord = VideoQualityRecord(this)
        // The assistant's stream quality list: the levels the home screen stored, or the built-in ones.
        getViewModel(MeViewModel::class.java).loadSystemConfig()

        // A game the user confirmed on the special-server screen (which lists the games with
        // has_hm_rollback) plays on the rollback server, unless home chose a TX or Mivevia rollback.
        val isHmRollback = pkgName in ChangeServerViewModel.userHmRollbackGames()
        // Both branches set videoQualityWatchDog along with the presenter, and observeConnect
        // needs it below.
        gamingPresenter = if (isHmRollback && !isTXRollback && !isMiveviaRollback) {
            videoQualityWatchDog = HMVideoQualityWatchDog(this)
            HMGamingManager(this)
        } else {
            videoQualityWatchDog = VideoQualityWatchdog(this)
            MiveviaGamingManager(this)
        }
        gamingPresenter.setListeners()
        gamingPresenter.observeLiveData()

        nativeAdManager = NativeAdManager(this)
        // These lambdas read serverId, the quality record and the toast check at call time, so
        // later changes are seen; a missing serverId counts as 0.
        assistantController = PhoneAssistantController(
            this, binding, handler, gamingPresenter, pkgName, DEFAULT_ENTER_HM, isShowRestart,
            restartTips, { (phoneViewModel.serverId.value ?: 0).toLong() },
            { videoQualityRecord.clear() }, { userTimeLeftWatchDog.resetToastCheck() }
        )
        connectionUiCoordinator = PhoneConnectionUiCoordinator(
            this, binding, handler, pkgName, nativeAdManager,
            onUpdateGameNativeAdState = { nativeAdManager.renderCachedAdsIfPossible() },
            onShowInGameStuckDialog = ::showGameStuckTip,
            onShowAssistantCircle = { assistantController.showAssistantCircle() },
            onRetryConnect = ::retryConnect,
            getServerId = { phoneViewModel.serverId.value ?: 0 }
        )
        observeSession()
        connectionUiCoordinator.observeConnect(
            phoneViewModel, connectErrorViewModel, gamingPresenter, videoQualityWatchDog, videoQualityRecord
        )
        userTimeLeftWatchDog.start()

        // PhoneTouchLayout calls this before its children see the event, so every touch on the
        // stream resets the presenter's input timer and touches the floating assistant view.
        binding.rootLayout.onTouch = {
            gamingPresenter.resetInputTimer(false)
            assistantController.touchScreenFloatingView()
        }
        // Back never leaves at once: it asks for confirmation, then stops the presenter and
        // finishes inside the stop callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ExitGameConfirmDialog.show(this@PhoneActivity) {
                    gamingPresenter.stop { finish() }
                }
            }
        })
        // Binding the assistant panel waits 1.2 s, and a stopAllDelayMsg before then cancels it.
        handler.postDelayed({
            assistantController.bindAssistantPanel()
        }, STARTUP_NON_CRITICAL_TASK_DELAY_MS)
    }

    /**
     * Test-user overrides run last, so they win over the intent's values.
     */
    private fun readExtras() {
        pkgName = intent.getStringExtra("key_pkg_name") ?: ""
        androidId = intent.getStringExtra("key_android_id") ?: ""
        gameName = intent.getStringExtra("key_game_name") ?: ""
        gameIcon = intent.getStringExtra("key_game_icon") ?: ""
        isShowBuy = intent.getBooleanExtra("key_show_buy", false)
        isShowQueue = intent.getBooleanExtra("key_is_show_queue", false)
        isPaid = intent.getBooleanExtra("key_is_paid", false)
        isFitLongEdge = intent.getBooleanExtra("key_is_fit_long_edge", true)
        isSupportRotateSensor = intent.getBooleanExtra("key_is_support_rotate_sensor", false)
        isTXRollback = intent.getBooleanExtra("KEY_IS_HAS_TX_ROLLBACK", false)
        isMiveviaRollback = intent.getBooleanExtra("KEY_IS_HAS_MIVEVIA_ROLLBACK", false)
        isPermanentTimeUser = intent.getBooleanExtra("KEY_IS_PERMANENT_USER", false)
        isSupportMic = intent.getBooleanExtra("KEY_IS_SUPPORT_MIC", false)
        isHighPerformance = intent.getBooleanExtra("KEY_IS_HIGH_PERFORMANCE", false)
        isSensitive = intent.getBooleanExtra("KEY_IS_SENSITIVE", false)
        isShowRestart = intent.getBooleanExtra("KEY_IS_SHOW_RESTART", false)
        restartTips = intent.getStringExtra("KEY_RESTART_TIPS") ?: ""
        isShowBuyBonus = intent.getBooleanExtra("KEY_SHOW_BUY_BONUS", false)
        // Checked before the test-user block, so a test user whose coordinator turns isDebug on
        // keeps the chosen test game rather than PACKAGE_NAME.
        if (isDebug) {
            pkgName = PACKAGE_NAME
        }
        // A test user plays with TestSelectGameActivity's choices: its game, its server region
        // (the saved region is ignored for test users), and a coordinator other than "none" that
        // the session connects to directly, as in debug.
        if (Account.isTestUser) {
            // When no game is stored, the intent's package is kept.
            pkgName = PersonalConfig.getString("TestSelectGameActivity_SELECT_GAME") ?: pkgName
            // Only a positive stored server id overrides; 0 or less leaves serverId as it was.
            PersonalConfig.getInt(KEY_SELECT_LOCALE_SERVER_ID).takeIf { it > 0 }
                ?.let { getViewModel(PhoneViewModel::class.java).serverId.value = it }
            PersonalConfig.getString("TestSelectGameActivity_SELECT_COORDINATOR")?.takeIf { it != "none" }?.let {
                coordinatorUrl = it
                isDebug = true
            }
        }
        binding.viewPhoneLoading.bottomTip(intent.getStringExtra("KEY_LOADING_DESC"))
        binding.tvUid.text = Account.userId
    }

    private fun observeSession() {
        // Type 1 carries the coordinator; any other type means the session waits in the queue.
        phoneViewModel.connectResponseLiveData.observe(this) {
            // Every new response cancels the pending query first, so at most one query waits; a
            // type 1 response then ends the polling.
            handler.removeCallbacks(queryQueueRunnable)
            if (it.type == 1) return@observe
            // The queue dialog shows only once, with the position and wait of the first queued
            // response, and only if the launcher asked for it.
            if (isShowQueue && !isQueueTipShown) {
                isQueueTipShown = true
                QueueTipDialog.show(this, gameName, gameIcon, isShowBuy, it.position, it.waitingTime)
            }
            // Each queued response schedules the next query 5 s later; for example, responses at 0
            // s and 5.2 s give queries at 5 s and 10.2 s.
            handler.postDelayed(queryQueueRunnable, QUERY_QUEUE_INTERVAL_MS)
        }
        // A server code without its own dialog is kept as the connect error, so the retry window
        // ends in the connect error dialog.
        phoneViewModel.errorCode.observe(this) {
            // Zero and negative codes are ignored; 4000 is the code connectPhone posts when the
            // response carried a negative code.
            if (it > 0 && it != 4000) {
                connectErrorViewModel?.connectError?.value = ConnectError(it, ConnectError.codeToMsg(it))
            }
        }
        phoneViewModel.isNetworkBad().observe(this) {
            if (it) binding.clBadNetwork.show() else binding.clBadNetwork.gone()
        }
        phoneViewModel.connectStatus.observe(this) {
            // If CONNECTED is posted more than once, startGameService starts the service only the
            // first time.
            if (it == ConnectStatus.CONNECTED) startGameService()
        }
    }

    /**
     * Minutes for the toasts; 0 ends the session with the free time end dialog.
     */
    private fun onTimeLeftToast(minutes: Long) {
        // A positive count only shows a toast; 0 or a negative count ends the session.
        if (minutes > 0) {
            getString(R.string.game_time_left, minutes).toast(this)
            return
        }
        // Sets ERR_CODE_NO_TIME before stopping; the stop callback here does nothing.
        phoneViewModel.errorCode.value = PhoneConstants.ERR_CODE_NO_TIME
        gamingPresenter.stop {}
        // A later zero report adds no second dialog while a fragment with the class's simple name
        // as its tag is present.
        if (supportFragmentManager.findFragmentByTag(FreeTimeEndDialog::class.java.simpleName) == null) {
            FreeTimeEndDialog.show(this)
        }
    }

    /**
     * Updates the time label and passes the same minute count to the assistant's floating ad.
     */
    private fun onTimeLeft(minutes: Long) {
        binding.tvTimeLeft.show()
        binding.tvTimeLeft.text = getString(R.string.time_left, minutes)
        assistantController.showFloatAd(minutes)
    }

    /**
     * One dialog per tag: a call whose tag is already shown is dropped along with its onDismiss.
     * The tags are separate, so a kick-out or exit tip can appear while the idle tip is up.
     */
    private fun showInActivityTip(tag: String, content: String, onDismiss: (() -> Unit)? = null) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val dialog = InActivityTipDialog().apply {
            arguments = Bundle().apply { putString("key_content", content) }
            this.onDismiss = onDismiss
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        }
        addFragment(dialog, tag)
    }

    private fun showGameStuckTip() {
        // Shows at most once per activity, and only when the launcher enabled restart tips and
        // supplied their text.
        if (isGameStuckTipShown || !isShowRestart || restartTips.isEmpty()) return
        // "Don't remind" stores the time it was checked for this game and tip.
        if (PersonalConfig.getLong(GameStuckRestartTip.getPlayTimeKey(pkgName, restartTips)) > 0L) return
        isGameStuckTipShown = true
        GameStuckRestartTip.show(this, restartTips, pkgName)
    }

    private fun startGameService() {
        if (isServiceStarted) return
        isServiceStarted = true
        // Notification channels exist from API 26 (O); creating one that already exists does not
        // make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(
                    "cloud_moon_gaming", getString(R.string.running_in_background),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        startService(Intent(this, GameForegroundService::class.java).apply {
            action = GameForegroundService.ACTION_START_SERVICE
        })
    }

    /**
     * Clears every runnable and message on the shared handler: queue queries, reconnects, the top
     * tip hide, the delayed panel binding, and anything the controller and coordinator posted.
     */
    fun stopAllDelayMsg() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A session that dropped while the user was nearly idle for too long ends with the exit tip.
     */
    fun checkShowInActivityExitDialog() {
        // Uses EXIT_TAG, separate from the kick-out tag, and finishes the activity when the tip is
        // dismissed.
        if (keepStreamingWatchDog.isNearlyLongTermScreenInactivity()) {
            showInActivityTip(InActivityTipDialog.EXIT_TAG, getString(R.string.streaming_left_none_tip)) {
                finish()
            }
        }
    }

    fun startSessionStats() {
        Stats.logEvent(this, "start_game")
        DataStatistic.sendCounterMetrics("start_game", pkgName)
    }

    /**
     * Collapses bursts of calls: calls at 0 ms and 600 ms leave one reconnect at 1600 ms.
     */
    fun retryConnect() {
        handler.removeCallbacks(retryConnectRunnable)
        handler.postDelayed(retryConnectRunnable, 1000)
    }

    /**
     * Each call restarts the 3 s hide timer, so the tip hides 3 s after the last call.
     */
    fun topTipShow() {
        binding.tvTopTip.show()
        handler.removeCallbacks(hideTopTipRunnable)
        handler.postDelayed(hideTopTipRunnable, 3000)
    }

    fun showCode10001() {
        // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch { showPlayBreakTip(this@PhoneActivity) }
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle callback calls super first, then forwards to the presenter.
        gamingPresenter.onStart()
    }

    override fun onRestart() {
        super.onRestart()
        gamingPresenter.onReStart()
    }

    override fun onResume() {
        super.onResume()
        gamingPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        gamingPresenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        gamingPresenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        gamingPresenter.onDestroy()
        assistantController.onDestroy()
        nativeAdManager.destroy("activity_destroy")
        stopAllDelayMsg()
        // Stops the service only if startGameService started it, using ACTION_STOP_SERVICE on the
        // same service.
        if (isServiceStarted) {
            startService(Intent(this, GameForegroundService::class.java).apply {
                action = GameForegroundService.ACTION_STOP_SERVICE
            })
        }
        // The home screen ends the session on the server (/phone/disconnect).
        if (isFinishing) {
            // Sent only on a real finish, not on a configuration-change recreate, so a rotation
            // keeps the server session.
            sendBroadcast(Intent("com.galtario.cloudphone.home.HomeActivity.HomeBroadcastReceiver").apply {
                putExtra("action", "disconnect_game")
                putExtra("android_id", androidId)
                putExtra("game_name", pkgName)
            })
        }
    }
}
