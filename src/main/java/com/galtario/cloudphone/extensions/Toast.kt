/*
 * Shows a string as a short toast through the application context.
 */
package com.galtario.cloudphone.extensions

import android.content.Context
import android.widget.Toast

fun String.toast(context: Context) {
    Toast.makeText(context.applicationContext, this, Toast.LENGTH_SHORT).show()
}
