/*
 * Passes the host activity to getViewModel, and returns null while the fragment has no activity.
 */
package com.galtario.base.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

fun <T : ViewModel> Fragment.getActivityViewModel(clazz: Class<T>): T? {
    return activity?.let { getViewModel(it, clazz) }
}
