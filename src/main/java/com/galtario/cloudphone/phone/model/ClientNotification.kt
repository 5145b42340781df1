/*
 * Gson model of a client notification. Missing fields keep their defaults: 0 for code and empty
 * strings for type and content.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class ClientNotification {

    /**
     * 子主题码
     */
    @SerializedName("code")
    var code: Int = 0

    /**
     * 消息类型
     */
    @SerializedName("type")
    var type: String = ""

    /**
     * 内容
     */
    @SerializedName("content")
    var content: String = ""

}
