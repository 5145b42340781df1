/*
 * Checks how ApiException.build maps thrown errors to negative codes, and how a failed response
 * built from one of these exceptions reads.
 */
package com.galtario.base.util

import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ApiExceptionTest {

    @Test
    fun thrownErrorsMapToTheirCodes() {
        // The message takes part in the mapping, not only the type. Two InterruptedIOExceptions
        // map to -101 and -102 by their text, and a plain IOException saying "Canceled" gets -104.
        // A type with no match falls through to -112.
        val cases = listOf(
            ProtocolException("bad") to -105,
            InterruptedIOException("timeout") to -101,
            SocketTimeoutException("read") to -101,
            InterruptedIOException("interrupted") to -102,
            SSLHandshakeException("handshake") to -106,
            UnknownHostException("host") to -111,
            IOException("Canceled") to -104,
            JsonSyntaxException("json") to -108,
            ConnectException("refused") to -109,
            IllegalStateException("other") to -112,
        )
        for ((error, code) in cases) {
            // error.toString() names the failing case in the assertion message, since the loop
            // would otherwise hide which pair broke.
            assertEquals(error.toString(), code, ApiException.build(error).code)
        }
    }

    @Test
    fun failedResponseCarriesCodeAndMessageWithoutData() {
        val response = ApiException.build(UnknownHostException("no host")).toResponse<String>()
        assertEquals(-111, response.code)
        assertEquals("no host", response.message)
        assertNull(response.data)
        assertFalse(response.isSucceed())
        // Both the function isSucceed() and the property isSucceed are checked, and both must
        // report failure for an error response.
        assertFalse(response.isSucceed)
    }
}
