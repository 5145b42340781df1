/*
 * Holds a countdown in seconds as a StateFlow that drops by one each second in viewModelScope.
 * Starting again cancels the running job, and stopping cancels it and resets the value to zero.
 */
package com.galtario.cloudphone.business.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CountdownViewModel(application: Application) : AndroidViewModel(application) {

    // 将倒计时状态存储在 ViewModel 中
    private val _countdownTime = MutableStateFlow(0L) // 单位：秒
    val countdownTime: StateFlow<Long> get() = _countdownTime

    /**
     * Only the latest countdown is kept; each start replaces it.
     */
    private var countdownJob: Job? = null

    fun startCountdown(seconds: Long) {
        // 停止现有的倒计时
        countdownJob?.cancel()
        _countdownTime.value = seconds // 单位是秒

        // 启动新的倒计时
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            // Zero or a negative start ends the job at once, with no emission.
            if (_countdownTime.value <= 0) return@launch
            delay(1000L) // 1秒间隔
            _countdownTime.emit(_countdownTime.value - 1)
            // With seconds = 3 the value becomes 2, 1 and 0, one second apart. The loop then sees
            // 0 and exits.
            while (true) {
                Timber.d("ad countdownTime:${_countdownTime.value}")
                if (_countdownTime.value <= 0) break // 当倒计时 <= 0 结束
                delay(1000L) // 1秒间隔
                _countdownTime.emit(_countdownTime.value - 1)
            }
        }
    }

    fun stopCountdown() {
        countdownJob?.cancel()
        countdownJob = null
        _countdownTime.value = 0 // 清空倒计时
    }
}
