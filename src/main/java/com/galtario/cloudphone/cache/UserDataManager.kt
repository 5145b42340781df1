/*
 * Restores the cached login session and account settings on a background coroutine at startup, and
 * lets other code put off work until that load ends. init prepares storage, copies the cached uid
 * and token into TokenManager and Account, then fills the plan, ad and backup fields of Account.
 * It then sets isReady under the ioCallbacks lock and drains both queues: main-thread actions are
 * posted with growing delays, and IO actions run one by one on the init coroutine.
 * runMainAfterReady and runIOAfterReady queue actions before that point and dispatch them at once
 * after it.
 */
package com.galtario.cloudphone.cache

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galtario.base.TokenManager
import com.galtario.base.storage.LocalStorage
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.business.Account
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserDataManager {
    @Volatile
    private var isReady = false
    private val callbacks = CopyOnWriteArrayList<() -> Unit>()
    private val ioCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only ever grows, giving each drained main callback its own stagger slot.
     */
    private var cnt = AtomicInteger(0)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    fun init(context: Context) {
        ioScope.launch {
            LocalStorage.init(context)
            PersonalConfig.init()
            // Order matters: loadAccountInfo reads the Account.userId that loadCacheUser sets.
            loadCacheUser()
            loadAccountInfo()
            // The run methods check isReady under this same lock. So any action either enters a
            // list before the flip and is drained below, or sees true and runs directly. None is
            // lost between the two.
            synchronized(ioCallbacks) { isReady = true }
            // 批量处理主线程回调 - 使用批次延迟
            handler.post {
                for (callback in callbacks) {
                    // The first three queued callbacks run 0, 16 and 32 ms after this posted
                    // block.
                    val staggerDelay = cnt.getAndIncrement() * 16L
                    handler.postDelayed({
                        runCatching { callback() }
                    }, staggerDelay)
                }
                // isReady is already true, so no new action can join the list and clearing drops
                // only the ones just scheduled.
                callbacks.clear()
            }
            // 批量处理IO线程回调
            for (callback in ioCallbacks) {
                // runCatching swallows a failure so the remaining IO callbacks still run.
                runCatching { callback() }
            }
            ioCallbacks.clear()
        }
    }

    fun runMainAfterReady(action: () -> Unit) {
        synchronized(ioCallbacks) {
            if (isReady) {
                handler.post { runCatching { action() } }
            } else {
                callbacks.add(action)
            }
        }
    }

    fun runIOAfterReady(action: () -> Unit) {
        synchronized(ioCallbacks) {
            if (isReady) {
                ioScope.launch { runCatching { action() } }
            } else {
                ioCallbacks.add(action)
            }
        }
    }

    /**
     * Returns true and sets the session only when both the uid and the token are non-empty.
     * Otherwise TokenManager and Account stay untouched. init ignores the result.
     */
    private fun loadCacheUser(): Boolean {
        val uid = PublicConfig.getString("key_uid")
        val cacheToken = PersonalConfig.getString("google_my_token")
        return if (!uid.isNullOrEmpty() && !cacheToken.isNullOrEmpty()) {
            PersonalConfig.setUid(uid)
            TokenManager.uid = uid
            TokenManager.token = cacheToken
            Account.userId = uid
            Account.isTestUser = PersonalConfig.getBoolean("KEY_TEST_USER")
            true
        } else {
            false
        }
    }

    private fun loadAccountInfo() {
        // An empty userId, as left when no cached session is found, skips every read below.
        if (Account.userId.isEmpty()) {
            return
        }
        val now = System.currentTimeMillis()
        val expireAt = PersonalConfig.getLong("KEY_EXPIRE_AT", 0)
        Account.androidId =
            PersonalConfig.getString("KEY_ANDROID_ID").orEmpty()
        Account.registerAt = PersonalConfig.getLong("KEY_REGISTER_AT", 0)
        Account.freeTimeSec = PersonalConfig.getLong("KEY_FREE_TIME_SEC")
        Account.permanentTimeSec =
            PersonalConfig.getLong("KEY_PERMANENT_TIME_SEC")
        Account.planTimeSec = PersonalConfig.getLong("KEY_PLAN_TIME_SEC")
        Account.vip1BackupTime =
            PersonalConfig.getLong("KEY_BASIC_BACKUP_TIME")
        Account.vip2BackupTime =
            PersonalConfig.getLong("KEY_STANDARD_BACKUP_TIME")
        Account.vip3BackupTime =
            PersonalConfig.getLong("KEY_DIAMOND_BACKUP_TIME")

        // 广告相关
        Account.showAd = PersonalConfig.getBoolean("KEY_CAN_SHOW_AD")
        Account.adLimitNum = PersonalConfig.getInt("KEY_AD_LIMIT_NUM")
        // These defaults apply when the public config has no stored value.
        Account.adReward = PublicConfig.getInt("KEY_AD_REWARD_MINUTES", 5)
        Account.adInGameReward = PublicConfig.getInt("KEY_AD_IN_GAME_REWARD", 2)
        Account.adInterval = PublicConfig.getInt("KEY_AD_INTERVAL_MINUTES", 5)
        Account.gameNativeAdRefreshIntervalSec =
            PublicConfig.getInt("KEY_GAME_NATIVE_AD_REFRESH_INTERVAL_SECONDS", 60)

        val limit = PersonalConfig.getInt("KEY_CUR_RECENTLY_GAME_LIMIT")
        // A zero or missing limit keeps the value Account already had.
        if (limit > 0) {
            Account.curRecentlyGameLimit = limit
        }

        when {
            // The plan is still valid, so the paid and subscription details are restored.
            now <= expireAt -> {
                Account.isExpired = false
                Account.isPaid = PersonalConfig.getBoolean("KEY_IS_PAID")
                Account.expireAt = expireAt
                Account.isSubScribe =
                    PersonalConfig.getBoolean("KEY_IS_SUBSCRIBE")
                Account.timeLeft = PersonalConfig.getString("KEY_TIME_LEFT")
                    .orEmpty()
                Account.level = PersonalConfig.getInt("KEY_LEVEL")
                Account.subscriptionId =
                    PersonalConfig.getString("KEY_SUBSCRIPTION_ID").orEmpty()
            }

            // This covers a past expiry only. An expireAt of 0 matches neither branch, so the plan
            // fields keep their current values.
            expireAt in 1..<now -> {
                Account.level = 1
                Account.isExpired = true
                Account.isPaid = false
                Account.timeLeftSec =
                    PersonalConfig.getLong("KEY_FREE_TIME_LEFT_SECONDS")
            }
        }
    }

}
