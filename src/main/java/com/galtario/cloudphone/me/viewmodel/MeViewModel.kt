/*
 * Loads the signed-in user's profile and the app's video quality configuration, and exposes the
 * quality data through two LiveData fields. getUserInfo calls the profile API, copies the returned
 * fields into Account and PersonalConfig, and then reports to the caller on the main thread.
 * getResolutions downloads a remote config JSON, caches its raw text and posts the parsed result.
 * loadSystemConfig rebuilds both LiveData values from those caches, or from a bundled asset when
 * nothing is cached. All work runs in viewModelScope on the IO dispatcher, so LiveData is updated
 * with postValue rather than setValue.
 */
package com.galtario.cloudphone.me.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.network.Constant
import com.google.gson.Gson
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.AssetsUtil
import com.galtario.base.util.BaseRetrofit
import com.galtario.base.util.GsonUtil
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.me.model.MeUserInfo
import com.galtario.cloudphone.me.model.SystemConfig
import com.galtario.cloudphone.me.model.VideoBitrate
import com.galtario.cloudphone.me.network.MeRetrofit
import com.galtario.cloudphone.stats.Stats
import com.galtario.network.BaseResponse
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import timber.log.Timber

/**
 * getUserInfo writes the server's video levels here as JSON, and loadSystemConfig reads them back
 * in preference to the levels inside the system config.
 */
private const val KEY_VIDEO_BITRATE = "key_video_bitrate"
/**
 * Holds the raw body from getResolutions; an empty value makes loadSystemConfig fall back to the
 * bundled asset.
 */
private const val KEY_SYSTEM_CONFIG = "key_system_config"

class MeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Video quality levels for observers, posted either from the profile response or from the
     * cached or bundled config, whichever call runs.
     */
    val videoBitrate = MutableLiveData<List<VideoBitrate>?>()

    /**
     * Parsed system config, posted by both getResolutions and loadSystemConfig.
     */
    val systemConfig = MutableLiveData<SystemConfig?>()

    /**
     * Sends the device's default time zone id with the request, persists the result, then calls at
     * most one callback on the main thread; neither runs for an invalid token or for a successful
     * response without data.
     */
    fun getUserInfo(onSuccess: (data: MeUserInfo) -> Unit, onError: (msg: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response: BaseResponse<MeUserInfo> = withContext(Dispatchers.IO) {
                val result = try {
                    MeRetrofit.service.getUserInfo(TimeZone.getDefault().id)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Any thrown error, including network and parsing failures, is turned into an
                    // error response, so the caller sees it through onError.
                    return@withContext ApiException.build(e).toResponse()
                }
                // Invalid token: notify login on the main thread and cancel this request scope
                if (result.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // cancel() cancels this withContext block, so withContext throws
                    // CancellationException and the callbacks below are never reached for this
                    // response.
                    cancel()
                }
                result
            }
            val info = response.data
            if (response.isSucceed() && info != null) {
                response.data?.let {
                    if (it.videoLevel != null) {
                        // The levels are saved as JSON so loadSystemConfig can restore them
                        // without a network call.
                        val json = Gson().toJson(it.videoLevel)
                        PersonalConfig.setString(KEY_VIDEO_BITRATE, json)
                    }
                    // The level with minLevel 1 supplies the default bitrate; if no level matches,
                    // the previously stored default stays.
                    it.videoLevel?.find { v -> v.minLevel == 1 }?.let { e ->
                        PersonalConfig.setString("key_default_video_bitrate", e.bitrate)
                    }
                    Timber.d("videoLevel: ${it.videoLevel}")
                    // （视频）能力等级变更
                    if(this@MeViewModel.videoBitrate.value.isNullOrEmpty()){
                        this@MeViewModel.videoBitrate.postValue(it.videoLevel)
                    }else{
                        if(it.videoLevel != null && this@MeViewModel.videoBitrate.value.toString() != it.videoLevel.toString()){
                            this@MeViewModel.videoBitrate.postValue(it.videoLevel)
                        }
                    }
                }
                // From here most values go both to Account for in-memory use and to PersonalConfig
                // so they survive restarts; gamingGuideGiftTips, purchaseFailedTips,
                // inviteEarnDays and email go only to Account.
                Account.videoLevel = info.videoLevel

                PersonalConfig.setString("KEY_USER_ID", info.userId)
                Account.userId = info.userId
                PersonalConfig.setString("KEY_AVATAR", info.avatar)
                Account.avatar = info.avatar
                PersonalConfig.setString("KEY_USER_NAME", info.name)
                Account.name = info.name

                // A null isTestUser is stored as false.
                if (info.isTestUser == true) {
                    PersonalConfig.setBoolean("KEY_TEST_USER", true)
                    Account.isTestUser = true
                } else {
                    PersonalConfig.setBoolean("KEY_TEST_USER", false)
                    Account.isTestUser = false
                }

                PersonalConfig.setString("KEY_SUBSCRIPTION_ID", info.subscriptionId)
                Account.subscriptionId = info.subscriptionId
                PersonalConfig.setLong("KEY_REGISTER_AT", info.registerAt)
                Account.registerAt = info.registerAt
                PersonalConfig.setBoolean("KEY_IS_SHOW_BIND", info.isShowBind)
                Account.isShowBind = info.isShowBind
                PersonalConfig.setString("KEY_SHARE_CODE", info.shareCode)
                Account.shareCode = info.shareCode
                PersonalConfig.setString("KEY_BIND_CODE", info.bindCode)
                Account.bindCode = info.bindCode
                PersonalConfig.setBoolean("KEY_IS_FIRST_REWARD", info.isFirstReward)
                Account.isFirstReward = info.isFirstReward
                Account.gamingGuideGiftTips = info.gamingGuideGiftTips

                PersonalConfig.setBoolean("KEY_IS_SUBSCRIPTION_FREE_TRIAL", info.subscriptionFreeTrial)
                Account.subscriptionFreeTrial = info.subscriptionFreeTrial
                // The free-trial purchase events fire only when the server reports no trial, the
                // account is paid and subscribed, and the local purchase flag is set. The flag is
                // cleared first, so each flag set logs the pair once.
                if (!info.subscriptionFreeTrial && Account.isPaid && Account.isSubScribe) {
                    if (PersonalConfig.getBoolean("KEY_BUY_SUBSCRIBE_PRODUCT_FREE_TRIAL")) {
                        PersonalConfig.setBoolean("KEY_BUY_SUBSCRIBE_PRODUCT_FREE_TRIAL", false)
                        Stats.logEvent(getApplication(), "payment_success_free_trial")
                        Stats.logEvent(getApplication(), "payment_success_all")
                    }
                }

                Account.isMustGuideComment = info.mustGuideComment
                PersonalConfig.setBoolean("KEY_IS_MUST_GUIDE_COMMENTS", info.mustGuideComment)

                // An empty tip leaves the previously stored tip in place.
                if (info.voiceChatTip.isNotEmpty()) {
                    PublicConfig.setString("KEY_VOICE_CHAT_SWITCH_TIP", info.voiceChatTip)
                }

                Account.purchaseFailedTips = info.purchaseFailTips
                Account.inviteEarnDays = info.inviteEarnDays

                // Server sensitive-content settings are skipped only when the mode is "local" and
                // the local KEY_IS_SHOW_SENSITIVE_GAME flag is false. For example, "local" with
                // the flag true, or any other mode, applies them.
                if(!(info.showSensitiveConfigBy == "local" && !PersonalConfig.getBoolean("KEY_IS_SHOW_SENSITIVE_GAME", false))){
                    PersonalConfig.setBoolean("KEY_IS_SHOW_SENSITIVE_SWITCH", info.isShowSensitiveSwitch)
                    Account.isConfigShowSensitive = info.isShowSensitiveSwitch
                    Account.isShowMeSensitive = info.isShowMeSensitive
                    PersonalConfig.setBoolean("KEY_IS_SHOW_ME_SENSITIVE", info.isShowMeSensitive)
                }

                Account.curRecentlyGameLimit = info.curRecentlyGameLimit
                PersonalConfig.setInt("KEY_CUR_RECENTLY_GAME_LIMIT", info.curRecentlyGameLimit)

                Account.isShowMeShare = info.showMeShare
                PersonalConfig.setBoolean("KEY_SHOW_ME_SHARE", info.showMeShare)
                Account.isShowRecentShare = info.showRecentShare
                PersonalConfig.setBoolean("KEY_SHOW_RECENT_SHARE", info.showRecentShare)

                Account.recentShareReward = info.recentShareReward
                PersonalConfig.setInt("KEY_RECENT_SHARE_REWARD", info.recentShareReward)
                Account.meShareReward = info.meShareReward
                PersonalConfig.setInt("KEY_ME_SHARE_REWARD", info.meShareReward)

                Account.isShowTikTokShare = info.isShowTikTokShare
                PersonalConfig.setBoolean("KEY_IS_SHOW_TIKTOK_SHARE", info.isShowTikTokShare)
                Account.tiktokShareReward = info.tiktokShareReward
                PersonalConfig.setInt("KEY_TIKTOK_SHARE_REWARD", info.tiktokShareReward)

                PersonalConfig.setBoolean("KEY_IS_SHOW_ME_EARN_TIME", info.isShowTikTokShare)

                PersonalConfig.setInt("KEY_ACCOUNT_STATUS", info.status)
                Account.status = info.status
                PersonalConfig.setLong("KEY_ACCOUNT_DESTROY_AT", info.destroyAt)
                Account.destroyAt = info.destroyAt

                Account.email = info.email
            }
            // A failed response passes its message to onError, or an empty string if there is
            // none. A successful response with null data calls neither callback.
            withContext(Dispatchers.Main) {
                if (response.isSucceed()) {
                    response.data?.let(onSuccess)
                } else {
                    onError(response.message ?: "")
                }
            }
        }
    }

    fun getResolutions(onSuccess: (list: List<VideoBitrate>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Uses the shared OkHttpClient directly instead of a Retrofit service. A non-2xx
                // response does nothing, and runCatching silently drops any exception.
                val request = Request.Builder().url("https://cdn.appdomain.example/cloudphone/init.json").build()
                BaseRetrofit.okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val content = response.body?.string()
                    // A null body is stored as an empty string, which loadSystemConfig treats as
                    // no cache.
                    PersonalConfig.setString(KEY_SYSTEM_CONFIG, content ?: "")
                    val config = Gson().fromJson(content, SystemConfig::class.java)
                    systemConfig.postValue(config)
                    // The callback runs on the main thread, after systemConfig has been queued for
                    // posting.
                    withContext(Dispatchers.Main) {
                        Timber.d("videoLevel: $config")
                        onSuccess(config.video_level)
                    }
                }
                }
            }
        }
    }

    fun loadSystemConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The cached remote config takes priority, and the bundled asset is used only when
                // the cache is empty.
                val content = PersonalConfig.getString(KEY_SYSTEM_CONFIG) ?: ""
                val json = if (content.isEmpty()) {
                    AssetsUtil.getJson("system_config/default_video_quality.json", getApplication<Application>())
                } else {
                    content
                }
                systemConfig.postValue(GsonUtil.gson.fromJson(json, SystemConfig::class.java))
                // Levels saved by getUserInfo override the video_level of the config just loaded,
                // so the last profile response wins over the remote or bundled defaults.
                val bitrate = PersonalConfig.getString(KEY_VIDEO_BITRATE) ?: ""
                if (bitrate.isEmpty()) {
                    videoBitrate.postValue(GsonUtil.gson.fromJson(json, SystemConfig::class.java).video_level)
                } else {
                    val list = Gson().fromJson(bitrate, Array<VideoBitrate>::class.java).toList()
                    videoBitrate.postValue(list)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
