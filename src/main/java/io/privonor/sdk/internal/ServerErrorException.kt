/*
 * Turns server and network failures into one internal exception type. Each ErrorType constant
 * carries a fixed message, or none, and builds a ServerErrorException by passing its message
 * through toErrorMessage along with this class's simple name. fromStatusCode is the entry point
 * for numeric codes: it picks a constant for known codes and keeps the original exception as
 * cause. Any other code falls back to a generic message that includes the code.
 */
package io.privonor.sdk.internal

import io.privonor.sdk.ErrorDescriptor
import io.privonor.sdk.PlaytimeException

internal class ServerErrorException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null
) : PlaytimeException(message, cause) {

    enum class ErrorType : ErrorDescriptor {

        UNEXPECTED_JSON_ARRAY {
            override fun getMessage(): String = "Unexpected server response(JSONArray)"
        },
        UNEXPECTED_SERVER_RESPONSE {
            override fun getMessage(): String = "Invalid server response"
        },
        UNEXPECTED_STRING {
            override fun getMessage(): String = "Unexpected server response (string)"
        },
        ERROR_NETWORK_NO_HOST_FOR_URL {
            // The ERROR_NETWORK constants supply no message text of their own, so only the
            // constant itself and the attached cause tell them apart.
            override fun getMessage(): String? = null
        },
        ERROR_NETWORK_DOWNLOADING_REQUEST {
            override fun getMessage(): String? = null
        },
        ERROR_NETWORK_REQUEST_FAILED {
            override fun getMessage(): String? = null
        },
        ERROR_NETWORK_INVALID_URL {
            override fun getMessage(): String? = null
        },
        ERROR_NETWORK_DOWNLOADING_ICON {
            override fun getMessage(): String? = null
        },
        ERROR_NETWORK_IMG_DATA_INACCESSIBLE {
            override fun getMessage(): String? = null
        },
        FORBIDDEN {
            override fun getMessage(): String = "Invalid api key or disabled SDK"
        },
        FRAUDED_USER {
            override fun getMessage(): String = "Not available for this user"
        };

        /**
         * Builds the same message as toException but attaches the given throwable as the cause.
         */
        fun toExceptionWithCause(cause: Throwable): ServerErrorException {
            return ServerErrorException(
                this.toErrorMessage(ServerErrorException::class.simpleName.toString()),
                cause
            )
        }

        fun toException(): ServerErrorException {
            return ServerErrorException(
                this.toErrorMessage(ServerErrorException::class.simpleName.toString())
            )
        }
    }

    companion object {
        @JvmStatic
        fun fromStatusCode(statusCode: Int, ex: Exception): ServerErrorException {
            // Codes 403, 406 and 700 to 705 map to fixed constants. Any other code, for example
            // 500, yields "A server error occurred (HTTP 500)" with ex as the cause.
            return when (statusCode) {
                403 -> ErrorType.FORBIDDEN.toExceptionWithCause(ex)
                406 -> ErrorType.FRAUDED_USER.toExceptionWithCause(ex)
                700 -> ErrorType.ERROR_NETWORK_NO_HOST_FOR_URL.toExceptionWithCause(ex)
                701 -> ErrorType.ERROR_NETWORK_DOWNLOADING_REQUEST.toExceptionWithCause(ex)
                702 -> ErrorType.ERROR_NETWORK_REQUEST_FAILED.toExceptionWithCause(ex)
                703 -> ErrorType.ERROR_NETWORK_INVALID_URL.toExceptionWithCause(ex)
                704 -> ErrorType.ERROR_NETWORK_DOWNLOADING_ICON.toExceptionWithCause(ex)
                705 -> ErrorType.ERROR_NETWORK_IMG_DATA_INACCESSIBLE.toExceptionWithCause(ex)
                else -> ServerErrorException("A server error occurred (HTTP $statusCode)", ex)
            }
        }
    }
}
