package com.galtario.base

import android.app.Application

/**
 * Base of the app's Application; holds the running application for code that has no Context.
 */
open class PhoneApplication : Application() {
    companion object {
        /**
         * Set by the app's Application in onCreate, before any request or view is made.
         */
        @JvmStatic
        lateinit var application: Application
    }
}
