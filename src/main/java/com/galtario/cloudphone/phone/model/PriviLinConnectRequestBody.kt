/*
 * Gson body carrying an android_id and a game package name, both defaulting to empty strings.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PriviLinConnectRequestBody {

    @SerializedName("android_id")
    var androidId: String = ""

    /**
     * 游戏包名
     */
    @SerializedName("pkg_name")
    var pkgName: String = ""

}
