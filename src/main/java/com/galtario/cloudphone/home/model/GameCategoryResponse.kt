/*
 * Gson wrapper that fills gameCategoryList from list, which stays empty if the key is missing.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class GameCategoryResponse {
    @SerializedName("list")
    var gameCategoryList = listOf<GameCategory>()

}
