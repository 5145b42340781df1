/*
 * Helpers for activities: the getViewModel forms all fetch an activity-scoped ViewModel, and
 * addFragment commits a fragment transaction inside runCatching and returns its Result.
 */
package com.galtario.base.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider(this) uses the activity's ViewModelStore, so repeated calls return the same
 * instance while that store lives.
 */
fun <T : ViewModel> FragmentActivity.getViewModel(clazz: Class<T>): T {
    return ViewModelProvider(this).get(clazz)
}

// The other forms the callers use; all give the activity's ViewModel.
inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T = getViewModel(T::class.java)

@JvmName("getViewModelOf")
inline fun <reified T : ViewModel> getViewModel(activity: FragmentActivity): T = activity.getViewModel(T::class.java)

/**
 * The extension form already compiles to getViewModel(FragmentActivity, Class), so these overloads
 * need another JVM name to avoid a signature clash.
 */
@JvmName("getViewModelOf")
fun <T : ViewModel> getViewModel(activity: FragmentActivity, clazz: Class<T>): T = activity.getViewModel(clazz)

/**
 * 添加Fragment
 * @param fragment Fragment
 * @param tag String
 * @param containerViewId [IdRes] Int?
 */
fun FragmentActivity.addFragment(
    fragment: Fragment,
    tag: String,
    @IdRes containerViewId: Int? = null
) = runCatching {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    containerViewId?.let {
        fragmentTransaction.add(it, fragment, tag)
    } ?: fragmentTransaction.add(fragment, tag)
    // A null containerViewId adds the fragment with no view, and commitAllowingStateLoss lets the
    // commit go through after the state is saved.
    fragmentTransaction.commitAllowingStateLoss()
}
