/*
 * Runs a cloud gaming session for PhoneActivity through the SDK's shared manager and helper
 * singletons. The constructor configures the user, start parameters and the shared
 * CloudGamingConfig. connect asks PhoneViewModel to request a session, and observeLiveData hands
 * the returned coordinator addresses to the cloud gaming view's play or reconnect. setListeners
 * routes SDK callbacks (connect results, disconnects, the data channel, quality reports, custom
 * messages) into PhoneViewModel LiveData, activity watchdogs and statistics, while the lifecycle
 * methods forward to the view. Short video capture is coordinated with RecordMp4WatchDog and an
 * orientation listener, and because the activity is held weakly, every entry point returns quietly
 * once it is gone.
 */
package com.galtario.cloudphone.phone.manager

import android.Manifest
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.hjq.permissions.XXPermissions
import com.google.gson.JsonObject
import com.mivevia.nenlysdk.MiveviaCloudGamingHelper
import com.mivevia.nenlysdk.MiveviaSDKManager
import com.mivevia.nenlysdk.constants.Environment
import com.mivevia.nenlysdk.entity.CloudGamingConfig
import com.mivevia.nenlysdk.entity.UserConfig
import com.mivevia.nenlysdk.entity.VideoQuality
import com.mivevia.nenlysdk.listener.ConnectResultListener
import com.mivevia.nenlysdk.listener.IDataChannelListener
import com.mivevia.nenlysdk.widget.MiveviaCloudGamingView
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.observeOnlyOnce
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.GsonUtil
import com.galtario.cloudphone.R
import com.galtario.cloudphone.anr.ANRHandler
import com.galtario.cloudphone.anr.AnrIgnoreDevice
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.Ads
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.model.ClientNotification
import com.galtario.cloudphone.phone.model.PhoneConstants
import com.galtario.cloudphone.phone.ping.Ping
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.ui.CloudLoginGoogleTipDialog
import com.galtario.cloudphone.phone.ui.GetExtraPlayTimeDialog
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.phone.watchdog.RecordMp4WatchDog
import com.galtario.cloudphone.share.manager.TikTokVideoGenerator
import com.galtario.cloudphone.stats.DataStatistic
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.video.TransferY4mToMp4

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

//Cloud Gaming manager, connect
class MiveviaGamingManager(activity: PhoneActivity) : IGamingPresenter {

    /**
     * Held weakly because SDK listeners and coroutines capture this manager; each method re-reads
     * it through getActivity and stops on null.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Assigned near the end of init, after the config work; every use goes through safe calls or a
     * local null check.
     */
    private var phoneViewModel: PhoneViewModel? = null
    /**
     * Created by recordTiktokVideo, which disables and replaces any earlier one;
     * onComposeSourceGenerated disables it and sets it to null.
     */
    private var landListener: OrientationEventListener? = null
    /**
     * Built in init; its two callbacks drive what happens after a moment or a capture source has
     * been generated.
     */
    private var recordMp4WatchDog: RecordMp4WatchDog
    private var isMaybeRecordCrash = false
    /**
     * Removed from the activity handler in onConnectSuccess, so a queued reconnect does not run
     * once a session is up.
     */
    private val retryConnectRunnable = Runnable {
        reconnect()
    }
    /**
     * Set to true before each capture starts and read by onComposeSourceGenerated: true composes
     * the video, false discards the source.
     */
    internal var isVideoAlwaysLand: Boolean = true

    /**
     * Makes sure that while connect waits for the cloud view's first layout, only one retry is
     * posted, however many times connect is called.
     */
    private var waitingForCloudViewMeasure = false

    /**
     * One listener instance shared by every play and reconnect call in this class.
     */
    private val allocateResultListener = MiveviaGamingManagerAllocateResultListener()

    fun getActivity(): PhoneActivity? = activityRef.get()

    /**
     * Only the connect response is observed here; debug builds skip it because connect and
     * reconnect then set the coordinators from activity.coordinatorUrl.
     */
    override fun observeLiveData() {
        val activity = getActivity() ?: return

        // 连接状态监听
        phoneViewModel?.connectResponseLiveData?.observe(activity) {
            if (activity.isDebug) {
                return@observe
            }
            // Only a response of type 1 carries coordinator data; any other type is ignored.
            if (it.type == 1) {
                // The config is fetched from the SDK manager each time instead of being kept in a
                // field, and the values written here are set before play or reconnect is called
                // below.
                val config = MiveviaSDKManager.getManager().obtainCloudGamingConfig()
                config.setCoordinatorHost(it.coordinatorHost)
                config.setCoordinatorTunnel(it.coordinatorTunnel)
                config.setCoordinatorCloudfront(it.coordinatorCloudFront)
                config.setAndroidInstanceId(it.androidInstanceId)
                config.setSessionId(it.userSessionId)
                config.setLocale(TokenManager.locale)
                Timber.d("coordinator candidates from connect response host=${it.coordinatorHost}, tunnel=${it.coordinatorTunnel}, cloudfront=${it.coordinatorCloudFront}")
                // CONNECTING marks the first connect and uses play; any other status, such as the
                // RECONNECTING posted by reconnect, uses reconnect.
                if (phoneViewModel?.connectStatus?.value == ConnectStatus.CONNECTING) {
                    Timber.d("connect to coordinator race start by play()")
                    activity.binding.cloudGaming.play(allocateResultListener)
                } else {
                    Timber.d("connect to coordinator race start by reconnect()")
                    activity.binding.cloudGaming.reconnect(allocateResultListener)
                }
            }
        }
    }

