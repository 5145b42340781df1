/*
 * Holds the LiveData of one play session and the calls that fill it. connectPhone answers with a
 * coordinator (type 1) or a queue place, and privilinConnect fetches keys and starts the rollback
 * SDK. testBestServer probes the ping servers and posts the fastest id, and requestConfig stores
 * stream settings. Every request goes through apiCall, which turns exceptions into failed
 * responses and handles an invalid token. The quality and statistics fields are not written in
 * this class.
 */
package com.galtario.cloudphone.phone.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.TokenManager
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.GsonUtil
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.phone.constants.PriviLinManager
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.model.GameConfigRequestBody
import com.galtario.cloudphone.phone.model.PhoneConnectParams
import com.galtario.cloudphone.phone.model.PhoneConnectRequestBody
import com.galtario.cloudphone.phone.model.PhoneConnectResponse
import com.galtario.cloudphone.phone.model.PingServerItem
import com.galtario.cloudphone.phone.model.PriviLinConnectRequestBody
import com.galtario.cloudphone.phone.model.PriviLinConnectedRequestBody
import com.galtario.cloudphone.phone.network.PhoneRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import com.mivevia.nenlysdk.constants.LocalConfig
import com.mivevia.nenlysdk.entity.VideoQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * 玩机会话: connection state, queue, server choice and the stream statistics of one play screen.
 * Requests run on IO in viewModelScope; results are posted to the LiveData.
 */
class PhoneViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as CONNECTING; this class only ever posts DISCONNECTED, and only after a failed
     * connect.
     */
    val connectStatus = MutableLiveData(ConnectStatus.CONNECTING)
    /**
     * Holds a server code, or 4000 when the response carried a negative code.
     */
    val errorCode = MutableLiveData<Int>()
    val connectResponseLiveData = MutableLiveData<PhoneConnectResponse>()
    /**
     * 0 means no chosen server, both when testBestServer finds none and when connectPhone reads an
     * unset value.
     */
    val serverId = MutableLiveData<Int>()
    val showQueuePosition = MutableLiveData<Int>()
    val showWaitingTime = MutableLiveData<Long>()

    /**
     * StreamQualityAdapter compares this with each level's bitrate to mark the selected row.
     */
    val curBitrate = MutableLiveData<String?>()
    val serverVideoQuality = MutableLiveData<Pair<VideoQuality, Long>>()
    val clientVideoQualityList = MutableLiveData<ArrayList<VideoQuality>>()
    val uiRtt = MutableLiveData<String>()
    val uiFractionLoss = MutableLiveData<Pair<String, Long>>()
    val uiFramesReceivedAvg = MutableLiveData<String>()
    val uiFramesDecodedAvg = MutableLiveData<String>()
    val rtpJitter = MutableLiveData<Double?>()
    val decodeDelay = MutableLiveData<Int?>()
    val currentDelay = MutableLiveData<Int?>()
    val serverLocale = MutableLiveData<String?>()
    val inputDelay = MutableLiveData<String?>()
    val uuid = MutableLiveData<String>()
    private val networkBad = MutableLiveData<Boolean>()

    fun isNetworkBad() = networkBad

    /**
     * Stores the stream settings of /phone/config under the SDK's LocalConfig keys.
     */
    fun requestConfig(isDebugMode: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiCall { PhoneRetrofit.service.getConfig(GameConfigRequestBody()) }
            // A failed or empty response leaves the stored settings as they were.
            val data = response.data ?: return@launch
            if (isDebugMode) {
                Timber.d("phone config: ${GsonUtil.gson.toJson(data)}")
            }
            PublicConfig.setBoolean(LocalConfig.KEY_IS_SEND_METRICS, data.isSendMetrics)
            PublicConfig.setBoolean(LocalConfig.KEY_IS_ENABLE_SHARED_CONTEXT, data.isEnableSharedContext)
            PublicConfig.setBoolean(LocalConfig.KEY_IS_USE_VIDEO_CODEC_HW_ACCELERATION, data.isUseVideoCodecHWAcceleration)
            PublicConfig.setBoolean(LocalConfig.KEY_IS_ENABLE_LATENCY, data.isEnableLatency)
            // The Int sizes and fps are widened with toLong because these keys are written through
            // setLong.
            PublicConfig.setLong(LocalConfig.KEY_FRONT_VIDEO_WIDTH, data.frontVideoWidth.toLong())
            PublicConfig.setLong(LocalConfig.KEY_FRONT_VIDEO_HEIGHT, data.frontVideoHeight.toLong())
            PublicConfig.setLong(LocalConfig.KEY_FRONT_VIDEO_FPS, data.frontVideoFps.toLong())
        }
    }

    /**
     * Probes every ping server of the list and posts the id of the fastest one that answered.
     */
    fun testBestServer(isSpecial: Boolean, category: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiCall {
                if (isSpecial) PhoneRetrofit.service.listSpecialPingServer(category)
                else PhoneRetrofit.service.listPingServer()
            }
            // A failed list request gives an empty list, so serverId becomes 0.
            val list = response.data?.list.orEmpty()
            // Probes run one after another on this IO coroutine, each bounded by a 3 s call
            // timeout, so 4 servers can take about 12 s.
            list.forEach { pingServer(it) }
            serverId.postValue(chooseBestServer(list)?.id ?: 0)
        }
    }

    private fun pingServer(item: PingServerItem) {
        item.clear()
        // A new client per probe ties its event listener to this one item.
        val client = OkHttpClient.Builder()
            .callTimeout(3, TimeUnit.SECONDS)
            .eventListener(PingEventListener(item))
            .build()
        runCatching {
            // Any HTTP response counts as success, whatever its status; close() releases the body
            // unread.
            client.newCall(Request.Builder().url(item.hostAddr).build()).execute().close()
        }.onSuccess {
            item.isCheckTimeSuccess = true
        }.onFailure {
            item.isCheckTimeError = true
            Timber.d("ping ${item.hostAddr} failed: ${it.message}")
        }
        Timber.d(item.toString())
    }

    fun connectPhone(androidId: String, pkgName: String, screenRes: String, language: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = PhoneConnectParams(language).apply { locale = TokenManager.locale }
            val body = PhoneConnectRequestBody(
                androidId, pkgName, screenRes, GsonUtil.gson.toJson(params), serverId.value ?: 0
            )
            val response = apiCall { PhoneRetrofit.service.connectPhone(body) }
            val data = response.data
            if (response.isSucceed && data != null) {
                // Any type other than 1 is treated as queued.
                if (data.type != 1) {
                    showQueuePosition.postValue(data.position)
                    showWaitingTime.postValue(data.waitingTime)
                } else {
                    // The session's id, shown by the quality overlay's "uuid" tag.
                    uuid.postValue(data.userSessionId)
                }
                // Posted for both types; PhoneActivity's observer keeps querying the queue for any
                // type other than 1.
                connectResponseLiveData.postValue(data)
            } else {
                // A request that never reached the server is shown as no internet (4000).
                errorCode.postValue(if (response.code < 0) 4000 else response.code)
                // On failure the code and DISCONNECTED are posted, and no connect response is
                // posted.
                connectStatus.postValue(ConnectStatus.DISCONNECTED)
            }
        }
    }


    /**
     * Fetches the rollback server's keys and tokens for this session and starts its SDK.
     */
    fun privilinConnect(androidId: String, pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val body = PriviLinConnectRequestBody().apply {
                this.androidId = androidId
                this.pkgName = pkgName
            }
            val response = apiCall { PhoneRetrofit.service.privilinConnect(body) }
            val data = response.data
            if (!response.isSucceed || data == null) {
                errorCode.postValue(if (response.code < 0) 4000 else response.code)
                connectStatus.postValue(ConnectStatus.DISCONNECTED)
                return@launch
            }
            // The manager fields must be set before init, which runs on the main thread.
            PriviLinManager.accessKeyId = data.accessKeyId
            PriviLinManager.appChannel = data.channelId
            PriviLinManager.uToken = data.uToken
            PriviLinManager.cToken = data.cToken
            withContext(Dispatchers.Main) { PriviLinManager.init(getApplication()) }
        }
    }

    /**
     * Tells the backend which cloud pod plays the game.
     */
    fun privilinConnected(pkgName: String, podName: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The answer is not used, though apiCall still handles an invalid token.
            apiCall { PhoneRetrofit.service.privilinConnected(PriviLinConnectedRequestBody(pkgName, podName, userId)) }
        }
    }

    /**
     * A thrown error becomes a failed response; 40001 signs the user out and cancels the request.
     */
    private suspend fun <T> CoroutineScope.apiCall(call: suspend () -> BaseResponse<T>): BaseResponse<T> {
        // Any throwable from the call, a network failure included, becomes a failed response built
        // by ApiException.
        val response = try {
            call()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            return ApiException.build(throwable).toResponse()
        }
        // On an invalid token the sign-out runs on Main, then cancel() cancels the calling
        // coroutine's job. The caller still gets the response and keeps running until its next
        // suspension point.
        if (response.code == Constant.CODE_AUTH_INVALID) {
            withContext(Dispatchers.Main) { LoginUtil.onTokenInvalid() }
            cancel()
        }
        return response
    }

    companion object {
        /**
         * The fastest server whose probe answered; the first of the list when none answered.
         */
        fun chooseBestServer(list: List<PingServerItem>): PingServerItem? {
            // Example: A at 80 ms, B at 45 ms but failed, C at 60 ms gives C; if all three failed,
            // A is returned; an empty list gives null.
            return list.filter { it.isCheckTimeSuccess }.minByOrNull { it.duration } ?: list.firstOrNull()
        }
    }

    /**
     * Writes the phase times of one probe into its PingServerItem.
     */
    private class PingEventListener(private val item: PingServerItem) : EventListener() {
        /**
         * Wall-clock milliseconds; each phase's duration is its end minus its start.
         */
        private fun now() = System.currentTimeMillis()

        override fun callStart(call: Call) {
            item.durationStart = now()
        }

        override fun dnsStart(call: Call, domainName: String) {
            item.dnsStart = now()
        }

        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            item.dnsDuration = now() - item.dnsStart
        }

        override fun connectStart(call: Call, inetSocketAddress: java.net.InetSocketAddress, proxy: java.net.Proxy) {
            item.connectStart = now()
        }

        override fun secureConnectStart(call: Call) {
            item.tlsStart = now()
        }

        /**
         * Only called for TLS hosts, so tlsDuration is left untouched for plain HTTP.
         */
        override fun secureConnectEnd(call: Call, handshake: okhttp3.Handshake?) {
            item.tlsDuration = now() - item.tlsStart
        }

        /**
         * connectEnd fires only on a successful connect, so a failed route leaves connectDuration
         * unchanged.
         */
        override fun connectEnd(call: Call, inetSocketAddress: java.net.InetSocketAddress, proxy: java.net.Proxy, protocol: okhttp3.Protocol?) {
            item.connectDuration = now() - item.connectStart
        }

        override fun requestHeadersStart(call: Call) {
            item.requestHeaderStart = now()
        }

        override fun requestHeadersEnd(call: Call, request: Request) {
            item.requestHeaderDuration = now() - item.requestHeaderStart
        }

        override fun responseHeadersStart(call: Call) {
            item.responseHeaderStart = now()
        }

        override fun responseHeadersEnd(call: Call, response: okhttp3.Response) {
            item.responseHeaderDuration = now() - item.responseHeaderStart
        }

        /**
         * callEnd fires only on success and callFailed is not overridden, so a failed probe keeps
         * the duration it had after clear(); chooseBestServer skips such items anyway.
         */
        override fun callEnd(call: Call) {
            item.duration = now() - item.durationStart
        }
    }
}
