/*
 * Runs a cloud phone session through the player SDK view in the activity binding and mirrors its
 * callbacks into PhoneViewModel live data. Construction swaps the visible player and asks the view
 * model to connect. connect() then polls every 300 ms until the SDK init flag and Account allow
 * play, and starts play with a Bundle built from Account and PriviLinManager values. JSON status
 * callbacks are routed by status code to connect status, queue position, error code and the
 * watchdogs, then handed to statsError for failure metrics. A main-thread Handler holds the
 * delayed stop, connect retry and keyboard switch runnables, and onDestroy clears all of them.
 */
package com.galtario.cloudphone.phone.manager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.device.input.enums.KeyType
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.enums.NetWorkState
import com.privilin.hmcp.enums.ScreenOrientation
import com.privilin.hmcp.listeners.HmcpPlayerListener
import com.privilin.hmcp.listeners.SwitchIMECallback
import com.privilin.hmcp.utils.StatusCallbackUtil
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.phone.constants.PriviLinManager
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.model.PhoneConnectResponse
import com.galtario.cloudphone.phone.model.PhoneConstants
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.phone.watchdog.HMHeartBeatWatchDog
import com.galtario.cloudphone.phone.watchdog.HMStatsWatchDog
import com.galtario.cloudphone.stats.DataStatistic
import com.galtario.cloudphone.stats.Stats
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Serves both as the presenter the activity calls into and as the listener the player view reports
 * to, so lifecycle calls and SDK callbacks meet on the same flags.
 */
class HMGamingManager(val activity: PhoneActivity) : IGamingPresenter, HmcpPlayerListener {

    /**
     * Only ever set to true, in onSceneChanged, so after the first frame every later status 8
     * posts RECONNECTING and onConnected posts CONNECTED directly.
     */
    private var isFirstFrameArrival = false
    private val heartBeatWatchDog = HMHeartBeatWatchDog(activity)
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread, where the
     * player view is touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock start of the current queue stint, read in onConnected to compute queue_duration.
     */
    private var queueStartTs = 0L
    /**
     * Guard that keeps startQueueStats from logging enter_queue more than once per stint; cleared
     * in onConnected.
     */
    private var isQueueStatsStart = false
    private var isPaused = false
    private var isStop = false
    /**
     * Marks that a queue was entered, so onConnected logs the queue metrics only when the session
     * came through the queue.
     */
    private var isQueued = false
    private val statsWatchDog = HMStatsWatchDog(activity)

    init {
        activity.binding.cloudGaming.gone()
        activity.binding.hmGaming.show()
        activity.binding.hmGaming.hmcpPlayerListener = this
        // The connect request goes out before the player is asked to play; checkInitAndConnect
        // keeps polling until the init flag is set true again.
        activity.getViewModel<PhoneViewModel>()
            .privilinConnect(activity.androidId, activity.pkgName)
        // Resets the shared init flag so a value left by an earlier session cannot let
        // checkInitAndConnect start play too early.
        PriviLinManager.initSuccess = false
    }

    override fun setListeners() {
    }

