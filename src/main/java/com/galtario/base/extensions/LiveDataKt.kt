package com.galtario.base.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 只观察一次的LiveData
 * @param T
 * @receiver LiveData<T>
 * @param lifecycle LifecycleOwner
 * @param observer Function1<T?, Unit>
 */
fun <T> LiveData<T>.observeOnlyOnce(lifecycle: LifecycleOwner, observer: (T?) -> Unit) {
    observe(
        lifecycle,
        object : Observer<T> {
            override fun onChanged(value: T) {
                observer.invoke(value)
                // Detaches after the first delivered value, which may be one already held when the
                // owner becomes active.
                removeObserver(this)
            }
        },
    )
}
