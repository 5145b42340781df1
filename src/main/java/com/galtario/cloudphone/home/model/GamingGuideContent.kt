/*
 * Mutable guide entry with a title, texts, an optional line list and an integer img.
 */
package com.galtario.cloudphone.home.model

class GamingGuideContent {
    var title = ""
    var content = ""
    var centerContent = ""
    var contentBlack: List<String>? = null
    var img = 0

}
