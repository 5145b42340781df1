package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

/**
 * 手机列表
 */
data class PhoneListItem(
  /**
   * Android id
   */
  @SerializedName("android_id")
  val androidId: String,
  /**
   * id
   */
  @SerializedName("id")
  val id: Long,
  /**
   * 当前用户是否是订阅用户
   */
  @SerializedName("is_subscription")
  val isSubscription: Boolean,
  /**
   * 当前的状态
   */
  @SerializedName("status")
  val status: Int,
  /**
   * 订阅ID
   */
  @SerializedName("subscription_id")
  val subscriptionId: Int,
  /**
   * 剩余的时间
   */
  @SerializedName("time_left")
  val timeLeft: String,
  /**
   * 是否已过期
   */
  @SerializedName("is_expired")
  val isExpired: Boolean,
  /**
   * 是否需要付费
   */
  @SerializedName("is_paid")
  val isPaid: Boolean,
  /**
   * 包名
   */
  @SerializedName("package_name")
  val pkgName: String,
  /**
   * 到期的机器时间戳
   */
  @SerializedName("expired_at")
  val expireAtTs: Long
) {
  /**
   * 订阅状态
   */
  @SerializedName("subscription_state")
  var subscriptionState: String? = null

  /**
   * 剩余的时间,单位为秒
   */
  @SerializedName("time_left_sec")
  var timeLeftSec: Long = 0

  /**
   * 时间
   */
  @SerializedName("time_left_set")
  var timeLeftSet: TimeLeftSet? = null

  /**
   * 备份时间
   */
  @SerializedName("backup_time")
  var backupTime: BackUpTime? = null

  /**
   * 等级
   */
  @SerializedName("level")
  var level: Int = 0

  /**
   * 是否游戏中
   */
  @SerializedName("is_gaming")
  var isGaming:Boolean =false
}
