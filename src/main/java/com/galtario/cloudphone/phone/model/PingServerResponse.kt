/*
 * Gson fills list from the capitalised "List" key and leaves it null when the key is absent.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PingServerResponse {

  @SerializedName("List")
  var list: List<PingServerItem>? = null
    private set
}
