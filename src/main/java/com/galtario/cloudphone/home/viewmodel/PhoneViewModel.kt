/*
 * Loads the phone list on the IO dispatcher, copies the first device's account fields into both
 * PersonalConfig and the in-memory Account object, and publishes that device paired with the
 * previously published one through phoneStatusLiveData. A failed list request shows its message as
 * a toast on the main thread. The other methods launch on viewModelScope with Dispatchers.IO and
 * hand their arguments to package-level helpers, so clearing the view model cancels any of this
 * work still running.
 */
package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.ToastUtil
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.model.PhoneListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galtario.cloudphone.home.viewmodel.disconnect as disconnectPhone

class PhoneViewModel(application: Application) : AndroidViewModel(application) {

    // first: 最新的设备信息, second: 上一次的设备信息
    val phoneStatusLiveData = MutableLiveData<Pair<PhoneListItem, PhoneListItem?>>()

    /**
     * Only the first list item is used. An empty or null list stores and posts nothing, and shows
     * no toast, because the request itself succeeded.
     */
    fun getPhoneList() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = phoneListApiCall()
            logPhoneListError(response)
            
            // 保存配置并发送状态更新
            if (response.isSucceed) {
                val phoneListResponse = response.data
                val phoneList = phoneListResponse?.list
                
                // 保存配置
                phoneList?.firstOrNull()?.let { item ->
                    PersonalConfig.setString("KEY_ANDROID_ID", item.androidId)
                    Account.androidId = item.androidId
                    PersonalConfig.setBoolean("KEY_IS_PAID", item.isPaid)
                    Account.isPaid = item.isPaid
                    PersonalConfig.setLong("KEY_EXPIRE_AT", item.expireAtTs)
                    Account.expireAt = item.expireAtTs
                    PersonalConfig.setBoolean("KEY_IS_EXPIRED", item.isExpired)
                    Account.isExpired = item.isExpired
                    PersonalConfig.setString("KEY_TIME_LEFT", item.timeLeft)
                    Account.timeLeft = item.timeLeft
                    PersonalConfig.setBoolean("KEY_IS_SUBSCRIBE", item.isSubscription)
                    Account.isSubScribe = item.isSubscription
                    PersonalConfig.setInt("KEY_LEVEL", item.level)
                    Account.level = item.level
                    // A null subscription state is stored as an empty string, so both stores
                    // always hold a non-null value for this key.
                    PersonalConfig.setString("KEY_SUBSCRIPTION_STATE", item.subscriptionState ?: "")
                    Account.subscriptionState = item.subscriptionState ?: ""
                    PersonalConfig.setLong("KEY_FREE_TIME_LEFT_SECONDS", item.timeLeftSec)
                    Account.timeLeftSec = item.timeLeftSec
                    // When timeLeftSet is null, these four keys keep whatever values they already
                    // had rather than being reset.
                    item.timeLeftSet?.let { timeLeftSet ->
                        PersonalConfig.setLong("KEY_FREE_TIME_SEC", timeLeftSet.freeTimeSec)
                        Account.freeTimeSec = timeLeftSet.freeTimeSec
                        PersonalConfig.setLong("KEY_PERMANENT_TIME_SEC", timeLeftSet.permanentTimeSec)
                        Account.permanentTimeSec = timeLeftSet.permanentTimeSec
                        PersonalConfig.setLong("KEY_PERMANENT_FREE_TIME_SEC", timeLeftSet.permanentFreeTimeSec)
                        Account.permanentFreeTimeSec = timeLeftSet.permanentFreeTimeSec
                        PersonalConfig.setLong("KEY_PLAN_TIME_SEC", timeLeftSet.planTimeSec)
                        Account.planTimeSec = timeLeftSet.planTimeSec
                    }
                    // Each plan's backup time is written only when that plan is present, so a
                    // missing plan leaves its earlier stored time in place.
                    item.backupTime?.basicPlan?.let {
                        PersonalConfig.setLong("KEY_BASIC_BACKUP_TIME", it.time)
                        Account.vip1BackupTime = it.time
                    }
                    item.backupTime?.standardPlan?.let {
                        PersonalConfig.setLong("KEY_STANDARD_BACKUP_TIME", it.time)
                        Account.vip2BackupTime = it.time
                    }
                    item.backupTime?.diamondPlan?.let {
                        PersonalConfig.setLong("KEY_DIAMOND_BACKUP_TIME", it.time)
                        Account.vip3BackupTime = it.time
                    }
                    
                    // 发送状态更新
                    val currentPair = phoneStatusLiveData.value
                    // Shifts the old newest item into second place: if A was posted before and B
                    // arrives now, observers receive (B, A). On the very first post the second
                    // element is null.
                    phoneStatusLiveData.postValue(item to currentPair?.first)
                }
            }
            
            // 在主线程处理UI逻辑
            withContext(Dispatchers.Main) {
                // Switches to Main before showing the toast. The response message is shown as it
                // is, with no fallback text.
                if (!response.isSucceed) {
                    ToastUtil.show(response.message)
                }
            }
        }
    }

    /**
     * Both callbacks go to isGaming unchanged. Unlike getTimeLeft, this method does not switch to
     * Main, so the callbacks are not moved to the main thread here.
     */
    fun getIsGaming(onSuccess: (Boolean) -> Unit, onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            isGaming(onSuccess, onFail)
        }
    }

    fun getTimeLeft(onTimeLeft: (Long) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val response = timeLeftApiCall()
            // -1 when there is no record, the user is paid or the request failed.
            withContext(Dispatchers.Main) {
                reportTimeLeft(response, onTimeLeft)
            }
        }
    }

    /**
     * onResult may be null and is passed through to the imported package-level disconnect as it
     * is. This method does not switch threads before that call.
     */
    fun disconnect(androidId: String, gameName: String, onResult: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            disconnectPhone(androidId, gameName, onResult)
        }
    }
}
