/*
 * Keeps a connect-error manager and an observable nullable error; a successful connection notifies
 * the manager, then clears that error.
 */
package com.galtario.cloudphone.phone.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galtario.cloudphone.phone.manager.ConnectError
import com.galtario.cloudphone.phone.manager.ConnectErrorManager

class ConnectErrorViewModel(application: Application) : AndroidViewModel(application) {
    val connectErrorManager = ConnectErrorManager()
    val connectError = MutableLiveData<ConnectError?>()

    fun connectSuccess() {
        connectErrorManager.connectSuccess()
        // postValue may be called off the main thread and reaches observers later; null means no
        // current error.
        connectError.postValue(null)
    }
}
