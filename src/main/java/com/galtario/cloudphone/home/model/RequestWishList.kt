/*
 * Wish-list request body with free-text content and a from field, both empty by default.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class RequestWishList {
    @SerializedName("content")
    var content: String = ""

    @SerializedName("from")
    var from: String = ""
}
