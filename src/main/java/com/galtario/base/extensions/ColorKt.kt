package com.galtario.base.extensions

import android.graphics.Color

/**
 * Parses a color such as "#FF8A00" or "#80FF8A00"; an empty or malformed text gives null.
 */
fun String.toColor(): Int? = runCatching { Color.parseColor(trim()) }.getOrNull()
