/*
 * One titled tab and its games, held in a list by ItemHomeAllGamesPager.
 */
package com.galtario.cloudphone.home.model

data class GameTab(
    val title: String,
    val games: List<ItemHomeGame>,
)
