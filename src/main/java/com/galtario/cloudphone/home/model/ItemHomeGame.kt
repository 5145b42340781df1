/*
 * Holds one game entry of the home list. Gson fills the serialized fields from server JSON and
 * skips the @Transient fields isPined, gridPosition and group, which local code sets. copy
 * duplicates all properties into a new instance. isSameTo compares only the fields that change how
 * an item looks, and ignores maintenance texts, rollback flags, categories, gridPosition, restart
 * and login flags and loading text, so an item that matches its old version needs no list refresh.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class ItemHomeGame : ItemHome() {

    /**
     * Codes for status, group and theme, where group keeps 0, which matches no GROUP constant,
     * until local code assigns one.
     */
    companion object {
        const val STATUS_NORMAL = 1

        const val STATUS_UNAVAILABLE = 2

        const val STATUS_DEBUG = 3

        const val STATUS_MAINTENANCE = 4

        const val STATUS_UPCOMING = 5

        const val GROUP_RECENT = 1
        const val GROUP_NEW_RELEASE = 2
        const val GROUP_RECOMMEND = 3
        const val GROUP_PRO = 4
        const val GROUP_POPULAR = 5
        const val GROUP_UPCOMING = 6

        const val THEME_NORMAL = 1
        const val THEME_PLUS = 2
    }

    @SerializedName("icon_url")
    var icon = ""

    @SerializedName("package_name")
    var packageName = ""

    @SerializedName("title")
    var title = ""

    @SerializedName("status")
    var status = STATUS_NORMAL

    @SerializedName("maintenance_info")
    var maintenanceInfo = ""

    @SerializedName("maintenance_title")
    var maintenanceTitle = ""

    @SerializedName("resize_by_short")
    var resizeByShort = false

    @SerializedName("is_send_rotate_sensor")
    var isSendRotateSensor = false

    @SerializedName("released_at")
    var releasedAt = 0L

    @SerializedName("has_hm_rollback")
    var hasHmRollback = false

    @SerializedName("has_mivevia_rollback")
    var hasMiveviaRollback = false

    /**
     * The JSON key has_tx_rollback fills hasTencentRollback.
     */
    @SerializedName("has_tx_rollback")
    var hasTencentRollback = false

    @SerializedName("support_mic")
    var supportMic = false

    @SerializedName("categories")
    var categories = listOf<String>()

    @SerializedName("is_sensitive")
    var isSensitive = false

    @Transient
    var isPined = false

    /**
     * If the key is absent in JSON, minVipLevel stays 1.
     */
    @SerializedName("min_vip_level")
    var minVipLevel = 1

    @SerializedName("is_high")
    var isHigh = false

    @SerializedName("need_login_google")
    var isNeedLoginGoogle = false

    @SerializedName("is_pc")
    var isPc = false

    @SerializedName("is_show_restart")
    var isShowRestart = false

    @SerializedName("restart_tips")
    var restartTip = ""

    /**
     * The private setter only limits Kotlin callers, since Gson still writes the field by
     * reflection and copy sets it from inside the class.
     */
    @SerializedName("show_buy_bonus_tip")
    var isShowBuyBonus = false
        private set

    @SerializedName("loading_desc")
    var loadingDesc = ""

    @Transient
    var gridPosition = 0

    @Transient
    var group = 0

    var theme = THEME_NORMAL

    /**
     * True if at least one of the three rollback flags is set.
     */
    val hasRollback: Boolean
        get() = hasHmRollback || hasMiveviaRollback || hasTencentRollback

    override fun toString(): String {
        return "ItemHomeGame(title='$title', gridPosition=$gridPosition)"
    }

    /**
     * Copies every property, transient ones included, but the categories list is shared by
     * reference and not cloned.
     */
    fun copy(): ItemHomeGame {
        return ItemHomeGame().also {
            it.icon = icon
            it.packageName = packageName
            it.title = title
            it.status = status
            it.maintenanceInfo = maintenanceInfo
            it.maintenanceTitle = maintenanceTitle
            it.resizeByShort = resizeByShort
            it.isSendRotateSensor = isSendRotateSensor
            it.releasedAt = releasedAt
            it.hasHmRollback = hasHmRollback
            it.hasMiveviaRollback = hasMiveviaRollback
            it.hasTencentRollback = hasTencentRollback
            it.supportMic = supportMic
            it.categories = categories
            it.isSensitive = isSensitive
            it.isPined = isPined
            it.minVipLevel = minVipLevel
            it.isHigh = isHigh
            it.isNeedLoginGoogle = isNeedLoginGoogle
            it.isPc = isPc
            it.isShowRestart = isShowRestart
            it.restartTip = restartTip
            it.isShowBuyBonus = isShowBuyBonus
            it.loadingDesc = loadingDesc
            it.gridPosition = gridPosition
            it.group = group
            it.theme = theme
        }
    }

    /**
     * 只检查外观有没有发生改变
     * 外观相同的项无需进行列表更新
     */
    fun isSameTo(another: ItemHomeGame) =
        icon == another.icon
                && packageName == another.packageName
                && title == another.title
                && status == another.status
                && resizeByShort == another.resizeByShort
                && releasedAt == another.releasedAt
                && supportMic == another.supportMic
                && isSensitive == another.isSensitive
                && isPined == another.isPined
                && minVipLevel == another.minVipLevel
                && isHigh == another.isHigh
                && group == another.group
                && theme == another.theme

}
