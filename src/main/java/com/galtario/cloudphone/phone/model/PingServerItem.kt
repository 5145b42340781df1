/*
 * Holds one ping server entry read by Gson: its address, coordinator, id and host address, plus
 * mutable check flags and per-phase timing fields. The timing fields are plain longs that code
 * outside this class sets. clear() zeroes the eight duration fields but keeps the start fields and
 * flags.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PingServerItem {
  /**
   * IP
   */
  @SerializedName("addr")
  var ip: String = ""

  @SerializedName("coor")
  var coordinator: String = ""

  @SerializedName("ping_server_id")
  var id: Int = 0
  var isCheckTimeSuccess = false
  var isCheckTimeError = false

  @SerializedName("host_addr")
  var hostAddr: String = ""
  var duration: Long = 0
  var dnsDuration: Long = 0
  var connectDuration: Long = 0
  var tlsDuration: Long = 0
  var requestHeaderDuration: Long = 0
  var requestBodyDuration: Long = 0
  var responseHeaderDuration: Long = 0
  var responseBodyDuration: Long = 0

  @Transient
  var durationStart: Long = 0
  var dnsStart: Long = 0
  var connectStart: Long = 0
  var tlsStart: Long = 0
  var requestHeaderStart: Long = 0
  var requestBodyStart: Long = 0

  var responseHeaderStart: Long = 0
  var responseBodyStart: Long = 0
  override fun toString(): String {
    return "PingServerItem(ip='$ip', coordinator='$coordinator', id=$id, hostAddr='$hostAddr', duration=$duration, dnsDuration=$dnsDuration, connectDuration=$connectDuration, tlsDuration=$tlsDuration, requestHeaderDuration=$requestHeaderDuration, requestBodyDuration=$requestBodyDuration, responseHeaderDuration=$responseHeaderDuration, responseBodyDuration=$responseBodyDuration)"
  }

  /**
   * Only the durations reset; ip, id, both flags and every start value keep their current values.
   */
  fun clear() {
    duration = 0
    dnsDuration = 0
    connectDuration = 0
    tlsDuration = 0
    requestHeaderDuration = 0
    requestBodyDuration = 0
    responseHeaderDuration = 0
    responseBodyDuration = 0
  }
}
