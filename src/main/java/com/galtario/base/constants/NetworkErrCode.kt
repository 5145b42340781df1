/*
 * Defines negative integer codes, one per kind of network failure, in a companion object so they
 * are read as NetworkErrCode.NAME.
 */
package com.galtario.base.constants

/**
 * All values are negative, so none can equal an HTTP status code, which is never below 100.
 */
interface NetworkErrCode {
    companion object {
        /*
     * 网络状态码
     * */
        const val NO_NETWORK  = -100                            // 网络没有连接
        const val TIME_OUT = -101                               // 连接超时
        const val OTHER_INTERRUPTED_IO_EXCEPTION = -102         // InterruptedIOException其他情况
        const val CONNECTION_SHUTDOWN = -103                    // 连接关闭
        const val CANCEL = -104                                 // 请求被取消
        const val PROTOCOL_EXCEPTION = -105                     // 协议异常
        const val SSL_HANDSHAKE_EXCEPTION = -106                // SSL握手异常
        const val SSL_PEER_UNVERIFIED_EXCEPTION = -107          // SSL认证异常
        const val JSON_EXCEPTION = -108                         // JSONException
        const val CONNECTION_EXCEPTION = -109                   // 连接异常
        const val UNKNOWN_SERVICE_EXCEPTION = -110              // UnknownServiceException
        const val UNKNOWN_HOST_EXCEPTION = -111                 // UnknownHostException
        /**
         * OTHERS holds the lowest value, and the codes run without gaps from -100 down to -112. A
         * new kind added after it would take -113 so that no two kinds share a number.
         */
        const val OTHERS = -112                                 // 其它未知异常
    }
}
