/*
 * Reply of /share/pre_signed; url stays empty when the JSON omits it.
 */
package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

class PreSignedResponse {
    @SerializedName("url")
    var url: String = ""
}
