/*
 * Holds the signed-in user's account, subscription, time balance and server-driven ad and feature
 * settings as one process-wide mutable object. Other code writes these fields and reads them back
 * through a few computed checks. Those checks combine several fields: level with isPaid or
 * registerAt, timeLeftSec with isPaid, and freeTimeSec with maxFreeMinutes (30 by default, so 1800
 * seconds). Two display flags are also gated by isConfigShowSensitive. logout clears the
 * user-specific fields, and the settings fields keep their values.
 */
package com.galtario.cloudphone.business

import com.galtario.cloudphone.me.model.VideoBitrate

/**
 *  Business: This class is used to save information from the interface
 */
object Account {

    /**
     * Used only as the starting value of rewardedAdFallbackUnitId further down.
     */
    const val DEFAULT_REWARDED_AD_FALLBACK_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    /**
     * The product levels are compared against level: priority queue checks use PREMIUM, and the
     * multipliers below test level < 3, which is the PRO value.
     */
    const val PRODUCT_BASIC_LEVEL = 1
    const val PRODUCT_PREMIUM_LEVEL = 2
    const val PRODUCT_PRO_LEVEL = 3

    //Android id
    var androidId = ""

    /**
     * Stays null until assigned; readers must handle the missing list.
     */
    var videoLevel: List<VideoBitrate>? = null //video level

    //Remaining time
    var timeLeft: String = ""

    /**
     * Numeric remaining time in seconds, read by isCanPlay; timeLeft is a separate text form.
     */
    var timeLeftSec: Long = 0

    //isExpired
    var isExpired: Boolean = true

    //isPaid
    var isPaid: Boolean = false

    //userId
    var userId: String = ""

    //name
    var name: String = ""
    //avatar
    var avatar: String = ""

    //expireAt
    var expireAt: Long = 0

    //registerAt
    var registerAt: Long = 0

    //busyLock
    var busyLock: Boolean = false

    //deviceMemoryMB
    var deviceMemoryMB: Long = 0
    //自由时长
    var freeTimeSec: Long = 0
    //永久免费时长
    var permanentFreeTimeSec: Long = 0
    //收费套餐时长
    var planTimeSec: Long = 0
    //永久时长
    var permanentTimeSec: Long = 0

    //shareCode
    var shareCode: String = ""

    //isSubScribe
    var isSubScribe: Boolean = false

    //level
    var level: Int = 0

    /**
     * Returns 1 only when isHigh is true and level is at least 3, otherwise 2. For example, level
     * 2 with isHigh true gives 2, and level 3 with isHigh true gives 1.
     */
    fun getQualityMultiplier(isHigh: Boolean):Int{
        return if (!isHigh || level<3){
            2
        }else{
            1
        }
    }

    /**
     * Mirror of getQualityMultiplier: returns 2 only for isHigh with level at least 3, otherwise
     * 1.
     */
    fun getBitrateMultiplier(isHigh: Boolean):Int{
        return if (!isHigh || level<3){
            1
        }else{
            2
        }
    }

    //isTestUser
    var isTestUser: Boolean = false
    //subscriptionId
    var subscriptionId: String = ""

    //bindCode
    var bindCode: String = ""

    //productName
    var productName: String = ""
    //productDesc
    var productDesc: String = ""
    //productThemeColor
    var productThemeColor: String = ""
    //是否首次
    var isFirstReward: Boolean = false

    /**
     * Text state with no local parsing; logout resets it to empty.
     */
    var subscriptionState: String = ""

    //gamingGuideGiftTips
    var gamingGuideGiftTips: String = ""
    //gameInterstitialId
    var gameInterstitialId: String = ""

    //isShowBind
    var isShowBind: Boolean = false
    //isFreeTimeExceedLimit
    val isFreeTimeExceedLimit: Boolean
        get() = freeTimeSec >= maxFreeMinutes * 60

    /**
     * Resets only the fields assigned here. Time balances such as freeTimeSec, planTimeSec and
     * permanentTimeSec, device fields, email, status, destroyAt and all ad or config settings keep
     * their current values.
     */
    fun logout() {
        androidId = ""
        timeLeft = ""
        isExpired = true
        isPaid = false
        expireAt = 0
        userId = ""
        name = ""
        avatar = ""
        isSubScribe = false
        level = 0
        isTestUser = false
        subscriptionId = ""
        registerAt = 0
        isShowBind = false
        shareCode = ""
        bindCode = ""
        productName = ""
        productDesc = ""
        productThemeColor = ""
        isFirstReward = false
        subscriptionState = ""
        gamingGuideGiftTips = ""
        timeLeftSec = 0
        subscriptionFreeTrial = false
    }

