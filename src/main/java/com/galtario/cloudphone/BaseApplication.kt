/*
 * Sets up process-wide state when the application starts. onCreate first records the device ID,
 * memory figures, language and country synchronously in TokenManager and Account. It then queues
 * work on UserDataManager to run once its storage is ready. The IO callback starts the fingerprint
 * and clone checks, loads stored config into Account, ANRHandler and OfferWallManager, and
 * restores the saved API host; the main-thread callbacks set up ANRHandler and RemoteConfig. The
 * memory callbacks log an analytics event and shrink Glide's in-memory cache.
 */
package com.galtario.cloudphone

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.anr.ANRHandler
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.RemoteConfig
import com.galtario.cloudphone.cache.UserDataManager
import com.galtario.cloudphone.me.manager.OfferWallManager
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.util.CloneChecker
import com.galtario.cloudphone.util.DeviceFingerprint

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        PhoneApplication.application = this
        UserDataManager.init(this)
        AppLifeCycleManager.init(this)
        var androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        TokenManager.deviceId = androidId

        // Runs synchronously, so Account.deviceMemoryMB and TokenManager.memory are already set
        // before the deferred blocks below are queued.
        isLowRamDevice(this)
        // Only Chinese locales whose language tag contains "cn" in any case are widened: a zh_CN
        // locale gives tag "zh-CN" and lang "zh-CN", while zh_TW keeps lang "zh".
        var lang = resources.configuration.locale.language
        if (lang.contains("zh", false)) {
            val langTag = resources.configuration.locale.toLanguageTag()
            if (langTag.contains("cn", true)) {
                lang = "zh-CN"
            }
        }
        TokenManager.language = lang
        // Starts from the configuration country, which is then replaced by a lower-case SIM or
        // network country when one is found; for example, configuration "US" with SIM "GB" ends as
        // "gb".
        val locale = resources.configuration.locale.country
        TokenManager.locale = locale
        try {
            // getUserCountry already catches its own exceptions and returns null, so a null or
            // empty result simply keeps the configuration country.
            var countryCode = getUserCountry(this)
            if (!countryCode.isNullOrEmpty()) {
                TokenManager.locale = countryCode
            }
        } catch (e: Throwable) {
            // keep the configuration country
        }
        UserDataManager.runIOAfterReady {
            // Reads the stored fingerprint, so it runs once storage is open; otherwise it would read
            // the default and make a new fingerprint on every start.
            checkClone()
            loadConfigData()
            // A saved non-empty host replaces BaseRetrofit.baseUrl; an empty or missing value
            // leaves it unchanged.
            val host = PersonalConfig.getString("last_test_ok_host")
            if (!host.isNullOrEmpty()) {
                BaseRetrofit.baseUrl = host
            }
            Account.showAd
        }
        UserDataManager.runMainAfterReady {
            ANRHandler.init()
        }
        Timber.d("is_process main process")
        UserDataManager.runMainAfterReady {
            RemoteConfig.init()
        }
        Firebase.crashlytics.isCrashlyticsCollectionEnabled = true
        createNotificationChannel()
    }

    /**
     * Copies stored settings into Account, ANRHandler, OfferWallManager and TokenManager on a new
     * IO coroutine, so it returns before any value is set, and code reading these fields right
     * after startup can still see their earlier values. App-wide keys come from PublicConfig,
     * while the per-user keys from PersonalConfig are read only when Account.userId is non-empty.
     */
    private fun loadConfigData() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // When a key is absent, the defaults are 30 free minutes, an in-game ad at 5 minutes
            // and, further down, a native ad refresh every 60 seconds.
            Account.maxFreeMinutes =
                PublicConfig.getInt("KEY_MAX_FREE_MINUTES", 30)
            Account.showAdInGameAtMinutes =
                PublicConfig.getInt("KEY_SHOW_AD_IN_GAME_AT_MINUTES", 5)

            OfferWallManager.offerType =
                PublicConfig.getString("KEY_OFFER_WALL_TYPE", "") ?: ""

            Account.isShowGameInterstitial =
                PublicConfig.getBoolean("KEY_IS_SHOW_GAME_INTERSTITIAL")
            Account.gameInterstitialId =
                PublicConfig.getString("KEY_GAME_INTERSTITIAL_ID", "") ?: ""

            Account.isShowGameNativeAd =
                PublicConfig.getBoolean("KEY_IS_SHOW_GAME_NATIVE_AD", false)
            Account.gameNativeAdRefreshIntervalSec =
                PublicConfig.getInt("KEY_GAME_NATIVE_AD_REFRESH_INTERVAL_SECONDS", 60)

            //本地激励广告保底位
            Account.rewardedAdFallbackUnitId = PublicConfig.getString(
                "KEY_REWARDED_AD_FALLBACK_UNIT_ID",
                "ca-app-pub-0000000000000000/0000000000"
            ) ?: "ca-app-pub-0000000000000000/0000000000"
            // coerceAtLeast clamps a negative stored value to 0, so -2 becomes 0 while 3 stays 3.
            Account.rewardedAdFallbackKeepDays =
                PublicConfig.getInt("KEY_REWARDED_AD_FALLBACK_KEEP_DAYS", 1)
                    .coerceAtLeast(0)

            ANRHandler.hasRewardAnr =
                PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_REWARD")
            ANRHandler.hasInterstitialAnr =
                PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_INTERSTITIAL")
            ANRHandler.hasRecordVideoAnr =
                PublicConfig.getBoolean("KEY_RECORD_VIDEO_ANR", false)
            Account.isAlwaysRecordVideo =
                PublicConfig.getBoolean("KEY_CLIENT_IS_RECORD_VIDEO", false)
            Account.isLowMemoryWebrtcOn =
                PublicConfig.getBoolean("KEY_LOW_MEMORY_WEBRTC_ON", false)
            val referrer = PublicConfig.getString("KEY_REFERRER_URL")
            if (!referrer.isNullOrEmpty()) {
                // Attaches the raw referrer to every analytics event logged from now on, whether
                // or not the utm parsing below succeeds.
                Firebase.analytics.setDefaultEventParameters(
                    bundleOf("referrer" to referrer)
                )
                try {
                    // Prefixing a host and "?" makes the referrer string parse as a URI query, so
                    // getQueryParameter can pull utm_source and utm_medium; a parse failure skips
                    // only these two user properties.
                    val tempUri = Uri.parse("http://dummy.com?$referrer")
                    val source = tempUri.getQueryParameter("utm_source")
                    val medium = tempUri.getQueryParameter("utm_medium")
                    Firebase.analytics.setUserProperty("utm_source", source)
                    Firebase.analytics.setUserProperty("utm_medium", medium)
                } catch (e: Throwable) {
                    // malformed referrer, skip utm properties
                }
            }
            // return@launch ends only this coroutine; with no user ID, every per-user field below
            // keeps the value it already had.
            if (Account.userId.isEmpty()) {
                return@launch
            }
            Account.name = PersonalConfig.getString("KEY_USER_NAME") ?: ""
            Account.avatar = PersonalConfig.getString("KEY_AVATAR") ?: ""
            Account.isShowBind = PersonalConfig.getBoolean("KEY_IS_SHOW_BIND")
            Account.shareCode = PersonalConfig.getString("KEY_SHARE_CODE") ?: ""
            Account.bindCode = PersonalConfig.getString("KEY_BIND_CODE") ?: ""
            Account.isFirstReward =
                PersonalConfig.getBoolean("KEY_IS_FIRST_REWARD")
            Account.subscriptionFreeTrial =
                PersonalConfig.getBoolean("KEY_IS_SUBSCRIPTION_FREE_TRIAL")
            Account.hasFreeProduct =
                PersonalConfig.getBoolean("KEY_HAS_FREE_PRODUCT")
            Account.isMustGuideComment =
                PersonalConfig.getBoolean("KEY_IS_MUST_GUIDE_COMMENTS")

            Account.isShowSensitive =
                PersonalConfig.getBoolean("KEY_IS_SHOW_SENSITIVE_GAME", false)
            Account.isShowRecommend =
                PersonalConfig.getBoolean("KEY_IS_SHOW_RECOMMEND_GAME", true)

            Account.isConfigShowSensitive =
                PersonalConfig.getBoolean("KEY_IS_SHOW_SENSITIVE_SWITCH", false)
            TokenManager.debugPlan1 = PersonalConfig.getLong("KEY_PLAN_1_PARAM", 0)
            TokenManager.debugPlan2 = PersonalConfig.getLong("KEY_PLAN_2_PARAM", 0)
            Account.isShowRecentShare =
                PersonalConfig.getBoolean("KEY_SHOW_RECENT_SHARE", false) // 首页分享云手机云手机配置，默认为不显示
            Account.isShowMeShare =
                PersonalConfig.getBoolean("KEY_SHOW_ME_SHARE", false)   // 运营活动页分享云手机配置，默认为不显示
            Account.recentShareReward =
                PersonalConfig.getInt("KEY_RECENT_SHARE_REWARD", 0)   // 首页分享奖励分钟数
            Account.meShareReward =
                PersonalConfig.getInt("KEY_ME_SHARE_REWARD", 0)     // 我的页面分享奖励分钟数
            Account.isShowMeSensitive =
                PersonalConfig.getBoolean("KEY_IS_SHOW_ME_SENSITIVE", false)
            Account.isShowTikTokShare =
                PersonalConfig.getBoolean("KEY_IS_SHOW_TIKTOK_SHARE", false)
            Account.tiktokShareReward = PersonalConfig.getInt("KEY_TIKTOK_SHARE_REWARD", 0)
            Account.confirmRollbackGameList = PersonalConfig.getString("KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST") ?: ""
            Account.phoneQuality = PersonalConfig.getString("key_phone_quality", "") ?: ""
            Account.confirmLoginGoogleBeforeGames = PersonalConfig.getString("KEY_IS_CONFIRM_LOGIN_GOOGLE_BEFORE_GAME") ?: ""
            Account.isShowMeEarnTime = PersonalConfig.getBoolean("KEY_IS_SHOW_ME_EARN_TIME", false)
            Account.isMaybeRecordCrash = PersonalConfig.getBoolean("KEY_MAY_BE_RECORD_CRASH", false)
            // Absent keys give account status 1 and a destroy time of 0.
            Account.status = PersonalConfig.getInt("KEY_ACCOUNT_STATUS", 1)
            Account.destroyAt = PersonalConfig.getLong("KEY_ACCOUNT_DESTROY_AT", 0)
        }
    }

    /**
     * Returns a lower-case two-letter country code, preferring the SIM country and falling back to
     * the network country. It returns null when neither is a two-letter value or when the
     * telephony calls throw.
     */
    private fun getUserCountry(context: Context): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length == 2) { // SIM 卡国家代码
                return simCountry.lowercase(Locale.ROOT)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // 设备不是 cdma 写法
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) { // 网络国家代码
                    return networkCountry.lowercase(Locale.ROOT)
                }
            }
        } catch (e: Exception) {}
        return null
    }

    /**
     * Notification channels exist only from API 26, so older devices skip this step. Creating a
     * channel whose ID already exists does not reset settings the user has changed.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "CloudMoon"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Notifications meant for this channel must be posted with this same ID.
            val channel = NotificationChannel("cloud_moon_gaming", name, importance)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Stats.logEvent(null, "on_low_memory")
        // After logging the event, drops Glide's whole in-memory cache.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Stats.logEvent(null, "on_trim_memory", mapOf("level" to level.toString()))
        // When the UI is hidden, the in-memory cache is cleared entirely before the level-based
        // trim below.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        // Runs for every level, so Glide can trim its caches according to the level it is given.
        Glide.get(this).trimMemory(level)
    }

    /**
     * Stores the system low-RAM flag and the total memory in megabytes in Account and
     * TokenManager. If the activity service is unavailable, it returns early and none of these
     * values are set.
     */
    private fun isLowRamDevice(context: Context) {
        Timber.d("isLowRamDevice 1")
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        Timber.d("isLowRamDevice 2")
        Account.isLowMemory = activityManager.isLowRamDevice
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes and the division truncates, so 4,294,967,296 bytes gives 4096 MB.
        Account.deviceMemoryMB = memoryInfo.totalMem / (1024 * 1024)
        TokenManager.memory = Account.deviceMemoryMB
        Timber.d("deviceMemory:${Account.deviceMemoryMB}")
    }

    /**
     * On a new IO coroutine, reuses the fingerprint stored under KEY_FINGER_PRINT, or generates
     * and stores one when the stored value is empty, so later starts read the same value. It then
     * runs the CloneChecker checks in order with the application context.
     */
    private fun checkClone() {
        CoroutineScope(Dispatchers.IO).launch {
            //指纹只生成一次
            TokenManager.fingerprint = PublicConfig.getString("KEY_FINGER_PRINT", "") ?: ""
            if (TokenManager.fingerprint.isEmpty()) {
                val fingerPrint = DeviceFingerprint.generate(this@BaseApplication)
                TokenManager.fingerprint = fingerPrint
                PublicConfig.setString("KEY_FINGER_PRINT", fingerPrint)
                Timber.d("device fingerprint:$fingerPrint")
            }
            val cloneChecker = CloneChecker()
            cloneChecker.isPathValid(this@BaseApplication)
            cloneChecker.isGooglePlayServicesAvailable(this@BaseApplication)
            cloneChecker.fileRWValid()
            cloneChecker.appUidValid(this@BaseApplication)
        }
    }
}
