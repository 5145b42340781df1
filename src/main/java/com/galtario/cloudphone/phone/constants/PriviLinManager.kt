/*
 * Holds the keys and tokens for the HmcpManager SDK and starts it at most once at a time. init
 * returns early when the access key is empty, after a successful start, or while an earlier start
 * is still pending. The SDK callbacks clear the pending flag, so a failed start can be tried
 * again.
 */
package com.galtario.cloudphone.phone.constants

import android.content.Context
import android.os.Bundle
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.listeners.OnInitCallBackListener
import timber.log.Timber

object PriviLinManager {
    var accessKeyId: String = ""
    var initSuccess = false
    // 代表正在初始化, 用来防重复
    private var isInit = false

    var cToken = ""

    var uToken = ""


    var appChannel = ""

    fun init(context: Context) {
        if (accessKeyId.isEmpty()) {
            return
        }
        if (initSuccess){
            return
        }
//        仍在进行异步的SDK初始化， 不允许重复启动
        if (isInit){
            return
        }
        isInit = true
        // The access key and channel are read into the Bundle at this call, so they must be set
        // before init is called.
        HmcpManager.getInstance().init(Bundle().also {
            it.putString(HmcpManager.ACCESS_KEY_ID, accessKeyId)
            it.putString(HmcpManager.CHANNEL_ID, appChannel)
        } ,context, object : OnInitCallBackListener {
            override fun success() {
                Timber.d("init success--------")
                initSuccess = true
                isInit = false
            }

            // Failure clears both flags, so the next init call starts a new attempt.
            override fun fail(msg: String) {
                Timber.e("init fail--------$msg")
                initSuccess = false
                isInit = false
            }
        })
    }
}
