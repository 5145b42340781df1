/*
 * Holds one lazily created Gson, which BaseRetrofit also uses, plus a shortcut to serialize any
 * object.
 */
package com.galtario.base.util

import com.google.gson.Gson

import kotlin.LazyThreadSafetyMode

object GsonUtil {
    val gson: Gson by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Gson()
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