    /**
     * Paid users qualify at PREMIUM level or above. Unpaid users qualify for 3 days after
     * registerAt (259,200,000 ms); with registerAt at 0, the difference is the whole epoch time,
     * so the result is false.
     */
    fun isPriorityQueue() = (isPaid && level >= PRODUCT_PREMIUM_LEVEL)
            || (!isPaid && System.currentTimeMillis() - registerAt < 3 * 24 * 60 * 60 * 1000L)

    /**
     * A paid account can play whatever the balance; otherwise at least one second of timeLeftSec
     * is needed.
     */
    fun isCanPlay(): Boolean {
        return isPaid || timeLeftSec > 0
    }

    //last play time
    var lastPlayTime: Long = 0
    //是否总是录制视频
    var isAlwaysRecordVideo: Boolean = false

    //maxFreeMinutes
    var maxFreeMinutes: Int = 30

    //showAdInGameAtMinutes
    var showAdInGameAtMinutes: Int = 5

    /**
     * Setting stores the flag, but reads return true only while isConfigShowSensitive is also
     * true, so the stored value can differ from what is read.
     */
    var isShowSensitive: Boolean = false
        get() {
            return isConfigShowSensitive && field
        }

    //purchase failed tips
    var purchaseFailedTips : String = ""

    /**
     * Plain integer setting with no use in this object; unit not shown.
     */
    var adInGameReward: Int = 2

    /**
     * Zero is the initial value; no limit check uses it here.
     */
    var adLimitNum: Int = 0

    // ad show
    var showAd: Boolean = false
    /**
     * adReward and adInterval are stored settings with no logic here.
     */
    var adReward: Int = 5
    var adInterval: Int = 5
    //show recommend
    var isShowRecommend: Boolean = true


    //最近游戏上限
    var curRecentlyGameLimit = 8

    //是否展示Me页面的sensitive
    var isShowMeSensitive : Boolean = false
        get() {
            return isConfigShowSensitive && field
        }

    //最近页面 分享奖励
    var recentShareReward : Int = 2

    //Me页面 分享奖励
    var meShareReward : Int = 3


    //显示tiktok关注
    var showTikTokFollow : Boolean = false
    //tiktok 关注oauth
    var tiktokFollowRewardHash : String = ""
    //tiktok关注链接
    var tiktokFollowLink : String = ""
    //tiktok关注奖励
    var tiktokFollowReward : Int = 0

    //显示分享到tiktok
    var isShowTikTokShare : Boolean = false
    //显示分享
    var isShowMeShare : Boolean = false
    //显示分享
    var isShowRecentShare : Boolean = false
    //tiktok分享奖励
    var tiktokShareReward : Int = 0

    //当前玩的
    var lastPlayGame : String = ""

    //显示敏感信息是否打开
    var isConfigShowSensitive : Boolean = false

    //确认按钮进入
    var confirmRollbackGameList : String = ""

    //开启comment里面的引导点赞
    var isMustGuideComment : Boolean = false

    //机器状态
    var phoneQuality : String = ""

    /**
     * String setting, not a Boolean; callers interpret its content.
     */
    var confirmLoginGoogleBeforeGames : String = ""

    //订阅免费
    var subscriptionFreeTrial : Boolean = false

    //是否有免费产品
    var hasFreeProduct : Boolean = false

    //是否显示游戏插屏
    var isShowGameInterstitial : Boolean = false

    //是否对审核忽略购买状态
    var isReviewIgnorePurchase : Boolean = false
    /**
     * Starts at 1 and is not reset by logout.
     */
    var status : Int = 1
    var email : String = ""

    //是否低内存模式
    var isLowMemory : Boolean = false

    //低内存模式是否开启webrtc远端优化
    var isLowMemoryWebrtcOn : Boolean = false

    //是否可能录制崩现
    var isMaybeRecordCrash : Boolean = false


    //激励广告后备unitId
    var rewardedAdFallbackUnitId : String = DEFAULT_REWARDED_AD_FALLBACK_UNIT_ID

    //激励广告后备保留天数
    var rewardedAdFallbackKeepDays : Int = 1

    //inviteEarnDays
    var inviteEarnDays : Int = 7

    //vip1的备用时长
    var vip1BackupTime : Long = 0
    //vip2的备用时长
    var vip2BackupTime : Long = 0
    //vip3的备用时长
    var vip3BackupTime : Long = 0

    //是否显示游戏原生广告
    var isShowGameNativeAd : Boolean = false
    //刷新的时间
    var gameNativeAdRefreshIntervalSec : Int = 60
    //游戏赚时长列表是否展示
    var isShowMeEarnTime : Boolean = false

    /**
     * Millisecond or second scale is not fixed here; logout leaves it unchanged.
     */
    var destroyAt: Long = 0
}
