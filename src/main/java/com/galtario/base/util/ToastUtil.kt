package com.galtario.base.util

import android.widget.Toast
import com.galtario.base.PhoneApplication

object ToastUtil {
    /**
     * Shows a short toast on the application context; a null or empty message shows nothing.
     */
    fun show(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(PhoneApplication.application, message, Toast.LENGTH_SHORT).show()
    }
}
