package com.galtario.base.util

import java.util.Locale

/**
 * The system's language code, for example "en" or "zh".
 */
fun getSystemLanguage(): String = Locale.getDefault().language
