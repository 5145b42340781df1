// Stand-in for the PriviLin hmcp SDK's player view (not served): no cloud player and no video; reports the session's states to its listener.
package com.privilin.hmcp.widgets

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.ResolutionInfo
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.device.input.enums.KeyType
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.listeners.HmcpPlayerListener
import com.privilin.hmcp.listeners.SwitchIMECallback
import com.privilin.hmcp.utils.StatusCallbackUtil
import java.util.UUID
import org.json.JSONObject

/**
 * Status codes it reports: 1 ready (the listener answers with play()), 9 start failed, 11 no
 * input for the bundle's noInputLimitTime seconds, 5 the session ended (after 11, or when the
 * bundle's playTime ran out). Playing is onSuccess and then the firstFrameArrival scene. Every
 * report arrives on the main looper.
 */
class HmcpVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var hmcpPlayerListener: HmcpPlayerListener? = null

    /** No cloud stream offers a resolution here. */
    val resolutionList: List<ResolutionInfo> = emptyList()

    var curResolution: ResolutionInfo? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var user: UserInfo? = null
    private var config: String? = null
    private var bundle: Bundle? = null
    private var imeType = 0
    private var lastErrorCode = ""
    private var isPlaying = false
    private var noInputLimitMs = 0L

    /** Play time left in ms, 0 for no limit, -1 once it ran out; counted down while playing. */
    private var playTimeLeftMs = 0L
    private var playStartedAt = 0L
    private val noInputRunnable = Runnable {
        report(STATUS_NO_INPUT)
        endSession()
    }
    private val playTimeRunnable = Runnable {
        playTimeLeftMs = -1
        endSession()
    }

    fun setUserInfo(userInfo: UserInfo) {
        user = userInfo
    }

    fun setConfigInfo(configInfo: String) {
        config = configInfo
    }

    /** Starts a session: ready with an initialised SDK, a user, a cToken and an appName, else failed. */
    fun play(bundle: Bundle) {
        this.bundle = bundle
        imeType = bundle.getSerializable("imeType") as? Int ?: 0
        noInputLimitMs = bundle.getInt("noInputLimitTime") * 1000L
        playTimeLeftMs = bundle.getInt("playTime").toLong()
        val reason = when {
            !HmcpManager.getInstance().isInitialized -> "sdk is not initialized"
            user?.userId.isNullOrEmpty() -> "user id is empty"
            bundle.getString("cToken").isNullOrEmpty() -> "cToken is empty"
            bundle.getString("appName").isNullOrEmpty() -> "appName is empty"
            else -> null
        }
        if (reason == null) {
            lastErrorCode = ""
            report(STATUS_READY)
        } else {
            lastErrorCode = "$STATUS_START_FAILED"
            report(STATUS_START_FAILED, reason)
            handler.post { hmcpPlayerListener?.onError(ErrorType.START_FAILED, reason) }
        }
    }

    /** Plays the session that reported ready. */
    fun play() {
        if (bundle == null || isPlaying || playTimeLeftMs < 0) {
            return
        }
        isPlaying = true
        playStartedAt = SystemClock.elapsedRealtime()
        HmcpManager.getInstance().cloudId = UUID.randomUUID().toString()
        if (playTimeLeftMs > 0) {
            handler.postDelayed(playTimeRunnable, playTimeLeftMs)
        }
        restartNoInputTimer()
        handler.post {
            hmcpPlayerListener?.onSuccess()
            hmcpPlayerListener?.onSceneChanged(JSONObject().put("sceneId", "firstFrameArrival").toString())
        }
    }

    /** Reports ready again, unless the play time ran out: only onRestart or play(Bundle) give new time. */
    fun reconnection() {
        if (bundle != null && !isPlaying && playTimeLeftMs >= 0) {
            report(STATUS_READY)
        }
    }

    /** Restarts a stopped session with timeLeft seconds to play (0: no limit). */
    fun onRestart(timeLeft: Int) {
        playTimeLeftMs = timeLeft * 1000L
        reconnection()
    }

    fun onStart() {
    }

    fun onResume() {
    }

    fun onStop() {
        stopPlaying()
    }

    fun onDestroy() {
        stopPlaying()
        hmcpPlayerListener = null
    }

    /** No queue here: a session is ready at once. */
    fun entryQueue() {
    }

    /** The code of the last failed start, empty when none failed. */
    fun getCloudPlayStatusCode(): String = lastErrorCode

    /** May be called from any thread. */
    fun resetInputTimer(localAndServer: Boolean) {
        handler.post { restartNoInputTimer() }
    }

    fun sendKeyEvent(keyType: KeyType) {
        handler.post { restartNoInputTimer() }
    }

    fun onSwitchResolution(level: Int, resolution: ResolutionInfo, rate: Int) {
        curResolution = resolution
    }

    /** Answers code 1 and the input method in use: 0 cloud, 1 local. */
    fun getCloudIMEType(callback: (code: Int, imeType: Int) -> Unit) {
        handler.post { callback(1, imeType) }
    }

    fun switchIME(callback: SwitchIMECallback) {
        imeType = 1 - imeType
        handler.post { callback.onResult(1, "imeType:$imeType") }
    }

    private fun restartNoInputTimer() {
        handler.removeCallbacks(noInputRunnable)
        if (isPlaying && noInputLimitMs > 0) {
            handler.postDelayed(noInputRunnable, noInputLimitMs)
        }
    }

    private fun endSession() {
        stopPlaying()
        report(STATUS_ENDED)
    }

    private fun stopPlaying() {
        if (isPlaying && playTimeLeftMs > 0) {
            playTimeLeftMs = maxOf(1L, playTimeLeftMs - (SystemClock.elapsedRealtime() - playStartedAt))
        }
        isPlaying = false
        handler.removeCallbacks(noInputRunnable)
        handler.removeCallbacks(playTimeRunnable)
    }

    private fun report(status: Int, data: String? = null) {
        val json = JSONObject().put(StatusCallbackUtil.STATUS, status)
        data?.let { json.put(StatusCallbackUtil.DATA, it) }
        handler.post { hmcpPlayerListener?.HmcpPlayerStatusCallback(json.toString()) }
    }

    private companion object {
        const val STATUS_READY = 1
        const val STATUS_ENDED = 5
        const val STATUS_START_FAILED = 9
        const val STATUS_NO_INPUT = 11
    }
}