    /**
     * Order matters here: the SDK environment is initialised before the config is obtained and
     * tuned, and the resolution limits set below must be in place before getCloudScreenResolution
     * reads them.
     */
    init {
        val userConfig = UserConfig()
        userConfig.setUserId(activity.androidId)

        val extParams = mutableMapOf<String, String>()
        extParams.put("language", activity.resources.configuration.locale.language)
        // Only test users who also have the personal flag set get use_remote_input in the start
        // parameters.
        if (Account.isTestUser && PersonalConfig.getBoolean("is_use_local_input_for_test")) {
            extParams.put("use_remote_input", "true")
        }

        // The mic is used only when the public setting is on, RECORD_AUDIO is granted and the game
        // supports the mic; the on/off stat is logged only for games that support it.
        val isStartMic =
            (PublicConfig.getBoolean("KEY_IS_USE_RECORD_AUDIO")
                && XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO))
        val isMic = activity.isSupportMic && isStartMic
        if (activity.isSupportMic) {
            if (isStartMic) {
                Stats.logEvent(activity, "start_game_mic_on")
            } else {
                Stats.logEvent(activity, "start_game_mic_off")
            }
        }
        MiveviaSDKManager.getManager().initEnvironment("APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", Environment.DEBUG)
            .setStartParams(extParams)
            .init(activity, userConfig, activity.pkgName)

        val cloudGamingConfig = MiveviaSDKManager.getManager().obtainCloudGamingConfig()
        // Sets a long-edge limit of 720; getCloudScreenResolution later caps the stream size by
        // resolutionLongEdge or resolutionShortEdge from this same config.
        cloudGamingConfig.setResolutionLongEdge(CloudGamingConfig.Resolution.P720)
            .setInitScreenOrientation(0)
            .setFitScreenType(CloudGamingConfig.FitScreenType.ROTATE_WITH_SCREEN)
            .setFitLongEdge(activity.isFitLongEdge)
            .setSupportRotateSensor(activity.isSupportRotateSensor)
            .setVipLevel(Account.level.toString())

