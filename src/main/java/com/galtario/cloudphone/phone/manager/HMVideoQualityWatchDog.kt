/*
 * Turns the latest server and client video-quality samples held in PhoneViewModel into display
 * strings, and posts "-" when a sample is missing, stale or unparsable. queryServer reads a
 * (quality, timestamp) pair and publishes round-trip time and fraction loss, the latter paired
 * with the posting time. queryClient compares the two newest client samples to publish the last
 * decoded-frame count and a received-frames-per-second rate. Both post through postValue, so they
 * do not need to run on the main thread.
 */
package com.galtario.cloudphone.phone.manager

import com.mivevia.nenlysdk.entity.VideoQuality
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import timber.log.Timber

class HMVideoQualityWatchDog(private val activity: PhoneActivity) : VideoQualityWatchdog(activity) {

    override fun queryServer() {
        val curTime = System.currentTimeMillis()
        val serverQualityPair = activity.getViewModel(PhoneViewModel::class.java).serverVideoQuality.value
            ?: return
        val serverQuality = serverQualityPair.first
        val serverTime = serverQualityPair.second
        // A server sample older than 3 seconds counts as stale, so both rtt and fraction loss fall
        // back to "-".
        if (curTime - serverTime > 3000) {
            Timber.d("curTime - serverTime > 3000L")
            activity.getViewModel(PhoneViewModel::class.java).uiRtt.postValue("-")
            activity.getViewModel(PhoneViewModel::class.java).uiFractionLoss.postValue("-" to System.currentTimeMillis())
        } else {
            Timber.d("Rtt ${serverQuality.rtt} FractionLoss ${serverQuality.fractionLoss}")

            if(serverQuality.rtt.isNullOrEmpty()){
                activity.getViewModel(PhoneViewModel::class.java).uiRtt.postValue("-")
            }else{
                activity.getViewModel(PhoneViewModel::class.java).uiRtt.postValue(serverQuality.rtt)
            }

            if(serverQuality.fractionLoss.isNullOrEmpty()){
                activity.getViewModel(PhoneViewModel::class.java).uiFractionLoss.postValue("-" to System.currentTimeMillis())
            }else{
                // Fraction loss is truncated, not rounded: "2.7" becomes 2.0 and then "2"; a
                // non-numeric string yields null and shows "-".
                val fl = serverQuality.fractionLoss.toDoubleOrNull()
                if(fl == null){
                    activity.getViewModel(PhoneViewModel::class.java).uiFractionLoss.postValue("-" to System.currentTimeMillis())
                }else{
                    activity.getViewModel(PhoneViewModel::class.java).uiFractionLoss.postValue(fl.toLong().toString() to System.currentTimeMillis())
                }
            }
        }
    }

    override fun queryClient() {
        val curTime = System.currentTimeMillis()
        val phoneVM = activity.getViewModel(PhoneViewModel::class.java)
        val list = phoneVM.clientVideoQualityList.value
        try {
            //数据量少于2，或者数据两次采集之间的间隔大于4s
            if (list == null || list.size < 2){
                phoneVM.uiFramesReceivedAvg.postValue("-")
                phoneVM.uiFramesDecodedAvg.postValue("-")
                return
            }

            val items = list.takeLast(2) // 仅保留最后两个
            if (items.size < 2){
                phoneVM.uiFramesReceivedAvg.postValue("-")
                phoneVM.uiFramesDecodedAvg.postValue("-")
                return
            }
            val prev = items.first()
            val last = items.last()
            val diffTime = last.timeStamp - prev.timeStamp

            // Even with two samples, the newest must be no more than 4 seconds old, otherwise both
            // figures show "-".
            if((curTime - last.timeStamp) > 4000){
                phoneVM.uiFramesReceivedAvg.postValue("-")
                phoneVM.uiFramesDecodedAvg.postValue("-")
                return
            }

            // Decoded frames show the cumulative count from the newest sample, not a rate; if the
            // conversion throws, runCatching turns it into "-".
            runCatching {
                items.last().framesDecoded.toLong()
            }.apply {
                if(exceptionOrNull() != null){
                    phoneVM.uiFramesDecodedAvg.postValue("-")
                }else{
                    phoneVM.uiFramesDecodedAvg.postValue(getOrThrow().toString())
                }
            }


            // The rate is frames per second over the gap between the two samples: 1000 and 940
            // frames taken 2000 ms apart give 60 / 2.0 = 30.
            runCatching {
                (items.last().framesReceivedCount.toLong() - items.first().framesReceivedCount.toLong()) / (diffTime.toDouble() / 1000)
            }.apply {
                if(exceptionOrNull() != null){
                    phoneVM.uiFramesReceivedAvg.postValue("-")
                }else{
                    phoneVM.uiFramesReceivedAvg.postValue(getOrThrow().toLong().toString())
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
