// Stand-in for the Facebook SDK's FacebookCallback (the Facebook SDK is not served).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
