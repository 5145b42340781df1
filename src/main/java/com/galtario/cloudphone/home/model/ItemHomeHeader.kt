/*
 * Gson-mapped home header with icon and background image URLs, a title, content text and a package
 * name, all empty by default.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class ItemHomeHeader {
    @SerializedName("icon_url")
    val iconImg = ""

    @SerializedName("img_url")
    val bgImg = ""

    @SerializedName("title")
    val title = ""

    @SerializedName("content")
    val description = ""

    @SerializedName("package_name")
    val pkgName = ""
}
