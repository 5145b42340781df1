/*
 * Defines three bottom watermark position codes, makes right the default, and names the preference
 * key for the stored position.
 */
package com.galtario.cloudphone.phone.constants

const val BOTTOM_WATERMARK_POSITION_LEFT = 0
const val BOTTOM_WATERMARK_POSITION_CENTER = 1
const val BOTTOM_WATERMARK_POSITION_RIGHT = 2
const val BOTTOM_WATERMARK_POSITION_DEFAULT = BOTTOM_WATERMARK_POSITION_RIGHT

const val KEY_BOTTOM_WATER_MARK_POSITION = "KEY_BOTTOM_WATER_MARK_POSITION"
