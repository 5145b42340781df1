/*
 * Groups integer status codes in one singleton; they are plain vals rather than const, so each
 * read is a property access.
 */
package com.galtario.cloudphone.phone.model

object Constants {

    val ERR_CODE_STREAMING_INACTIVITY = -10
    val ERR_CODE_KICK_OUT = -11
    // 服务器繁忙
    val ERR_CODE_SERVER_BUSY = 30001
    // 超出节点带宽上限
    val ERR_CODE_LIMIT_BANDWIDTH = 30002


    val CONNECT_SUCCESS = 0
}
