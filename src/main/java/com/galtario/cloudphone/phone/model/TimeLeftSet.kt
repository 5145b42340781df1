/*
 * Groups the remaining-time buckets that Gson parses, each under its own key. A key missing from
 * the JSON leaves that field at zero.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class TimeLeftSet{
  @SerializedName("free_time_sec")
  var freeTimeSec:Long =0
  /**
   * 剩余的付费时间,单位为秒,
   */
  @SerializedName("plan_time_sec")
  var planTimeSec:Long =0
  /**
   * 剩余的永久时间,单位为秒,
   */
  @SerializedName("permanent_time_sec")
  var permanentTimeSec:Long =0
  /**
   * 剩余的永久免费时间,单位为秒,
   */
  @SerializedName("permanent_free_time_sec")
  var permanentFreeTimeSec:Long =0

}