        // Drops the limit to 540 only when both flags are set, which is still before the
        // resolution is computed.
        if (Ads.isDisableInterstitial() && Account.isLowMemoryWebrtcOn) {
            cloudGamingConfig.setResolutionLongEdge(CloudGamingConfig.Resolution.P540)
        }
        Timber.d("record video:${isMic}")
        val config = MiveviaSDKManager.getManager().obtainCloudGamingConfig()
        config.setUseRecordAudio(isMic)
        config.setAppVersion("1.3.13")
        // The orientation comes from the real display metrics; the resolution string is not used
        // here, and the call is made only to fill activity.ratio, cloudWidth and cloudHeight,
        // falling back to display metrics while the view has no size.
        setInitCloudScreenOrientation()
        getCloudScreenResolution()
        // Reads the stored bitrate off the main thread; the result reaches the activity and
        // curBitrate.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loadCloudGaming(config, activity)
        }
        phoneViewModel = getActivity()?.getViewModel(PhoneViewModel::class.java)

        // onGenerated shows the saved tip on Main; onComposeSourceGenerate runs the compose step
        // on IO and clears the ANR flag that recordTiktokVideo set before capturing.
        recordMp4WatchDog = RecordMp4WatchDog(activity, activity.gameName).apply {
            setOnGenerated {
                Stats.logEvent(activity, "record_moment_success")
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    onRecordMomentGenerated(activity)
                }
            }
            setOnComposeSourceGenerate {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    onComposeSourceGenerated(activity, this@MiveviaGamingManager)
                }
                ANRHandler.isRunRecordVideo = false
            }
        }
    }

    override fun onReStart() {

    }

    /**
     * requestedOrientation is only logged; the choice uses real display metrics, so width greater
     * than height gives 1, and a portrait or square display gives 0.
     */
    private fun setInitCloudScreenOrientation() {
        val activity = getActivity() ?: return
        Timber.d("requestedOrientation:${activity.requestedOrientation}")
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(dm)
        if (dm.widthPixels > dm.heightPixels) {
            MiveviaSDKManager.getManager().obtainCloudGamingConfig()
                .setInitScreenOrientation(1)
        } else {
            MiveviaSDKManager.getManager().obtainCloudGamingConfig()
                .setInitScreenOrientation(0)
        }
    }

    /**
     * Returns "WxH" with the short side first in both branches. Fit-long-edge example: a 2400x1080
     * view with a limit of 1280 gives ratio 1280/2400, so w = 1080*0.5333+0.5, which truncates to
     * 576, and the result is "576x1280". Short-edge example: a limit of 720 against 1080 gives
     * ratio 0.6667 and h = 1600, so the result is "720x1600". It returns "" when the activity is
     * gone, or when requireMeasuredView is set and the view is not measured yet.
     */
    private fun getCloudScreenResolution(requireMeasuredView: Boolean = false): String {
        val activity = getActivity() ?: return ""

        val cloudGamingView =
            activity.findViewById<MiveviaCloudGamingView>(R.id.cloud_gaming)
        // The view counts as measured only when both dimensions are positive; a missing view also
        // counts as unmeasured.
        val hasMeasuredView = cloudGamingView != null &&
            cloudGamingView.width > 0 &&
            cloudGamingView.height > 0
        if (requireMeasuredView && !hasMeasuredView) {
            return ""
        }
        val longV: Int
        val shortV: Int
        if (hasMeasuredView) {
            longV = maxOf(cloudGamingView!!.width, cloudGamingView.height)
            shortV = minOf(cloudGamingView.width, cloudGamingView.height)
        } else {
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(dm)
            longV = maxOf(dm.widthPixels, dm.heightPixels)
            shortV = minOf(dm.widthPixels, dm.heightPixels)
        }
        Timber.d("isFitLongEdge ${activity.isFitLongEdge} longV:${longV} shortV:${shortV} hasMeasuredView:${hasMeasuredView}")
        // The configured edge is capped at the device's own edge, so the ratio never goes above 1;
        // the activity fields written below are read by setListeners and by recordTiktokVideo.
        return if (activity.isFitLongEdge) {
            var maxBr = MiveviaSDKManager.getManager().obtainCloudGamingConfig().resolutionLongEdge
            if (maxBr > longV) {
                maxBr = longV
            }
            val ratio = maxBr / longV.toFloat()
            val w = (shortV * ratio + 0.5).toInt()
            activity.ratio = ratio
            activity.cloudHeight = maxBr
            activity.cloudWidth = w
            "$w" + "x" + "$maxBr"
        } else {
            var maxBr = MiveviaSDKManager.getManager().obtainCloudGamingConfig().resolutionShortEdge
            if (maxBr > shortV) {
                maxBr = shortV
            }
            val ratio = maxBr / shortV.toFloat()
            val h = (longV * ratio + 0.5).toInt()
            activity.ratio = ratio
            activity.cloudHeight = h
            activity.cloudWidth = maxBr
            "$maxBr" + "x" + "$h"
        }
    }

    // nen1 重连
    override fun reconnect() {
        // Does nothing once the activity is finishing.
        val activity = getActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        // Skips the reconnect when the streaming watchdog reports long screen inactivity is near,
        // and leaves the connect status unchanged.
        if (activity.keepStreamingWatchDog.isNearlyLongTermScreenInactivity()) {
            Timber.d("retryConnect isNearlyLongTermScreenInactivity")
            return
        }
        // postValue is asynchronous, so the connectStatus.value checks that follow may still see
        // the earlier status, for example CONNECTING on a first attempt.
        phoneViewModel?.connectStatus?.postValue(ConnectStatus.RECONNECTING)
        // Debug builds skip the server request and point all three coordinator addresses at
        // activity.coordinatorUrl, with a session id of "test-" plus the device id.
        if (activity.isDebug) {
            val config = MiveviaSDKManager.getManager().obtainCloudGamingConfig()
            config.setCoordinatorHost(activity.coordinatorUrl)
            config.setCoordinatorTunnel(activity.coordinatorUrl)
            config.setCoordinatorCloudfront(activity.coordinatorUrl)
            config.setPackageName(activity.pkgName)
            config.setSessionId("test-" + activity.androidId)
            if (phoneViewModel?.connectStatus?.value == ConnectStatus.CONNECTING) {
                Timber.d("connect to coordinator")
                activity.binding.cloudGaming.play(allocateResultListener)
            } else {
                Timber.d("reconnect to coordinator")
                activity.binding.cloudGaming.reconnect(allocateResultListener)
            }
        } else {
            // Otherwise a new session is requested; the coordinator answer comes back through
            // observeLiveData.
            connect()
        }
    }

    // 请求nen1
    override fun connect() {
        // The debug branch below is the same as the one in reconnect, except that it returns
        // without measuring the view.
        val activity = getActivity() ?: return
        val phoneViewModel = phoneViewModel ?: return
        if (activity.isDebug) {
            val config = MiveviaSDKManager.getManager().obtainCloudGamingConfig()
            config.setCoordinatorHost(activity.coordinatorUrl)
            config.setCoordinatorTunnel(activity.coordinatorUrl)
            config.setCoordinatorCloudfront(activity.coordinatorUrl)
            config.setPackageName(activity.pkgName)
            config.setSessionId("test-" + activity.androidId)
            if (phoneViewModel.connectStatus.value == ConnectStatus.CONNECTING) {
                Timber.d("connect to coordinator")
                activity.binding.cloudGaming.play(allocateResultListener)
            } else {
                Timber.d("reconnect to coordinator")
                activity.binding.cloudGaming.reconnect(allocateResultListener)
            }
            return
        }
        // Needs the real view size; while the view is unmeasured, one retry of connect is posted
        // to the view's queue (or the decor view's) so it runs after layout.
        val cloudScreenResolution = getCloudScreenResolution(requireMeasuredView = true)
        if (cloudScreenResolution.isEmpty()) {
            if (!waitingForCloudViewMeasure) {
                waitingForCloudViewMeasure = true
                val measureView = activity.findViewById<View>(R.id.cloud_gaming)
                    ?: activity.window.decorView
                measureView.post {
                    waitingForCloudViewMeasure = false
                    connect()
                }
            }
            return
        }
        // Cleared here as well, because this call may have come from somewhere other than the
        // posted retry.
        waitingForCloudViewMeasure = false
        // Reads the selected server on IO; launchConnect switches to Main for the view-model
        // calls.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            launchConnect(phoneViewModel, activity, cloudScreenResolution)
        }
    }

    override fun setListeners() {
        // A successful connect cancels the pending reconnect, starts session stats and the
        // streaming watchdog, and posts CONNECT_SUCCESS and CONNECTED.
        MiveviaCloudGamingHelper.getHelper().setConnectResultListener(object : ConnectResultListener {
            override fun onConnectSuccess() {
                val activity = getActivity() ?: return
                Timber.d("onConnectSuccess")
                activity.handler.removeCallbacks(retryConnectRunnable)
                activity.startSessionStats()
                activity.keepStreamingWatchDog.start()
                phoneViewModel?.errorCode?.postValue(PhoneConstants.CONNECT_SUCCESS)
                activity.getViewModel(PhoneViewModel::class.java).connectStatus.postValue(ConnectStatus.CONNECTED)
                if (Account.isShowTikTokShare) {
                    Stats.logEvent(activity, "game_record_met_config")
                }
            }

            // A failure posts a ConnectError with the SDK code and disconnects without asking for
            // the exit dialog.
            override fun onConnectFailed(errorCode: Int) {
                val activity = getActivity() ?: return
                Timber.d("onConnectFailed code:$errorCode")
                activity.connectErrorViewModel?.connectError?.postValue(
                    ConnectError(
                        errorCode,
                        "onConnectFailed"
                    )
                )
                sendDisconnect(false)
                Stats.logEvent(null, "game_connect_fail")
            }
        })

        // An error disconnect posts an unknown-code error carrying the SDK message, and
        // disconnects with the exit dialog check.
        MiveviaCloudGamingHelper.getHelper().setErrorDisconnectListener { errMsg ->
            Timber.d("setErrorDisconnectListener")
            val activity = getActivity() ?: return@setErrorDisconnectListener
            activity.connectErrorViewModel?.connectError?.postValue(ConnectError(ConnectError.CODE_UNKNOWN, errMsg!!))
            sendDisconnect()
            Stats.logEvent(null, "game_rtc_disconnect")
        }

        // A plain disconnect posts no error but still runs the exit dialog check through
        // sendDisconnect.
        MiveviaCloudGamingHelper.getHelper().setDisconnectListener {
            Timber.d("setDisconnectListener")
            sendDisconnect()
            Stats.logEvent(null, "game_rtc_disconnect")
        }

        // Channel errors are turned into messages with ConnectError.codeToMsg and disconnect
        // without the exit dialog.
        MiveviaCloudGamingHelper.getHelper().registerChannelErrorListener {
            val activity = getActivity() ?: return@registerChannelErrorListener
            activity.connectErrorViewModel?.connectError?.postValue(ConnectError(it, ConnectError.codeToMsg(it)))
            sendDisconnect(false)
        }

        // When an interstitial is dismissed, the remote video stream is switched back on.
        Ads.interstitialDismiss = {
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>on")
        }

        MiveviaCloudGamingHelper.getHelper().registerDataChannelListener(object : IDataChannelListener {
            // On open, the video toggle follows the interstitial state, then the bitrate is sent,
            // the keyboard mode is chosen, the IPs are traced and the rotate sensor is enabled.
            override fun onOpen() {
                val activity = getActivity() ?: return
                if (Ads.isInterstitialShow) {
                    MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>off")
                } else {
                    MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>on")
                }
                // 码率下发
                Timber.d("onOpen send max_br:${activity.maxBitrate}")
                // The personal quality setting wins over activity.maxBitrate; a numeric value is
                // multiplied by Account.getBitrateMultiplier, and a non-numeric one is sent as it
                // is.
                var maxBr: Any? = PersonalConfig.getString(
                    "key_phone_quality"
                ) ?: activity.maxBitrate
                val bitrate = maxBr.toString().toIntOrNull()
                if (bitrate != null) {
                    maxBr = bitrate * Account.getBitrateMultiplier(activity.isHighPerformance)
                }
                Timber.d("onOpen send bitrate:${maxBr}")
                MiveviaSDKManager.getManager().obtainCloudGamingConfig().setMaxBitrate(maxBr.toString())
                MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("strmQuality>max_br:$maxBr")
                // 数据通道打开后默认使用本地键盘
                val isUseLocalKeyboard = PersonalConfig.getBoolean(
                    "KEY_IS_USE_LOCAL_KEYBOARD", true
                )
                // The stored flag defaults to true; useLocalKeyboard turns it into the matching
                // softinput message.
                useLocalKeyboard(isUseLocalKeyboard)
                // 数据通道打开后进行ping操作
                pingIps()

                // 开启陀螺仪体感
                try {
                    if (activity.isSupportRotateSensor) {
                        MiveviaCloudGamingHelper.getHelper().peerConnectionController.enableRotateSensor()
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }

            override fun onClose() {

            }
        })

        // 监听服务器视频质量变化
        MiveviaCloudGamingHelper.getHelper().registerServerVideoQualityListener { quality ->
            getActivity() ?: return@registerServerVideoQualityListener
            // Posted together with the time it was received, so observers can tell reports apart.
            Timber.d("server videoQuality: ${quality.toString()}")
            phoneViewModel?.serverVideoQuality?.postValue(Pair(quality, System.currentTimeMillis()))
        }

        // 监听客户端视频质量变化
        MiveviaCloudGamingHelper.getHelper().registerClientVideoQualityListener { quality ->
            val activity = getActivity() ?: return@registerClientVideoQualityListener
            Timber.d("client video quality: ${quality.toString()}")
            // The quality is recorded on IO; the LiveData list is then changed on Main inside
            // onClientVideoQuality.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                onClientVideoQuality(activity, quality, this@MiveviaGamingManager)
            }
        }

        // 监听远端软键盘
        MiveviaCloudGamingHelper.getHelper().registerSoftInputListener { content ->
            val activity = getActivity() ?: return@registerSoftInputListener
            // Remote soft input changes the edit text view, so it is handled on the UI thread.
            activity.runOnUiThread {
                activity.binding.et.handleRemoteInputEvent(content)
            }
        }

        // 监听bwe
        MiveviaCloudGamingHelper.getHelper().registerBweListener {
            Timber.d("nen1 bwe: $it")
            val activity = getActivity() ?: return@registerBweListener
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Parsing and storing the report is done on IO.
                onBweReport(it)
            }
        }

        MiveviaCloudGamingHelper.getHelper().registerCustomMsgListener { msgName, msgValue ->
            val activity = getActivity() ?: return@registerCustomMsgListener
            Timber.d("custom msg: $msgName, $msgValue")
            // locale and inputDelay values are forwarded as they are; the if/else chain below then
            // checks the same name again.
            if (msgName == "locale") {
                phoneViewModel?.serverLocale?.postValue(msgValue)
            } else if (msgName == "inputDelay") {
                phoneViewModel?.inputDelay?.postValue(msgValue)
            }

            // 判断是否是kick out 指令
            if (msgName == "kickout") {
                // Each kickout reason maps to its own error code; an unknown or null reason posts
                // nothing but still reaches the check below.
                if (msgValue != null) when (msgValue) {
                    "multiple_connection" -> {
                        phoneViewModel?.errorCode?.postValue(PhoneConstants.ERR_CODE_KICK_OUT_MULTI_CONNECTION)
                    }

                    "try_kickout", "manually_kickout" -> {
                        phoneViewModel?.errorCode?.postValue(PhoneConstants.ERR_CODE_KICK_OUT)
                    }

                    "connection_too_long" -> {
                        phoneViewModel?.errorCode?.postValue(PhoneConstants.ERR_CODE_KICK_OUT_CONNECTION_TOO_LONG)
                    }
                }
                // 检查开启了体验中的游戏
                if (!activity.isPaid || activity.isPermanentTimeUser) {
                    activity.userTimeLeftWatchDog.kickOut()
                }
            } else if (msgName.equals("gms") && msgValue.equals("on_gms_add_account")) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    onGmsAddAccount(activity)
                }
            } else if (msgName.equals("gms") && msgValue.equals("user_payment_detected")) {
                // pkgName and isShowBuyBonus are read on the callback thread, before the coroutine
                // starts.
                Stats.logEvent(null, "user_payment_detected")
                val pkgName = activity.pkgName
                DataStatistic.sendEvent("user_payment_detect", null, null, pkgName)
                val isShowBuyBonus = activity.isShowBuyBonus
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    onUserPaymentDetected(pkgName, isShowBuyBonus, activity)
                }
            } else if (msgName == "client_msg") {
                // Only client messages that contain "notification" are parsed; the JSON is decoded
                // on IO.
                if (msgValue!!.contains("notification")) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        onClientNotification(msgValue, activity)
                    }
                }
            }
        }

        // initWithActivity reads activity.ratio, which getCloudScreenResolution writes. The ratio
        // passed here is whatever was computed last.
        val activity = getActivity() ?: return
        activity.binding.et.initWithActivity(activity, activity.ratio)
    }

    /**
     * autoPop decides whether the exit dialog check runs; the failure and channel-error paths pass
     * false. Every call that finds the activity ends with DISCONNECTED posted.
     */
    private fun sendDisconnect(autoPop: Boolean = true) {
        val activity = getActivity() ?: return
        activity.stopAllDelayMsg()
        if (autoPop) {
            activity.checkShowInActivityExitDialog()
        }
        activity.keepStreamingWatchDog.cancel()
        // 确保到这里时将connectStatus置为DISCONNECTED
        phoneViewModel?.connectStatus?.postValue(ConnectStatus.DISCONNECTED)
    }

    /**
     * The background flag is cleared here and set again in onStop, so the config matches the
     * visible state.
     */
    override fun onStart() {
        val activity = getActivity() ?: return
        activity.binding.cloudGaming.onStart()
        MiveviaSDKManager.getManager().obtainCloudGamingConfig().setIsBackground(false)
    }

    override fun onPause() {
        val activity = getActivity() ?: return
        activity.binding.cloudGaming.onPause()
    }

    /**
     * When the session is connected and the device is in portrait, the surface is sized again from
     * the view's current cloud rotation.
     */
    override fun onResume() {
        val activity = getActivity() ?: return
        activity.binding.cloudGaming.onResume()

        val orientation = activity.resources.configuration.orientation
        if (phoneViewModel?.connectStatus?.value == ConnectStatus.CONNECTED) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.binding.cloudGaming.configSurfaceSize(
                    activity.binding.cloudGaming.cloudRotation,
                    CloudGamingConfig.FitScreenType.ROTATE_WITH_SCREEN
                )
            }
        }
    }

    override fun onStop() {
        val activity = getActivity() ?: return
        activity.binding.cloudGaming.onStop()
        MiveviaSDKManager.getManager().obtainCloudGamingConfig().setIsBackground(true)
    }

    /**
     * An exception from the view's onDestroy is swallowed, so the delayed messages, the watchdog
     * and the recorder are still cleaned up.
     */
    override fun onDestroy() {
        val activity = getActivity() ?: return
        try {
            activity.binding.cloudGaming.onDestroy()
        } catch (err: Exception) {
            err.printStackTrace()
        }
        activity.stopAllDelayMsg()
        activity.keepStreamingWatchDog.cancel()
        recordMp4WatchDog.clear()
    }

    /**
     * Always resets the local inactivity timer; with localAndServer set it also sends a touch-end
     * at 0,0 so the server side counts activity too.
     */
    override fun resetInputTimer(localAndServer: Boolean) {
        val activity = getActivity() ?: return
        activity.keepStreamingWatchDog.onSendAction()
        if (localAndServer) {
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("touch>Touch end:0,0,0")
        }
    }

    override fun onBackPress() {
        MiveviaCloudGamingHelper.getHelper()
            .onKeyCode(KeyEvent.KEYCODE_BACK)
    }

    /**
     * Applies the same transform as onOpen: a numeric string is multiplied, anything else is sent
     * unchanged; the local val hides the parameter.
     */
    override fun switchBitrate(bitrate: String) {
        val activity = getActivity() ?: return
        var maxBr: Any? = bitrate
        val bitrate = maxBr.toString().toIntOrNull()
        if (bitrate != null) {
            maxBr = bitrate * Account.getBitrateMultiplier(activity.isHighPerformance)
        }
        Timber.d("switchBitrate:$maxBr")
        MiveviaSDKManager.getManager().obtainCloudGamingConfig().setMaxBitrate(maxBr.toString())
        MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("strmQuality>max_br:$maxBr")
    }

    override fun stop(onCallback: () -> Unit) {
        val activity = getActivity() ?: return
        activity.binding.cloudGaming.stop {
            onCallback()
        }
    }

    /**
     * Uses the same path as connect.
     */
    override fun queryQueue() {
        connect()
    }

    override fun useLocalKeyboard(isLocal: Boolean) {
        if (isLocal) {
            // 请求远端软键盘
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>switch:remote")
        } else {
            // 使用本地软键盘
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>switch:local")
        }
    }

    private fun pingIps() {
        val activity = getActivity() ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            pingAllIps()
        }
    }

    /**
     * The recorder runs only when Account.isShowTikTokShare is on; onDisconnected clears it under
     * the same flag.
     */
    override fun onConnected() {
        if (Account.isShowTikTokShare) {
            recordMp4WatchDog.start()
        }
    }

    override fun onDisconnected() {
        if (Account.isShowTikTokShare) {
            recordMp4WatchDog.clear()
        }
    }

    /**
     * Asks the recorder for the 15-second clip that ends before ts, under the same share flag.
     */
    override fun recordVideo(ts: Long) {
        if (Account.isShowTikTokShare) {
            recordMp4WatchDog.generate15SVideoBefore(ts)
        }
    }

    /**
     * Each guard below logs its own stat and returns: a device with recording disabled, the share
     * being off, a sensitive game, portrait orientation, a possible record crash, or an earlier
     * record ANR.
     */
    override fun recordTiktokVideo() {
        val activity = getActivity() ?: return
        if (AnrIgnoreDevice().isRecordDisable()) {
            Stats.logEvent(activity, "game_record_anr_disable")
            return
        }
        if (!Account.isShowTikTokShare) {
            Timber.d("server config show tiktok share false")
            return
        }
        Stats.logEvent(activity, "game_record_met_user_trigger")
        if (activity.isSensitive) {
            Timber.d("game sensitive not record")
            Stats.logEvent(activity, "game_record_met_sensitive_game")
            return
        }
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Timber.d("current is portrait")
            Stats.logEvent(activity, "game_record_met_portrait")
            return
        }
        if (Account.isMaybeRecordCrash) {
            Stats.logEvent(activity, "game_record_met_maybe_crash")
            return
        }
        if (ANRHandler.hasRecordVideoAnr) {
            Timber.d("record video has anr")
            Stats.logEvent(activity, "game_record_met_anr")
            return
        }
        // Any earlier listener is disabled and replaced. If the new one cannot detect orientation
        // it is never enabled, yet recording still goes on; if enabling throws, the capture is
        // dropped.
        isVideoAlwaysLand = true
        landListener?.disable()
        val listener = TiktokOrientationListener(activity, this)
        landListener = listener
        if (listener.canDetectOrientation()) {
            try {
                listener.enable()
            } catch (e: Exception) {
                Timber.e(e)
                return
            }
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Reads the activity again because this coroutine can start after it is gone.
            val activity = getActivity() ?: return@launch
            try {
                val transfer = TransferY4mToMp4()

                // Unless always-record is on, any earlier source video is deleted before the space
                // check.
                if (!Account.isAlwaysRecordVideo) {
                    transfer.deleteSourceVideo(activity)
                }
                // When space is low, the listener is disabled on Main and nothing is recorded.
                if (!transfer.isSpaceAvailable(activity)) {
                    Timber.d("left space not enough")
                    Stats.logEvent(activity, "record_video_poor_space")
                    withContext(Dispatchers.Main) {
                        listener.disable()
                    }
                    return@launch
                }
                val isVideoExist = transfer.isMp4VideoExist(activity)

                // A capture starts only when neither the mp4 nor the target video exists yet.
                if (!isVideoExist && !TikTokVideoGenerator().isTargetVideoExist(activity)) {
                    // The padded size is used only for the stat on captures longer than 1280.
                    val width = activity.cloudWidth + 1
                    val height = activity.cloudHeight + 1
                    val longV = kotlin.math.max(width, height)
                    val shortV = minOf(width, height)
                    Timber.d("start record video")
                    if (longV > 1280) {
                        Stats.logEvent(activity, "game_record_more_than_1280")
                    }
                    // The flag is cleared again by the recorder's compose callback.
                    ANRHandler.isRunRecordVideo = true
                    // In always-record mode no new recording is started here and the source is
                    // scheduled 18 s ahead; otherwise recording starts into cacheDir/playing and
                    // the source is scheduled 20 s ahead.
                    if (Account.isAlwaysRecordVideo) {
                        recordMp4WatchDog.generateTiktokSourceVideo(System.currentTimeMillis() + 18000)
                    } else {
                        val dir = File(activity.cacheDir.path + "/playing/")
                        activity.binding.cloudGaming.startRecord(Account.userId, dir.path)
                        recordMp4WatchDog.generateTiktokSourceVideo(System.currentTimeMillis() + 20000)
                    }
                } else {
                    Timber.d("target video already generate")
                    Stats.logEvent(activity, "game_record_met_target_success")
                    withContext(Dispatchers.Main) {
                        listener.disable()
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * The config gets the raw personal value, which may be null or empty, before the fallback. The
     * activity and curBitrate get the value after the fallback: the default key, or "7000000" when
     * that is missing too.
     */
    private suspend fun loadCloudGaming(cloudGamingConfig: CloudGamingConfig,
                                           activity: PhoneActivity) {
        var maxBitrate = PersonalConfig.getString("key_phone_quality")
        cloudGamingConfig.maxBitrate = maxBitrate
        if (maxBitrate.isNullOrEmpty()) {
            // 如果没有设置，则获取默认设置
            maxBitrate = PersonalConfig.getString("key_default_video_bitrate") ?: "7000000"
        }
        activity.maxBitrate = maxBitrate
        activity.getViewModel(PhoneViewModel::class.java).curBitrate.postValue(activity.maxBitrate)
    }

    private suspend fun launchConnect(
        viewModel: PhoneViewModel,
        activity: PhoneActivity,
        screenRes: String
    ) {
        // Read on the IO thread; the LiveData writes below need Main.
        val clientSelectId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
        withContext(Dispatchers.Main) {
            // A positive server id picked by the user is applied only for non-test users.
            if (!Account.isTestUser && clientSelectId > 0) {
                viewModel.serverId.value = clientSelectId
            }
            activity.connectErrorViewModel?.connectErrorManager?.startConnect()
            val localLanguage = activity.resources.configuration.locale.language
            // With no server id yet, connectPhone waits for the first serverId value, and
            // testBestServer is expected to provide it; the observer is registered before that
            // call is made.
            if (viewModel.serverId.value == null) {
                viewModel.serverId.observeOnlyOnce(activity) {
                    viewModel.connectPhone(
                        activity.androidId,
                        activity.pkgName,
                        screenRes,
                        localLanguage
                    )
                }
                // startCorn is false if either rollback flag is set; "tx" is passed only for the TX
                // rollback, and every other case uses "mivevia".
                val startCorn = !activity.isTXRollback && !activity.isMiveviaRollback
                // testBestServer gets !startCorn, which is true when either rollback flag is set.
                viewModel.testBestServer(!startCorn, if (activity.isTXRollback) "tx" else "mivevia")
            } else {
                viewModel.connectPhone(activity.androidId, activity.pkgName, screenRes, localLanguage)
            }
        }
    }

    /**
     * Traces the reflexive and remote IPs; only results that arrived and have a destination go
     * into the JSON, and the event is sent only when at least one of them was added. Any exception
     * is logged and nothing is sent.
     */
    private suspend fun pingAllIps() {
        try {
            Timber.d("pingIps")
            val peerConnectionController =
                MiveviaCloudGamingHelper.getHelper().peerConnectionController ?: return
            // 提交结果
            val jsonObject = JsonObject()
            if (peerConnectionController.reflexiveIp != null && peerConnectionController.reflexiveIp.isNotEmpty()) {
                Timber.d("reflexiveIp:${peerConnectionController.reflexiveIp}")
                Ping.mtr(peerConnectionController.reflexiveIp).takeIf {
                    !it.Dest.isNullOrEmpty() && it.Arrived
                }?.let {
                    val childObj = JsonObject()
                    childObj.addProperty("count", it.Count)
                    childObj.addProperty("dest_ip", it.Dest)
                    childObj.addProperty("first_rtt", it.FirstPoint.rttMs)
                    childObj.addProperty("last_rtt", it.LastPoint.rttMs)
                    jsonObject.add("local_mtr", childObj)
                }
            }
            if (peerConnectionController.remoteServerIp != null && peerConnectionController.remoteServerIp.isNotEmpty()) {
                Timber.d("remoteServerIp:${peerConnectionController.remoteServerIp}")
                val mtr = peerConnectionController.remoteServerIp.let { Ping.mtr(it) }
                Timber.d(mtr?.toString())
                Ping.mtr(peerConnectionController.remoteServerIp).takeIf {
                    !it.Dest.isNullOrEmpty() && it.Arrived
                }?.let {
                    val childObj = JsonObject()
                    childObj.addProperty("count", it.Count)
                    childObj.addProperty("dest_ip", it.Dest)
                    childObj.addProperty("first_rtt", it.FirstPoint.rttMs)
                    childObj.addProperty("first_index", it.FirstPoint.idx)
                    childObj.addProperty("first_dest", it.FirstPoint.dest)
                    childObj.addProperty("last_rtt", it.LastPoint.rttMs)
                    jsonObject.add("remote_mtr", childObj)
                }
            }
            if (jsonObject.size() > 0) {
                DataStatistic.sendEvent("traceroute","user_client_mtr",jsonObject)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Runs on Main, from the onGenerated callback, because it changes the top tip views.
     */
    private suspend fun onRecordMomentGenerated(activity: PhoneActivity) {
        activity.binding.tvTopTip.text = activity.getString(R.string.saved)
        activity.binding.tvTopTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.icon_product_desc_prefix,
            0,
            0,
            0
        )
        activity.topTipShow()
    }

    /**
     * Runs on IO. Outside always-record mode it stops recording, remembers the game name, then
     * composes the video or removes the source depending on isVideoAlwaysLand, and finally
     * disables and drops the listener on Main.
     */
    private suspend fun onComposeSourceGenerated(activity: PhoneActivity, manager: MiveviaGamingManager) {
        if (!Account.isAlwaysRecordVideo) {
            activity.binding.cloudGaming.stopRecord()
        }
        PersonalConfig.setString("KEY_RECORD_VIDEO_GAME", activity.gameName)
        if (manager.isVideoAlwaysLand) {
            Timber.d("start transfer")
            Stats.logEvent(activity, "record_video_success")
            TikTokVideoGenerator().composeGenerate(activity)
        } else {
            Timber.d("delete source video")
            Stats.logEvent(activity, "game_record_met_change_portrait")
            // 不是默认保存摄录像，删除源获取的录屏
            if (!Account.isAlwaysRecordVideo) {
                TransferY4mToMp4().deleteSourceVideo(activity)
            }
        }
        withContext(Dispatchers.Main) {
            runCatching {
                manager.landListener?.disable()
                manager.landListener = null
            }
        }
    }

    /**
     * Keeps a window of two entries. Example: the list holds [a, b] and c arrives, so the span is
     * measured over [a, b], a is removed and c is added, giving [b, c]. Setting the same list back
     * as value notifies observers.
     */
    private suspend fun onClientVideoQuality(
        activity: PhoneActivity,
        quality: VideoQuality,
        manager: MiveviaGamingManager
    ) {
        activity.videoQualityRecord.recordVideoQuality(quality)

        withContext(Dispatchers.Main) {
            val currentQualities = manager.phoneViewModel?.clientVideoQualityList?.value
            if (currentQualities == null) {
                manager.phoneViewModel?.clientVideoQualityList?.value = arrayListOf(quality)
                return@withContext
            }

            // Keep at most two entries: measure the span of the current ones, then drop the oldest.
            if (currentQualities.size >= 2) {
                activity.videoQualityRecord.calculateMaxDuration(currentQualities)
                currentQualities.removeAt(0)
            }

            currentQualities.add(quality)
            manager.phoneViewModel?.clientVideoQualityList?.value = currentQualities
        }
    }

    /**
     * Example: "a|B|c" stores "B"; a report with no '|' stores nothing.
     */
    private suspend fun onBweReport(valueStr: String) {
        // The quality is the second '|'-separated field
        val quality = valueStr.split("|").getOrNull(1)?.trim() ?: return
        PersonalConfig.setString(PhoneConstants.KEY_PHONE_NETWORK_QUALITY, quality)
    }

    /**
     * The tip is shown unless the flag has been set to false; it defaults to true.
     */
    private suspend fun onGmsAddAccount(activity: PhoneActivity) {
        val isShowSecureTip =
            PersonalConfig.getBoolean("KEY_IS_SHOW_GOOGLE_LOGIN_SECURE_TIP", true)
        if (isShowSecureTip) {
            withContext(Dispatchers.Main) {
                CloudLoginGoogleTipDialog.show(activity)
            }
        }
    }

    /**
     * The dialog is shown only when show is true and more than seven days (604800000 ms) have
     * passed since the time stored for this package.
     */
    private suspend fun onUserPaymentDetected(pkgName: String, show: Boolean, activity: PhoneActivity) {
        val lastShowTime = PersonalConfig.getLong("KEY_GET_EXTRA_PLAY_TIME_SHOW_TIME_$pkgName")
        val currentTime = System.currentTimeMillis()
        val diffTime = 7 * 24 * 60 * 60 * 1000L
        if (currentTime - lastShowTime > diffTime && show) {
            withContext(Dispatchers.Main) {
                GetExtraPlayTimeDialog.show(activity, pkgName)
            }
        }
    }

    /**
     * A parse failure or null result is ignored; only code 10001 acts, on Main.
     */
    private suspend fun onClientNotification(value: String, activity: PhoneActivity) {
        val notification = runCatching { GsonUtil.gson.fromJson(value, ClientNotification::class.java) }.getOrNull() ?: return

        if (notification.code == 10001) {
            withContext(Dispatchers.Main) { activity.showCode10001() }
        }
    }
}
