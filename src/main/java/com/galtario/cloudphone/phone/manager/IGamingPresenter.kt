/*
 * Declares the presenter contract for a gaming screen. It covers lifecycle callbacks, queue,
 * connect, reconnect and stop actions, connection results, video recording, input timers, keyboard
 * choice and bitrate switching. It holds no state of its own.
 */
package com.galtario.cloudphone.phone.manager

interface IGamingPresenter {

    fun observeLiveData()

    fun onStart()

    fun onStop()

    fun onPause()

    fun onResume()

    fun onBackPress()

    fun onReStart()

    fun queryQueue()

    fun connect()

    /**
     * 重新连接
     */
    fun reconnect()

    fun stop(onCallback: () -> Unit)

    /**
     * 设置控件点击事件
     */
    fun setListeners()

    fun recordVideo(ts: Long)
    fun recordTiktokVideo()

    /**
     * 连接成功
     */
    fun onConnected()

    /**
     * 连接失败
     */
    fun onDisconnected()

    fun onDestroy()

    /**
     * 重置计时器
     */
    fun resetInputTimer(localAndServer: Boolean)

    /**
     * 使用本地键盘
     */
    fun useLocalKeyboard(isLocal: Boolean)

    /**
     * 切换码率
     */
    fun switchBitrate(bitrate: String)

}
