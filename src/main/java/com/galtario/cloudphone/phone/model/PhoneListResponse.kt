package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

/**
 * 手机列表
 */
class PhoneListResponse (
  /**
   * 手机列表
   */
  @SerializedName("list")
  val list:List<PhoneListItem>
)
