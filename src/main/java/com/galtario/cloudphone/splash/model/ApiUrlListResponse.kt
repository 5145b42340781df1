/*
 * Gson model whose list is read from the JSON key api_url and stays null when that key is absent.
 */
package com.galtario.cloudphone.splash.model

import com.google.gson.annotations.SerializedName

class ApiUrlListResponse {

    @SerializedName("api_url")
    var apiUrlList: List<String>? = null

}
