/*
 * Wraps a single time value that Gson reads from the "time" key, or zero when the key is missing.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PlanTimeLeft {
  /**
   * 时间
   */
  @SerializedName("time")
  var time: Long = 0
}
