package com.galtario.cloudphone.phone.manager

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MiveviaGamingManagerObserver(private val  function: (Any?)->Unit):Observer<Any?>, FunctionAdapter{
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Observers wrapping the same function compare equal
    override fun equals(other: Any?): Boolean {
        // Wrappers of the same function compare equal, so a new wrapper matches an existing
        // observer.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hash follows functionDelegate to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
