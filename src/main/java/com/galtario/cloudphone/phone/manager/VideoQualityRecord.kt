/*
 * Collects call-quality figures for an activity and saves them through PersonalConfig. RTT and
 * fraction-loss values observed from PhoneViewModel are inserted into sorted lists, each guarded
 * by its own mutex, and the 99th-percentile value is stored after every sample. recordVideoQuality
 * is meant to be called once per quality sample: while the activity is resumed it extends the
 * current freeze and session intervals, otherwise it appends a (-1, -1) pause marker so the next
 * resumed sample opens a new interval. After each resumed sample the intervals are summed into a
 * stored session duration and freeze rate.
 */
package com.galtario.cloudphone.phone.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.mivevia.nenlysdk.entity.VideoQuality
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class VideoQualityRecord(private val activity: FragmentActivity) {

    /**
     * 记录RTT
     */
    private val rttList = LinkedList<Int>()
    /**
     * Each observed value is handled in its own IO coroutine, so this lock serializes access to
     * the LinkedList while values arrive concurrently.
     */
    private val rttMutex = Mutex()
    private val lossList = LinkedList<Int>()
    private val lossMutex = Mutex()


    init {

        getViewModel<PhoneViewModel>(activity).uiRtt.observe(activity) { rttStr ->
            val rtt = rttStr.toIntOrNull()?: return@observe

            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    rttMutex.withLock { record99thRtt(rtt) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Only the first element of the pair is parsed; values that are not an Int are dropped.
        getViewModel<PhoneViewModel>(activity).uiFractionLoss.observe(activity) { loss ->
            val lossVal = loss.first.toIntOrNull()?: return@observe

            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    lossMutex.withLock { record99thLoss(lossVal) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // key start, value end
    // a (-1, -1) entry marks a pause while the activity is not resumed
    private val freezeDuration = LinkedList<Pair<Long, Long>>()
    /**
     * Holds wall-clock millis pairs of (first resumed sample, latest resumed sample), using the
     * same pause marker.
     */
    private val sessionDuration = LinkedList<Pair<Long, Long>>()

    suspend fun recordVideoQuality(quality: VideoQuality) {
        // Samples are only recorded while the activity is resumed; otherwise a pause marker is added.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // A marker is added only when the last entry is a real interval, so repeated
            // non-resumed calls add one marker, and an empty list (read as -1) gets none.
            if ((freezeDuration.lastOrNull()?.first ?: -1L) > 0) freezeDuration.add(-1L to -1L)
            if ((sessionDuration.lastOrNull()?.first ?: -1L) > 0) sessionDuration.add(-1L to -1L)
            return
        }

        try {
            /**
             * 记录卡顿时长
             */
            recordFreezeDuration(quality)

            /**
             * 记录会议时长
             */
            recordSessionDuration()

            /**
             * 计算卡顿率
             */
            calculateFreezeRate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the in-memory lists are reset; values already written to PersonalConfig stay.
     */
    fun clear() {
        freezeDuration.clear()
        sessionDuration.clear()
        rttList.clear()
        lossList.clear()
    }


    private fun recordFreezeDuration(quality: VideoQuality) {
        // Non-positive samples are ignored, so they never open an interval.
        if (quality.totalFreezesDuration <= 0) {
            return
        }

        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (freezeDuration.size <= 0) {
                freezeDuration.add(quality.totalFreezesDuration to quality.totalFreezesDuration)
            } else {
                // The last entry is replaced: its start is kept and its end becomes the newest
                // value, or a fresh entry starts after a marker. For samples 100, 250, 400 the
                // entry becomes (100, 400), contributing 300.
                val last = freezeDuration.removeLast()
                if (last.first == -1L) {
                    freezeDuration.add(quality.totalFreezesDuration to quality.totalFreezesDuration)
                } else {
                    freezeDuration.add(last.first to quality.totalFreezesDuration)
                }
            }
        } else {
            if (freezeDuration.last.first > 0) {
                freezeDuration.add(-1L to -1L)
            }
        }
    }

    private fun recordSessionDuration() {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (sessionDuration.size <= 0) {
                // The session start is the time of the first resumed sample, so time before it is
                // not counted.
                sessionDuration.add(System.currentTimeMillis() to System.currentTimeMillis())
            } else {
                val last = sessionDuration.removeLast()
                if (last.first == -1L) {
                    sessionDuration.add(System.currentTimeMillis() to System.currentTimeMillis())
                } else {
                    sessionDuration.add(last.first to System.currentTimeMillis())
                }
            }
        } else {
            if (sessionDuration.last.first > 0) {
                sessionDuration.add(-1L to -1L)
            }
        }
    }

    private suspend fun calculateFreezeRate() {
        freezeDuration.forEach {
            Timber.d("freeze freezeDuration:${it.first} ${it.second}")
        }

        val timeFormat: (Long) -> String = { time ->
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(time))
        }

        sessionDuration.forEach {
            Timber.d("freeze sessionDuration:${it.first} ${timeFormat(it.first)} ${it.second} ${timeFormat(it.second)}")
        }

        // Markers have first = -1 and contribute 0, so paused stretches are left out of both sums.
        val freezeDur = freezeDuration.sumOf { pair ->
            if (pair.first > 0) {
                pair.second - pair.first
            } else {
                0L
            }
        }

        val sessionDur = sessionDuration.sumOf { pair ->
            if (pair.first > 0) {
                pair.second - pair.first
            } else {
                0L
            }
        }

        PersonalConfig.setLong("KEY_LAST_SESSION_DURATION", sessionDur)

        // The zero check matters when each interval has seen a single sample; for example
        // freezeDur 300 and sessionDur 60000 give 0.005.
        val freezeRate = if (sessionDur > 0) freezeDur.toFloat() / sessionDur else 0f
        PersonalConfig.setFloat("KEY_LAST_SESSION_TOTAL_FREEZE_RATE", freezeRate)

        Timber.d("freeze freezeRate:$freezeRate")
    }

    suspend fun calculateMaxDuration(list: ArrayList<VideoQuality>) {
        // Exactly two samples are needed; the stored value is a running maximum, so with 500
        // stored and a difference of 800 it becomes 800. runCatching swallows any exception.
        if (list.size != 2) return
        runCatching {
            // 选最大的差值
            val lastMaxInterval = PersonalConfig.getLong("KEY_MAX_FREEZE_DURATION_INTERVAL")
            val currentInterval = list[1].totalFreezesDuration - list[0].totalFreezesDuration
            val maxInterval = maxOf(lastMaxInterval, currentInterval)
            PersonalConfig.setLong("KEY_MAX_FREEZE_DURATION_INTERVAL", maxInterval)
            Timber.d("freeze maxInterval:$maxInterval")
        }
    }


    internal suspend fun record99thRtt(rtt: Int) {
        insertSort(rttList, rtt)
        // The index is floor((n-1)*0.99): one sample gives index 0, from 2 to 100 samples it picks
        // the second-largest, and 101 samples give index 99.
        val rtt99th = rttList[((rttList.size - 1) * 0.99).toInt()]
        PersonalConfig.setInt("KEY_99_TH_GAMING_RTT_VALUE", rtt99th)
        Timber.d("loss rtt list:${rttList}")
        Timber.d("loss 99th rtt:${rtt99th}")
    }

    internal suspend fun record99thLoss(loss: Int) {
        insertSort(lossList, loss)
        val loss99th = lossList[((lossList.size - 1) * 0.99).toInt()]
        PersonalConfig.setInt("KEY_99_TH_GAMING_FRACTION_LOSS_VALUE", loss99th)
        Timber.d("loss loss list:${lossList}")
        Timber.d("loss 99th loss:${loss99th}")
    }

    private fun insertSort(list: MutableList<Int>, data: Int) {
        var index = 0
        // The scan passes equal values, so a duplicate goes after them and the list stays
        // ascending; inserting 20 into [10, 20, 20, 30] uses index 3.
        while(index < list.size && data >= list[index]) {
            index += 1
        }
        list.add(index, data)
    }
}
