/*
 * Home list item that holds one title string, empty by default.
 */
package com.galtario.cloudphone.home.model

class ItemHomeGameTitle(var text: String = "") : ItemHome()
