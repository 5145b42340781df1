package com.galtario.cloudphone.product.model

/**
 * One row of GameTimeDescDialog: a title and the text below it.
 */
class GameTimeDesc {
    var title: String = ""
    var content: String = ""
}
