/*
 * Home list entry that wraps game tabs, and data class equality compares them.
 */
package com.galtario.cloudphone.home.model

data class ItemHomeAllGamesPager(
    val tabs: List<GameTab>
) : ItemHome()
