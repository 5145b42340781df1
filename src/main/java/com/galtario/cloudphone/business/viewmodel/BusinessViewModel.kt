/*
 * Wraps the ad-reward, ad-configuration and TikTok-follow-reward server calls in coroutines tied
 * to the view model's lifetime. Each outcome goes back through caller-supplied callbacks on the
 * main thread. Every request runs on the IO dispatcher and turns any thrown error into a response
 * through ApiException. On the auth-invalid code it notifies LoginUtil on the main thread and
 * cancels, so no callback fires. adReward chains two requests: it fetches the ad config only to
 * get a reward hash, then submits the reward with that hash, while adConfig copies the returned
 * settings into the shared Account object and config storage.
 */
package com.galtario.cloudphone.business.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.RewardAdFallbackManager
import com.galtario.cloudphone.business.model.RequestAdReward
import com.galtario.cloudphone.business.model.RequestTikTokFollowReward
import com.galtario.cloudphone.business.network.BusinessRetrofit
import com.galtario.cloudphone.me.manager.OfferWallManager
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BusinessViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The onPaid values default to zero and an empty currency when the caller has none to pass;
     * failures reach onFail as a server code.
     */
    fun adReward(
        unitId: String,
        isInGame: Boolean,
        onPaidValue: Int = 0,
        onPaidCurrency: String = "",
        onPaidType: Int = 0,
        onSuccess: () -> Unit,
        onFail: (Int) -> Unit,
    ) {
        Timber.d("adReward unitId:$unitId isInGame:$isInGame onPaidValue:$onPaidValue onPaidCurrency:$onPaidCurrency onPaidType:$onPaidType")
        viewModelScope.launch(Dispatchers.IO) {
            val hashResponse = withContext(Dispatchers.IO) {
                try {
                    // Called without a game or server because only the reward hash is used here;
                    // none of the other config fields are stored, unlike in adConfig.
                    BusinessRetrofit.service.adConfig()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Converting the throwable into a response lets network errors flow through
                    // the same code check and callbacks as server errors instead of ending the
                    // coroutine with an exception.
                    ApiException.build(e).toResponse()
                }.also {
                    // 40001: token invalid
                    if (Constant.CODE_AUTH_INVALID == it.code) {
                        withContext(Dispatchers.Main) {
                            LoginUtil.onTokenInvalid()
                        }
                        // Cancelling the withContext scope makes it throw CancellationException on
                        // return, which ends the launched coroutine before the hash check, so
                        // neither onSuccess nor onFail runs.
                        cancel()
                    }
                }
            }
            val hash = hashResponse.data?.adRewardHash
            // A response that reports success but has a null or empty hash still counts as a
            // failure, because the reward request cannot be built without it.
            if (!hashResponse.isSucceed() || hash.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    // A code of 0 is replaced by 5000 so onFail never receives 0 from this path;
                    // any other code, such as a network error code, passes through unchanged.
                    onFail.invoke(if (hashResponse.code == 0) 5000 else hashResponse.code)
                }
                return@launch
            }

            val response = withContext(Dispatchers.IO) {
                try {
                    BusinessRetrofit.service.adReward(RequestAdReward().apply {
                        this.adUnit = unitId
                        this.inGame = isInGame
                        this.hash = hash
                        this.onPaidValue = onPaidValue
                        this.onPaidCurrency = onPaidCurrency
                        this.onPaidType = onPaidType
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ApiException.build(e).toResponse()
                }.also {
                    // Same auth-invalid handling as the hash request, stopping the coroutine
                    // before either callback.
                    if (Constant.CODE_AUTH_INVALID == it.code) {
                        withContext(Dispatchers.Main) {
                            LoginUtil.onTokenInvalid()
                        }
                        cancel()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (response.isSucceed()) {
                    onSuccess.invoke()
                } else {
                    onFail.invoke(response.code)
                }
            }
        }
    }

    /**
     * gameName and serverId are optional and passed straight to the request; onSuccess depends
     * only on isSucceed, so it also fires when a succeeded response has no data and nothing was
     * stored.
     */
    fun adConfig(
        onSuccess: () -> Unit,
        onFail: (Int) -> Unit,
        gameName: String? = null,
        serverId: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                try {
                    BusinessRetrofit.service.adConfig(gameName, serverId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ApiException.build(e).toResponse()
                }.also {
                    if (Constant.CODE_AUTH_INVALID == it.code) {
                        withContext(Dispatchers.Main) {
                            LoginUtil.onTokenInvalid()
                        }
                        cancel()
                    }
                }
            }
            val data = response.data
            // Settings are applied only when data is present; each goes to Account for in-memory
            // use, and most are also written to storage, with the ad limit and show-ad flag in
            // PersonalConfig and the rest in PublicConfig.
            if (response.isSucceed() && data != null) {
                Account.adInGameReward = data.adInGameReward
                PublicConfig.setInt("KEY_AD_IN_GAME_REWARD", data.adInGameReward)
                Account.adInterval = data.adInterval
                PublicConfig.setInt("KEY_AD_INTERVAL_MINUTES", data.adInterval)
                Account.adLimitNum = data.adLimit
                PersonalConfig.setInt("KEY_AD_LIMIT_NUM", data.adLimit)
                Account.maxFreeMinutes = data.adMaxTime
                PublicConfig.setInt("KEY_MAX_FREE_MINUTES", data.adMaxTime)
                Account.adReward = data.adReward
                PublicConfig.setInt("KEY_AD_REWARD_MINUTES", data.adReward)
                Account.gameInterstitialId = data.gameInterstitialId
                PublicConfig.setString("KEY_GAME_INTERSTITIAL_ID", data.gameInterstitialId)
                OfferWallManager.offerType = data.offerWallType
                PublicConfig.setString("KEY_OFFER_WALL_TYPE", data.offerWallType)
                Account.showAd = data.showAd
                PersonalConfig.setBoolean("KEY_CAN_SHOW_AD", data.showAd)
                // A blank server unit id is replaced with a built-in default, so Account and
                // storage always hold a non-blank id after a successful load.
                val fallbackUnit = data.rewardedAdFallbackUnitId.ifBlank { "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" }
                Account.rewardedAdFallbackUnitId = fallbackUnit
                PublicConfig.setString("KEY_REWARDED_AD_FALLBACK_UNIT_ID", fallbackUnit)
                // Negative keep-days are raised to 0; for example -3 becomes 0, and the same
                // clamped value is what gets stored and checked below.
                Account.rewardedAdFallbackKeepDays = data.rewardedAdFallbackKeepDays.coerceAtLeast(0)
                PublicConfig.setInt(
                    "KEY_REWARDED_AD_FALLBACK_KEEP_DAYS",
                    Account.rewardedAdFallbackKeepDays,
                )
                // This runs on every successful load that yields 0 keep-days, not only when the
                // value changes, so clear() may be called repeatedly.
                if (Account.rewardedAdFallbackKeepDays <= 0) {
                    RewardAdFallbackManager.clear()
                }
                Account.showAdInGameAtMinutes = data.showAdInGame
                PublicConfig.setInt("KEY_SHOW_AD_IN_GAME_AT_MINUTES", data.showAdInGame)
                Account.isShowGameInterstitial = data.showGameInterstitial
                PublicConfig.setBoolean("KEY_IS_SHOW_GAME_INTERSTITIAL", data.showGameInterstitial)
                Account.isShowGameNativeAd = data.showGameNativeAd
                PublicConfig.setBoolean("KEY_IS_SHOW_GAME_NATIVE_AD", data.showGameNativeAd)
                // Server value if positive, else the stored value if positive, else 60 seconds
                val nativeRefreshSec = data.gameNativeAdRefreshIntervalSeconds.takeIf { it > 0 }
                    ?: Account.gameNativeAdRefreshIntervalSec.takeIf { it > 0 }
                    ?: 60
                // For example, server 0 with stored 45 gives 45, server 0 with stored 0 gives 60,
                // and server 30 gives 30 whatever is stored.
                Account.gameNativeAdRefreshIntervalSec = nativeRefreshSec
                PublicConfig.setInt("KEY_GAME_NATIVE_AD_REFRESH_INTERVAL_SECONDS", nativeRefreshSec)

                // These fields are set on Account only, with no config write here, unlike the
                // settings above.
                Account.busyLock = data.busyLock
                Account.isReviewIgnorePurchase = data.reviewIgnorePurchase
                Account.isShowMeEarnTime = data.showOfferWall
                Account.showTikTokFollow = data.showTikTokFollow
                Account.tiktokFollowReward = data.tiktokFollowReward
                Account.tiktokFollowRewardHash = data.tiktokFollowRewardHash
                Account.tiktokFollowLink = data.tiktokFollowLink
            }
            withContext(Dispatchers.Main) {
                if (response.isSucceed()) {
                    onSuccess.invoke()
                } else {
                    onFail.invoke(response.code)
                }
            }
        }
    }

    /**
     * The hash is checked before launching, so an empty hash fails with 5000 synchronously on the
     * caller's thread and no request is sent.
     */
    fun tiktokFollowReward(hash: String, onSuccess: (Int) -> Unit, onFail: (Int) -> Unit) {
        if (hash.isEmpty()) {
            onFail.invoke(5000)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                try {
                    BusinessRetrofit.service.tiktokFollowReward(RequestTikTokFollowReward().apply {
                        this.hash = hash
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ApiException.build(e).toResponse()
                }.also {
                    if (Constant.CODE_AUTH_INVALID == it.code) {
                        withContext(Dispatchers.Main) {
                            LoginUtil.onTokenInvalid()
                        }
                        cancel()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (response.isSucceed()) {
                    // A succeeded response without data or rewardMin is reported to onSuccess as
                    // 0.
                    onSuccess.invoke(response.data?.rewardMin ?: 0)
                } else {
                    onFail.invoke(response.code)
                }
            }
        }
    }

}
