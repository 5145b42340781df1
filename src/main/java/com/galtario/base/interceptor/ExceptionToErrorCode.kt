/*
 * Maps a network or parsing failure to a NetworkErrCode constant by testing its type and message
 * in a fixed order. The first match wins, and OTHERS is returned when nothing matches. The order
 * matters because some checked types extend others, and the text check for cancel sits between
 * groups of type checks.
 */
package com.galtario.base.interceptor

import com.galtario.base.constants.NetworkErrCode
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

    fun transfer(throwable: Throwable): Int {
        if (throwable is ProtocolException) {
            return NetworkErrCode.PROTOCOL_EXCEPTION
        }
        // An InterruptedIOException whose message contains "timeout" maps to TIME_OUT; any other
        // maps to OTHER_INTERRUPTED_IO_EXCEPTION below.
        if (throwable is InterruptedIOException) {
            if ((throwable.message ?: "").contains("timeout")) {
                return NetworkErrCode.TIME_OUT
            }
        }
        // SocketTimeoutException extends InterruptedIOException, so this check must come before
        // the generic one below; e.g. a message such as "Read timed out" lacks "timeout" and only
        // matches here.
        if (throwable is SocketTimeoutException) {
            return NetworkErrCode.TIME_OUT
        }
        if (throwable is InterruptedIOException) {
            return NetworkErrCode.OTHER_INTERRUPTED_IO_EXCEPTION
        }
        if (throwable is ConnectionShutdownException) {
            return NetworkErrCode.CONNECTION_SHUTDOWN
        }
        if (throwable is SSLHandshakeException) {
            return NetworkErrCode.SSL_HANDSHAKE_EXCEPTION
        }
        if (throwable is SSLPeerUnverifiedException) {
            return NetworkErrCode.SSL_PEER_UNVERIFIED_EXCEPTION
        }
        if (throwable is UnknownHostException) {
            return NetworkErrCode.UNKNOWN_HOST_EXCEPTION
        }
        val message = throwable.message ?: ""
        // Any remaining exception whose message mentions cancel, in any letter case, gives CANCEL
        // before the type checks that follow.
        if (message.lowercase(Locale.getDefault()).contains("cancel")) {
            // E.g. an IOException with the message "Canceled" lowercases to "canceled" and gives
            // CANCEL, and a JsonSyntaxException that mentions "cancelled" also gives CANCEL, not
            // JSON_EXCEPTION.
            return NetworkErrCode.CANCEL
        }
        if (throwable is JsonSyntaxException) {
            return NetworkErrCode.JSON_EXCEPTION
        }
        if (throwable is ConnectException) {
            return NetworkErrCode.CONNECTION_EXCEPTION
        }
        if (throwable is UnknownServiceException) {
            return NetworkErrCode.UNKNOWN_SERVICE_EXCEPTION
        }
        return NetworkErrCode.OTHERS
    }
}
