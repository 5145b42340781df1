/*
 * Backs the TikTok sharing screens with server calls that presign an upload, submit a shared link
 * with its screenshot, read the review status and confirm the reward, plus local checks on the
 * recorded video. Each call runs on the IO dispatcher and turns any thrown error into an error
 * response through ApiException. When the server answers with the auth-invalid code, the login
 * handler runs on the main thread and the call's own scope is cancelled. UI state goes out through
 * three LiveData fields, and two PersonalConfig keys hold the dismissed video timestamp and the
 * pending review screenshot path. The dot flow needs checkRecordVideoTip to post a timestamp
 * before clickMeShareTikTokDot can use it.
 */
package com.galtario.cloudphone.share.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.share.manager.TikTokVideoGenerator
import com.galtario.cloudphone.share.model.PreSignedRequestBody
import com.galtario.cloudphone.share.model.PreSignedResponse
import com.galtario.cloudphone.share.model.ShareTikTokRequestBody
import com.galtario.cloudphone.share.model.ShareTikTokStatus
import com.galtario.cloudphone.share.model.ShareTikTokStatusResponse
import com.galtario.cloudphone.share.model.ShareTiktokConfirmBody
import com.galtario.cloudphone.share.network.ShareRetrofit
import com.galtario.cloudphone.video.TransferY4mToMp4
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ShareVideoViewModel(application: Application) : AndroidViewModel(application) {

    val tiktokVideoTs = MutableLiveData<Long>() // 录屏视频的时间戳
    /**
     * True when the recorded video's timestamp is positive and differs from the one saved at the
     * last dot click.
     */
    val isMeShareTikTokDotShow = MutableLiveData<Boolean>()
    /**
     * Review status code, set to ShareTikTokStatus.VIDEO_NO when no screenshot is awaiting review
     * or the response has no data.
     */
    val shareTiktokStatus = MutableLiveData<Int>()

    /**
     * 申请签名上传
     */
    suspend fun preSign(fileName: String): BaseResponse<PreSignedResponse> =
        withContext(Dispatchers.IO) {
            // Only the network call is inside try, and Throwable is caught, so cancellation raised
            // there also becomes an error response.
            val response = try {
                ShareRetrofit.service.preSigned(PreSignedRequestBody(fileName))
            } catch (e: Throwable) {
                e.printStackTrace()
                return@withContext ApiException.build(e).toResponse()
            }
            // 40001: token 失效
            if (response.code == Constant.CODE_AUTH_INVALID) {
                // The login handler is switched to the main thread because this block runs on IO.
                withContext(Dispatchers.Main) {
                    LoginUtil.onTokenInvalid()
                }
                // Cancels the scope of this withContext block, so the auth-invalid response does
                // not reach the caller as a normal result.
                cancel()
            }
            response
        }

    /**
     * Submits the TikTok link with its screenshot for manual review.
     */
    suspend fun shareTikTok(imgUrl: String, tiktokUrl: String): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            val response = try {
                ShareRetrofit.service.shareTikTok(ShareTikTokRequestBody(imgUrl, tiktokUrl))
            } catch (e: Throwable) {
                e.printStackTrace()
                return@withContext ApiException.build(e).toResponse()
            }
            // 40001: token 失效
            if (response.code == Constant.CODE_AUTH_INVALID) {
                withContext(Dispatchers.Main) {
                    LoginUtil.onTokenInvalid()
                }
                cancel()
            }
            response
        }

    /**
     * 若录屏的 mp4 视频存在，则合成分享用的 TikTok 视频
     */
    fun checkSourceVideo(activity: FragmentActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The TikTok video is composed only when the recorded mp4 already exists.
            if (TransferY4mToMp4().isMp4VideoExist(activity)) {
                TikTokVideoGenerator().composeGenerate(activity)
            }
        }
    }

    fun checkRecordVideoTip(activity: FragmentActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The opposite of checkSourceVideo: when the mp4 exists, nothing is posted, so
            // tiktokVideoTs and the dot keep their earlier values.
            if (TransferY4mToMp4().isMp4VideoExist(activity)) return@launch
            // 获取录屏视频的时间戳
            val tiktokVideoTs = TikTokVideoGenerator().targetVideoCreateTime(activity)
            // postValue is used because this coroutine is on an IO thread.
            this@ShareVideoViewModel.tiktokVideoTs.postValue(tiktokVideoTs)

            val lastUiShowVideoTs = PersonalConfig.getLong(
                "KEY_SHOW_RECORD_VIDEO_SHARE_DOT_TIME"
            )
            // The dot shows for a video whose timestamp is positive and differs from the stored
            // one, which is zero before the first click.
            if (tiktokVideoTs > 0 && tiktokVideoTs != lastUiShowVideoTs) {
                // Example: video timestamp 5000 with 3000 stored shows the dot; once a click
                // stores 5000, the next check hides it.
                isMeShareTikTokDotShow.postValue(true)
            } else {
                isMeShareTikTokDotShow.postValue(false)
            }
        }
    }

    /**
     * 点击我页面的分享TikTok的 dot
     */
    fun clickMeShareTikTokDot() {
        // The value is null until checkRecordVideoTip posts it, and postValue is applied later on
        // the main thread, so an early click does nothing.
        val tiktokVideoTs = tiktokVideoTs.value ?: return
        if (tiktokVideoTs <= 0) return

        // Saving runs in the background while the dot is hidden at once below, so the UI does not
        // wait for storage.
        viewModelScope.launch(Dispatchers.IO) {
            PersonalConfig.setLong(
                "KEY_SHOW_RECORD_VIDEO_SHARE_DOT_TIME", tiktokVideoTs
            )
        }
        isMeShareTikTokDotShow.postValue(false)
    }

    /**
     * 1、查询MANUAL_REVIEW_IMG_PATH 字段的内容，若为空或不存在，直接显示0即可。
     * 2、若不为空，则显示接口拿到的status字段值。
     * 3、若status值为100，则清空MANUAL_REVIEW_IMG_PATH字段内容。
     */
    fun shareTiktokStatus(onResult: suspend (ShareTikTokStatusResponse?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A non-empty path means a screenshot was submitted and still awaits a reward result.
            val manualReviewImgPath = PersonalConfig.getString("MANUAL_REVIEW_IMG_PATH")

            if (manualReviewImgPath.isNullOrEmpty()) {
                Timber.d("have no to review img")
                withContext(Dispatchers.Main) {
                    // Assigned with value on the main thread, so observers get VIDEO_NO without a
                    // network call.
                    shareTiktokStatus.value = ShareTikTokStatus.VIDEO_NO
                }
                return@launch
            }
            val result: BaseResponse<ShareTikTokStatusResponse> = withContext(Dispatchers.IO) {
                val response = try {
                    ShareRetrofit.service.shareTiktokStatus()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse()
                }
                // 40001: token 失效
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    cancel()
                }
                response
            }
            val data = result.data
            // Error responses without data fall back to VIDEO_NO, so the LiveData is updated even
            // when the call fails.
            val status = data?.status ?: ShareTikTokStatus.VIDEO_NO
            withContext(Dispatchers.Main) {
                shareTiktokStatus.value = status
            }
            // The callback runs only on success, after the status has already been published.
            if (result.isSucceed()) {
                onResult(data)
            }
            // Clearing the path makes the next status check stop at the empty-path branch and skip
            // the network call.
            if (status == ShareTikTokStatus.VIDEO_REWARD) {
                // 需要清空该字段
                PersonalConfig.setString(
                    "MANUAL_REVIEW_IMG_PATH", ""
                )
            }
        }
    }

    /**
     * 确认TikTok的奖励
     */
    fun confirmTiktokReward(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = withContext(Dispatchers.IO) {
                val response = try {
                    ShareRetrofit.service.tiktokConfirm(ShareTiktokConfirmBody(id))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse()
                }
                // 40001: token 失效
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    cancel()
                }
                response
            }
            // The confirmation result is only logged; no state is updated from it.
            Timber.d("confirmTiktokReward: ${result.isSucceed()}")
        }
    }

}
