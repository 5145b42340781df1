/*
 * Process-wide singleton that offers one init entry point taking no arguments.
 */
package com.galtario.cloudphone

object GoogleLogin {

    fun init() {
    }
}
