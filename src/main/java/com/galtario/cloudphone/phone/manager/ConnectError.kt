/*
 * Carries a connection error code and message and formats them for display. codeToMsg maps known
 * numeric codes to short names and returns an empty string for any other code.
 */
package com.galtario.cloudphone.phone.manager

data class ConnectError(val code: Int, val msg: String) {
    /**
     * A positive code keeps its number, as in "(Error 501005:SocketNotConnect)"; zero or negative
     * codes such as CODE_UNKNOWN drop it, giving "(Error msg)".
     */
    fun errMsg() = "${if (code > 0) "(Error $code:" else "(Error "}${msg})"

    companion object {

        const val CODE_UNKNOWN = -1

        fun codeToMsg(code: Int): String {
            return when (code) {
                501001 -> "AnswerInitiatorError"
                501002 -> "OfferInitiatorError"
                501003 -> "UnexpectedMessage"
                501004 -> "MessageJSONParseError"
                501005 -> "SocketNotConnect"
                502001 -> "SocketConnectFailed"
                502002 -> "SocketConnectTimeout"
                502003 -> "SocketConnectError"
                else -> ""
            }
        }
    }
}
