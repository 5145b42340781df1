package com.galtario.base.interceptor

import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.http2.ConnectionShutdownException

/**
 * 将异常转化为错误码
 */
object ExceptionToErrorCode {

    /**
     * Checks run in order and the first match wins, so a subtype must be tested before its parent
     * type.
     */
    fun transfer(throwable: Throwable): Int {
        if (throwable is ProtocolException) {
            return -105
        }
        // An InterruptedIOException whose message contains "timeout" maps to -101; any other maps
        // to -102 below.
        if (throwable is InterruptedIOException) {
            if ((throwable.message ?: "").contains("timeout")) {
                return -101
            }
        }
        if (throwable is SocketTimeoutException) {
            return -101
        }
        if (throwable is InterruptedIOException) {
            return -102
        }
        if (throwable is ConnectionShutdownException) {
            return -103
        }
        if (throwable is SSLHandshakeException) {
            return -106
        }
        if (throwable is SSLPeerUnverifiedException) {
            return -107
        }
        if (throwable is UnknownHostException) {
            return -111
        }
        val message = throwable.message ?: ""
        // Any remaining exception whose message mentions cancel, in any letter case, gives -104
        // before the type checks that follow.
        if (message.lowercase(Locale.getDefault()).contains("cancel")) {
            return -104
        }
        if (throwable is JsonSyntaxException) {
            return -108
        }
        if (throwable is ConnectException) {
            return -109
        }
        if (throwable is UnknownServiceException) {
            return -110
        }
        return -112
    }
}
