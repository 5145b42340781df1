/*
 * String keys and integer result codes for phone connections. 0 means success, and the failure
 * codes are either small negatives or five-digit values.
 */
package com.galtario.cloudphone.phone.model

object PhoneConstants {

    /**
     * These are plain val properties, not const, so each read goes through a getter.
     */
    val KEY_PHONE_NETWORK_QUALITY = "KEY_PHONE_NETWORK_QUALITY"
    val KEY_PHONE_NETWORK_GOOD_CNT = "KEY_PHONE_NETWORK_GOOD_CNT"

    val ERR_CODE_STREAMING_INACTIVITY = -10
    val ERR_CODE_KICK_OUT = -11
    // 剩余时长为0
    val ERR_CODE_NO_TIME = -12
    // 使用不同手机连接
    val ERR_CODE_KICK_OUT_MULTI_CONNECTION = -13
    val ERR_CODE_KICK_OUT_CONNECTION_TOO_LONG = -14
    // 服务器忙
    val ERR_CODE_SERVER_BUSY = 30001
    // 流量不足
    val ERR_CODE_LIMIT_BANDWIDTH = 30002
    // 相同手机自动连接
    val ERR_CODE_SAME_PHONE_CONNECT = 40029

    val CONNECT_SUCCESS = 0

}