    override fun observeLiveData() {
        activity.getViewModel<PhoneViewModel>().apply {
            connectResponseLiveData.observe(activity) {
                // In debug mode connect responses are ignored entirely.
                if (activity.isDebug) {
                    return@observe
                }
                // Only type 1 responses are acted on, and only to log whether this was a first
                // connect or a reconnect; onConnected posts type 1 and status 13 posts type 2.
                when (it.type) {
                    1 -> {
                        when (connectStatus.value) {
                            ConnectStatus.CONNECTING -> {
                                Timber.d("connect to hm")
                            }

                            else -> {
                                Timber.d("reconnect to hm")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun queryQueue() {
    }

    override fun reconnect() {
        // Without play permission the reconnect request is silently dropped.
        if (Account.isCanPlay())
            activity.binding.hmGaming.reconnection()
    }

    override fun connect() {
        // Play may start later than this call; the metrics below are logged at once, whether or
        // not the SDK is ready yet.
        checkInitAndConnect()
        Stats.logEvent(activity, "start_game")
        DataStatistic.sendCounterMetrics("start_game", activity.pkgName)

    }

    /**
     * 海马 SDK 初始化成功且可以游玩时开始连接，否则 300ms 后重试
     */
    private fun checkInitAndConnect() {
        Timber.d("checkInitAndConnect initSuccess:${PriviLinManager.initSuccess}")
        if (PriviLinManager.initSuccess && Account.isCanPlay()) {
            activity.binding.hmGaming.play(getPlayBundle())
        } else {
            // Removing before posting keeps at most one pending retry, so repeated connect calls
            // do not stack timers; the loop runs until play can start or onDestroy clears the
            // handler.
            handler.removeCallbacks(retryConnectRunnable)
            handler.postDelayed(retryConnectRunnable, 300)
        }
    }

    override fun onReStart() {
        // Returning within 10 seconds of onStop cancels the pending stop, so a short trip away
        // keeps the stream alive.
        handler.removeCallbacks(stopRunnable)
        if (!Account.isCanPlay()) {
            Timber.d("onReStart cannot play")
            return
        }
        // Paid accounts pass 0 as the time limit; others pass the seconds left.
        val timeLeft = if (Account.isPaid) 0L else Account.timeLeftSec
        val connectStatus = activity.getViewModel<PhoneViewModel>().connectStatus.value
        // The player is restarted only if the view model reports DISCONNECTED or the delayed stop
        // has actually run; isStop is cleared first so a second call does not restart again.
        if (connectStatus == ConnectStatus.DISCONNECTED || isStop) {
            isStop = false
            activity.binding.hmGaming.onRestart(timeLeft.toInt())
        }
    }

    override fun onPause() {
    }

    override fun onStart() {
        handler.removeCallbacks(stopRunnable)
        activity.binding.hmGaming.onStart()
    }

    override fun onResume() {
        activity.binding.hmGaming.onResume()
    }

    override fun onStop() {
        // The player is stopped only if the activity stays stopped for 10 seconds; onStart or
        // onReStart cancels this.
        handler.postDelayed(stopRunnable, 10000)
    }

    override fun onDestroy() {
        activity.keepStreamingWatchDog.cancel()
        // Null as the token clears every pending runnable on this handler: the delayed stop,
        // connect retries and keyboard switch retries.
        handler.removeCallbacksAndMessages(null)
        activity.binding.hmGaming.onDestroy()
    }

    private val stopRunnable = Runnable {
        activity.binding.hmGaming.onStop()
        // Read by onReStart to know the player must be restarted rather than resumed.
        isStop = true
    }

    private fun getPlayBundle(): Bundle {
        val pkgName = activity.pkgName
        val userInfo = UserInfo()
        // Falls back to the TokenManager uid when Account has no user id.
        userInfo.userId = if (Account.userId.isEmpty()) TokenManager.uid else Account.userId
        userInfo.userToken = PriviLinManager.uToken
        activity.binding.hmGaming.setUserInfo(userInfo)
        activity.binding.hmGaming.setConfigInfo("")
        return Bundle().apply {
            putSerializable("orientation", ScreenOrientation.LANDSCAPE)
            putSerializable("imeType", 0)
            // The SDK takes milliseconds here: 1800 seconds left gives 1,800,000, and paid
            // accounts send 0.
            putInt("playTime", ((if (Account.isPaid) 0L else Account.timeLeftSec) * 1000).toInt())
            putBoolean("isShowTime", true)
            putBoolean("archived", true)
            // Defaults to 0 and is overwritten with 1 below for priority-queue accounts.
            putInt("priority", 0)

            if (Account.isPriorityQueue()) {
                putInt("priority", 1)
                Timber.d("priority ${Account.isPriorityQueue()}" )
            } else {
                Timber.d("priority ${Account.isPriorityQueue()}" )
            }
            val languageConfig = TokenManager.language
                .lowercase(Locale.ROOT) + "_" + TokenManager.locale.uppercase(Locale.ROOT)
            Timber.d("languageConfig $languageConfig")
            putInt("noInputLimitTime", 300)
            putString("appName", pkgName)
            putString("appChannel", PriviLinManager.appChannel)
            putString("cToken", PriviLinManager.cToken)
            putInt("streamType", 1)
            putInt("fpsPeriod", 2)
            putInt("bandWidthPeriod", 2)
            putInt("decodeTimePeriod", 2)
        }

    }

    /**
     * Posted by checkInitAndConnect; calling it again re-checks the flags and either plays or
     * re-posts itself.
     */
    private val retryConnectRunnable = Runnable {
        checkInitAndConnect()
    }

    override fun stop(onCallback: () -> Unit) {
        // Stops at once, unlike onStop, and leaves isStop unchanged before invoking the callback.
        activity.binding.hmGaming.onStop()
        onCallback.invoke()
    }

    // Recording needs the Mivevia stream: the PriviLin player gives no frames to record.
    override fun recordVideo(ts: Long) {
    }

    override fun recordTiktokVideo() {
    }

    override fun onDisconnected() {
    }

    override fun onError(type: ErrorType?, reson: String?) {
        Timber.d("type: $type reson:$reson")
    }

    override fun onSuccess() {
        // Once the SDK reports success, the cloud id is sent to the view model and the connected
        // path runs, as it also does for status 2.
        Timber.d("SDK 启动成功")
        Timber.d("onSuccess:${HmcpManager.getInstance().cloudId}")
        val pkgName = activity.pkgName
        val androidId = activity.androidId
        val pvm = activity.getViewModel<PhoneViewModel>()
        pvm.privilinConnected(pkgName, HmcpManager.getInstance().cloudId, androidId)
        onConnected()
    }

    override fun onExitQueue() {
        Timber.d("onExitQueue")
    }

    override fun onMessage(str: String?) {
        Timber.d("onMessage $str")
    }

    override fun onSceneChanged(str: String?) {
        Timber.d("onSceneChanged $str")
        str?.let {
            // The return leaves the whole method, so an empty scene string does nothing.
            if (it.isEmpty()) {
                return
            }
            try {
                val jsonObject = JSONObject(str)
                val sceneId = jsonObject.getString("sceneId")
                // Only the first-frame scene changes state; it is the point where CONNECTED is
                // shown, and a missing sceneId throws into the catch below.
                if (sceneId == "firstFrameArrival") {
                    isFirstFrameArrival = true
                    activity.getViewModel<PhoneViewModel>().connectStatus.postValue(ConnectStatus.CONNECTED)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNetworkChanged(p0: NetWorkState?) {
        Timber.d("onNetworkChanged $p0")
    }

    /**
     * Reached from both status 7 and status 13, so the guard makes enter_queue count once per
     * stint however many updates arrive.
     */
    private fun startQueueStats() {
        if (isQueueStatsStart) {
            return
        }
        isQueueStatsStart = true
        isQueued = true
        queueStartTs = System.currentTimeMillis()
        Stats.logEvent(activity, "enter_queue")
        DataStatistic.sendCounterMetrics("enter_queue", activity.pkgName)
    }

    override fun onPlayStatus(p0: Int, p1: Long, p2: String?) {
        Timber.d("onPlayStatus $p0 $p1 $p2")
    }

    override fun HmcpPlayerStatusCallback(str: String?) {
        try {
            // Every status is handled first by the switch and then always reaches statsError,
            // unless parsing throws a JSONException.
            val jsonObject = JSONObject(str)
            val statusCode: Int =
                jsonObject.getInt(StatusCallbackUtil.STATUS)
            Timber.d("HmcpPlayerStatusCallback str:$str statusCode$statusCode")
            when (statusCode) {
                1 -> {
                    // Calls play again without a bundle.
                    activity.binding.hmGaming.play()
                }

                35 -> {
                    isPaused = true
                }

                7 -> {
                    Timber.d("enter_queue")
                    // Tells the player to join the queue, then starts queue timing.
                    activity.binding.hmGaming.entryQueue()
                    startQueueStats()
                }

                13 -> {
                    startQueueStats()
                    // The data field holds a nested JSON string with index and time.
                    val data = JSONObject(jsonObject.getString(StatusCallbackUtil.DATA))
                    val pvm = activity.getViewModel<PhoneViewModel>()
                    val index = data.getInt("index")
                    val time = data.getString("time")
                    Timber.d("index:$index time:$time")
                    val response = PhoneConnectResponse().apply {
                        type = 2
                        position = index
                        waitingTime = time.toLong()
                        from = 1
                    }
                    val curPosition = pvm.showQueuePosition.value
                    Timber.d("curPosition:$curPosition responsePosition:${response.position}")
                    // Position and wait time are only lowered, never raised, and only when a value
                    // is already present: with 5 shown and 7 received, 5 stays.
                    if (curPosition != null && response.position < curPosition) {
                        pvm.showQueuePosition.postValue(response.position)
                    }
                    val curWaitTime = pvm.showWaitingTime.value
                    Timber.d("curWaitTime:$curWaitTime responseWaitingTime:${response.waitingTime}")
                    if (curWaitTime != null && response.waitingTime < curWaitTime) {
                        pvm.showWaitingTime.postValue(response.waitingTime)
                    }

                    // The full response is still posted even when neither shown value changed.
                    pvm.connectResponseLiveData.postValue(
                        response
                    )
                }

                3, 4, 5, 6, 9, 23, 29 -> {
                    val value = activity.getViewModel<PhoneViewModel>().errorCode.value
                    // A prior kick-out or inactivity code set by statuses 15 or 11 ends the
                    // session as DISCONNECTED; any other cause marks RECONNECTING and asks the
                    // activity to retry.
                    if (value != null && (value == PhoneConstants.ERR_CODE_STREAMING_INACTIVITY || value == PhoneConstants.ERR_CODE_KICK_OUT)) {
                        activity.getViewModel<PhoneViewModel>().connectStatus.postValue(ConnectStatus.DISCONNECTED)
                        heartBeatWatchDog.isStarted = false
                        statsWatchDog.isStarted = false
                        activity.keepStreamingWatchDog.cancel()
                    } else {
                        activity.getViewModel<PhoneViewModel>().connectStatus.postValue(ConnectStatus.RECONNECTING)
                        heartBeatWatchDog.isStarted = false
                        activity.keepStreamingWatchDog.cancel()
                        statsWatchDog.isStarted = false
                        activity.retryConnect()
                    }
                }

                8 -> {
                    // Before the first frame this status still counts as connecting; after it, as
                    // a drop needing reconnection.
                    if (isFirstFrameArrival) {
                        activity.getViewModel<PhoneViewModel>().connectStatus.postValue(ConnectStatus.RECONNECTING)
                    } else {
                        activity.getViewModel<PhoneViewModel>().connectStatus.postValue(ConnectStatus.CONNECTING)
                    }
                    heartBeatWatchDog.isStarted = false
                    activity.keepStreamingWatchDog.cancel()
                    statsWatchDog.isStarted = false
                }

                2 -> {
                    onConnected()
                }

                15 -> {
                    // Set with value so the kick-out code is visible at once to a later disconnect
                    // status.
                    activity.getViewModel<PhoneViewModel>().errorCode.value = PhoneConstants.ERR_CODE_KICK_OUT
                    Stats.logEvent(activity, "kikout")
                    DataStatistic.sendCounterMetrics("kikout", activity.pkgName)
                }

                11 -> {
                    activity.getViewModel<PhoneViewModel>().errorCode.value = PhoneConstants.ERR_CODE_STREAMING_INACTIVITY
                    // Records the inactivity code before asking the activity whether to show its
                    // exit dialog.
                    activity.checkShowInActivityExitDialog()
                }

                else -> {}
            }
            // A missing data field falls back to a default instead of aborting, so statsError
            // still runs.
            val data = runCatching { jsonObject.getString(StatusCallbackUtil.DATA) }.getOrDefault("")
            statsError(statusCode, data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onConnected() {
        var pvm = activity.getViewModel<PhoneViewModel>()
        pvm.connectResponseLiveData.postValue(PhoneConnectResponse().apply {
            type = 1
        })
        // Before the first frame CONNECTED is left to onSceneChanged, so the screen does not
        // switch to connected while nothing is drawn.
        if (isFirstFrameArrival) {
            pvm.connectStatus.postValue(ConnectStatus.CONNECTED)
        }
        heartBeatWatchDog.isStarted = true
        activity.keepStreamingWatchDog.start()
        // Uses the saved quality setting, else the activity's max bitrate, else an empty string.
        switchBitrate(PersonalConfig.getString("key_phone_quality") ?: activity.maxBitrate.orEmpty())
        statsWatchDog.isStarted = true
        useLocalKeyboard(true)
        // Queue metrics are sent once here and both flags reset, so the next queue stint is
        // measured afresh.
        if (isQueued) {
            isQueueStatsStart = false
            isQueued = false
            Stats.logEvent(activity, "enter_game_from_queue")
            DataStatistic.sendCounterMetrics("enter_game_from_queue", activity.pkgName)
            // Integer division drops the remainder: 95,400 ms queued is reported as 95 seconds.
            val queueDuration = (System.currentTimeMillis() - queueStartTs) / 1000
            Stats.logEvent(activity, "queue_duration", mapOf("duration" to queueDuration))
            DataStatistic.sendQueueSeconds(queueDuration.toInt(), activity.pkgName)
        }
    }

    private fun statsError(stateCode: Int, stateMsg: String?) {
        when (stateCode) {
            9 -> {
                // For status 9 a start failure is logged only when the player reports a non-empty
                // cloud status code.
                val cloudPlayStatusCode = activity.binding.hmGaming.getCloudPlayStatusCode()
                if (cloudPlayStatusCode.isNotEmpty()) {
                    val data = mapOf("state_code" to cloudPlayStatusCode)
                    Stats.logEvent(activity, "start_failure", data)
                    DataStatistic.sendCounterMetrics("start_failure", activity.pkgName, cloudPlayStatusCode, stateMsg)
                }
            }
            // These codes log session failure with the raw code and data string; 22, 41 and 100
            // are counted here though the switch above does not handle them.
            6,
            22,
            23,
            29,
            41,
            100 -> {
                val data = mapOf("state_code" to "$stateCode", "state_msg" to stateMsg)
                Stats.logEvent(activity, "hm_session_failure", data)
                DataStatistic.sendCounterMetrics("session_failure", activity.pkgName, "$stateCode", stateMsg)
            }
        }
    }

    override fun onPlayerError(p0: String?, p1: String?) {
        Timber.d("onPlayerError s:$p0 s1:$p1")
    }

    override fun onInputMessage(str: String?) {
        Timber.d("onInputMessage:$str")
    }

    override fun onInputDevice(p0: Int, p1: Int) {
        Timber.d("onInputDevice $p0 $p1")
    }

    override fun onPermissionNotGranted(p0: String?) {
        Timber.d("onPermissionNotGranted $p0")
    }

    override fun onCloudDeviceStatus(p0: String?) {
        Timber.d("onCloudDeviceStatus $p0")
    }

    override fun onCloudPlayerKeyboardStatusChanged(p0: CloudPlayerKeyboardStatus?) {
        Timber.d("onCloudPlayerKeyboardStatusChanged $p0")
    }

    override fun onInterceptIntent(p0: String?) {
        Timber.d("onInterceptIntent: $p0")
    }

    override fun onMiscResponse(response: String?) {
        Timber.d("onMiscResponse:$response")
    }

    override fun resetInputTimer(localAndServer: Boolean) {
        // The watchdog is notified on the caller's thread; only the SDK call moves to the IO
        // dispatcher.
        activity.keepStreamingWatchDog.onSendAction()
        // 在 IO 线程重置海马的无操作计时
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.binding.hmGaming.resetInputTimer(true)
        }
    }

    override fun onBackPress() {
        // Back is sent to the cloud device as a key event instead of closing the local screen.
        activity.binding.hmGaming.sendKeyEvent(KeyType.KEY_BACK)
    }

    override fun switchBitrate(bitrate: String) {
        try {
            val resolutionList = activity.binding.hmGaming.resolutionList
            Timber.d("HM resolution list: ${resolutionList.joinToString()}")
            // indexOfFirst gives -1 for an unknown bitrate, so getOrNull returns null and the last
            // resolution is used; a null bitrate list gives index 0.
            val index = activity.getViewModel<MeViewModel>().videoBitrate.value?.indexOfFirst { it.bitrate == bitrate } ?: 0
            val resolutionInfo = activity.binding.hmGaming.resolutionList.getOrNull(index) ?: activity.binding.hmGaming.resolutionList.lastOrNull()
            val sameAsBitrate = activity.binding.hmGaming.resolutionList.firstOrNull { it.bitRate == bitrate }
            // An exact bitRate match in the player's own list wins over the index-based pick: for
            // bitrate "4000" with no match and an index of 2, entry 2 is chosen.
            val info = sameAsBitrate ?: resolutionInfo
            if (info == null) {
                Timber.d("bitrate of resolution is null")
                return
            }
            val curResolution = activity.binding.hmGaming.curResolution
            // Switching is skipped when the chosen resolution is already active, avoiding a
            // needless stream change.
            if (info.id == curResolution?.id) {
                Timber.d("bitrate of resolution is same")
                return
            }
            activity.binding.hmGaming.onSwitchResolution(0, info, 0)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun useLocalKeyboard(isLocal: Boolean) {
        activity.binding.hmGaming.getCloudIMEType { code, imeType ->
            Timber.d("code: $code imeType useLocalKeyboard:$isLocal")
            // Code 1 lets the switch proceed; any other code retries after 1 second.
            if (code == 1) {
                val callback = SwitchIMECallback { result, info ->
                    Timber.d("switchIME result:$result info:$info")
                    if (result != 1) {
                        handler.removeCallbacks(switchKeyboardRunnable)
                        handler.postDelayed(switchKeyboardRunnable, 1000)
                    }
                }
                // switchIME toggles, so it is called only when the current type differs from the
                // wanted one: type 0 with local wanted, or type 1 with cloud wanted.
                if (imeType == 0 && isLocal) {
                    activity.binding.hmGaming.switchIME(callback)
                } else if (imeType == 1 && !isLocal) {
                    activity.binding.hmGaming.switchIME(callback)
                }
            } else {
                handler.removeCallbacks(switchKeyboardRunnable)
                handler.postDelayed(switchKeyboardRunnable, 1000)
            }
        }
    }

    /**
     * Every retry asks for the local keyboard, whatever the original call wanted.
     */
    private val switchKeyboardRunnable = Runnable { useLocalKeyboard(true) }
}
