/*
 * Home list entry that pairs a group number with its category selections.
 */
package com.galtario.cloudphone.home.model

class ItemHomeGameSelect(var group:Int,var selections:List<GameCategory>):ItemHome() {

}
