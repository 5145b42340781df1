/*
 * Drives the phone screen's loading overlay, dialogs, ad refresh and video-quality watchdog from
 * the connection status published by PhoneViewModel. observeConnect first requests config and
 * registers an observer on connectStatus. Only then does it ask BusinessViewModel for ad config,
 * and both of its callbacks refresh the native-ad state and start gamingPresenter.connect(), so
 * the observer is already in place when connecting begins. Each status passes through two when
 * blocks: the first updates the UI and presenter, and the second toggles the watchdog. The
 * hasHandledConnectedState flag makes the CONNECTED UI work run once per connection; every other
 * status clears it.
 */
package com.galtario.cloudphone.phone.ui

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.ad.NativeAdManager
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.databinding.ActivityPhoneBinding
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.phone.manager.ConnectError
import com.galtario.cloudphone.phone.manager.IGamingPresenter
import com.galtario.cloudphone.phone.manager.VideoQualityRecord
import com.galtario.cloudphone.phone.manager.VideoQualityWatchdog
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.model.PhoneConstants
import com.galtario.cloudphone.phone.viewmodel.ConnectErrorViewModel
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.video.TransferY4mToMp4
import com.galtario.cloudphone.view.SingleOkDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Everything the activity must do itself (finishing aside) is passed in as a callback, including
 * the retry, the stuck dialog, the assistant circle and the server id used for ad config.
 */
class PhoneConnectionUiCoordinator(
    private val activity: PhoneActivity,
    private val binding: ActivityPhoneBinding,
    private val handler: Handler,
    private val pkgName: String,
    private val nativeAdManager: NativeAdManager,
    private val onUpdateGameNativeAdState: () -> Unit,
    private val onShowInGameStuckDialog: () -> Unit,
    private val onShowAssistantCircle: () -> Unit,
    private val onRetryConnect: () -> Unit,
    private val getServerId: () -> Int,
) {
    /**
     * True once the CONNECTED branch has run; CONNECTING, DISCONNECTED and RECONNECTING reset it
     * so the next connection runs that branch again.
     */
    private var hasHandledConnectedState = false

    /**
     * Call this once per activity, because each call adds another observer and another ad-config
     * request that would connect again.
     */
    fun observeConnect(
        viewModel: PhoneViewModel,
        connectErrorViewModel: ConnectErrorViewModel?,
        gamingPresenter: IGamingPresenter,
        videoQualityWatchDog: VideoQualityWatchdog,
        videoQualityRecord: VideoQualityRecord,
    ) {
        // The debug flag is read from the activity at call time and passed through to the config
        // request.
        viewModel.requestConfig(activity.isDebugMode())
        // The observer is bound to the activity's lifecycle, and a null status is skipped before
        // either when block runs.
        viewModel.connectStatus.observe(activity) { status ->
            status ?: return@observe
            when (status) {
                ConnectStatus.CONNECTING -> {
                    hasHandledConnectedState = false
                    binding.viewPhoneLoading.show()
                    binding.viewPhoneLoading.text(activity.getString(R.string.phone_status_connecting))
                }
                ConnectStatus.DISCONNECTED -> {
                    hasHandledConnectedState = false
                    // Ad auto-refresh stops on both DISCONNECTED and RECONNECTING, and is turned
                    // back on only through onUpdateGameNativeAdState after a connection.
                    nativeAdManager.stopAutoRefresh()
                    binding.viewPhoneLoading.show()
                    binding.viewPhoneLoading.text(activity.getString(R.string.phone_status_connect_fail))
                    // The error code is read once, at the moment DISCONNECTED arrives, and it
                    // alone picks which dialog (if any) is shown.
                    val errorCode = viewModel.errorCode.value
                    when (errorCode) {
                        // No dialog for these codes
                        PhoneConstants.ERR_CODE_STREAMING_INACTIVITY, PhoneConstants.ERR_CODE_NO_TIME -> {
                        }

                        PhoneConstants.ERR_CODE_LIMIT_BANDWIDTH -> {
                            LimitBandWidthDialog.show(activity)
                        }

                        // The literal code 4000 shows the network dialog, with the detail text
                        // taken from a ConnectError built with the same code.
                        4000 -> {
                            // 连接失败
                            ConnectErrorDialog.show(
                                activity,
                                activity.getString(R.string.network_error_tip),
                                activity.getString(R.string.check_network_try_later),
                                ConnectError(4000, "NoInternet").errMsg()
                            )
                            Stats.logEvent(null, "gaming_disconnect_no_net")
                        }


                        PhoneConstants.ERR_CODE_KICK_OUT,
                        PhoneConstants.ERR_CODE_KICK_OUT_MULTI_CONNECTION
                            -> {
                            // Both kick-out codes share one dialog, and dismissing it finishes the
                            // activity, so the user cannot stay on a dead session.
                            TitleContentDialog.show(
                                activity,
                                activity.getString(R.string.session_disconnected),
                                activity.getString(R.string.session_disconnect_reason),
                                false
                            ).setOnDismiss {
                                activity.finish()
                            }
                            Stats.logEvent(null, "gaming_disconnect_kickout")
                        }

                        // This path also finishes on dismiss and logs the same kick-out event as
                        // the codes above.
                        PhoneConstants.ERR_CODE_SAME_PHONE_CONNECT -> {
                            TitleContentDialog.show(
                                activity,
                                activity.getString(R.string.too_many_request),
                                activity.getString(R.string.try_again_later),
                                false
                            ).setOnDismiss {
                                activity.finish()
                            }
                            Stats.logEvent(null, "gaming_disconnect_kickout")
                        }

                        // Only confirming the dialog finishes the activity; the finish is assigned
                        // to onConfirm after the dialog is shown.
                        PhoneConstants.ERR_CODE_KICK_OUT_CONNECTION_TOO_LONG -> {
                            SingleOkDialog.show(
                                activity,
                                activity.getString(R.string.connection_too_long_tip)
                            ).onConfirm = {
                                activity.finish()
                            }
                            Stats.logEvent(null, "gaming_disconnect_kickout")
                        }

                        else -> {
                            // 根据不同的连接异常，弹出不同的提示
                            val canRetry = connectErrorViewModel?.connectErrorManager?.isCanRetry()
                                ?: true
                            val error = connectErrorViewModel?.connectError?.value
                            // canRetry falls back to true when there is no error view model or
                            // manager, so in that case every unlisted code retries silently. A
                            // dialog appears only when retry is refused and an error is known;
                            // otherwise only the failure text on the loading view remains.
                            if (canRetry) {
                                onRetryConnect()
                            } else if (error != null) {
                                ConnectErrorDialog.show(
                                    activity, activity.getString(R.string.connection_timeout),
                                    activity.getString(R.string.fail_connect_try_later),
                                    error.errMsg(),
                                )
                                // Stats are grouped by code: the 5020xx set, a small set of
                                // coordinator codes, and CODE_UNKNOWN. Any other code logs nothing
                                // here.
                                if (error.code in setOf(502001, 502002, 502003)) {
                                    Stats.logEvent(null, "gaming_disconnect_socket_error")
                                } else if (error.code in setOf(1, 2, 3, 7, 11, 12, 100)) {
                                    Stats.logEvent(null, "gaming_disconnect_coordinator_error")
                                } else if (error.code == ConnectError.CODE_UNKNOWN) {
                                    Stats.logEvent(null, "gaming_disconnect_peer_error")
                                }
                            }
                        }
                    }
                    // The source-video cleanup runs on the IO dispatcher after every DISCONNECTED,
                    // whichever dialog branch ran, and is cancelled if the activity's lifecycle
                    // scope ends first.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val transferY4mToMp4 = TransferY4mToMp4()
                        transferY4mToMp4.deleteSourceVideo(activity)
                    }
                    // The presenter is told about the disconnect only after the dialog or retry
                    // has been triggered.
                    gamingPresenter.onDisconnected()
                }

                ConnectStatus.RECONNECTING -> {
                    hasHandledConnectedState = false
                    nativeAdManager.stopAutoRefresh()
                    binding.viewPhoneLoading.show()
                    // A null error clears the message, so a stale error from an earlier attempt is
                    // not shown under the reconnect text.
                    val error = connectErrorViewModel?.connectError?.value
                    if (error != null) {
                        binding.viewPhoneLoading.errMsg(error.errMsg())
                    } else {
                        binding.viewPhoneLoading.errMsg(null)
                    }
                    binding.viewPhoneLoading.text(activity.getString(R.string.phone_status_connect_reconnect))
                }

                ConnectStatus.CONNECTED -> {
                    // If CONNECTED is delivered again without an intervening other status, the
                    // guard skips hiding the overlay and the presenter, stuck-dialog, error-reset
                    // and ad callbacks.
                    if (!hasHandledConnectedState) {
                        hasHandledConnectedState = true
                        binding.viewPhoneLoading.text(activity.getString(R.string.phone_status_connect_success))
                        binding.viewPhoneLoading.errMsg(null)
                        binding.viewPhoneLoading.gone()
                        gamingPresenter.onConnected()
                        onShowInGameStuckDialog()
                        connectErrorViewModel?.connectSuccess()
                        onUpdateGameNativeAdState()
                    }
                }
            }

            // This block is not guarded by the flag, so each CONNECTED delivery re-arms the
            // watchdog, clears the quality record and schedules the assistant circle again.
            when (status) {
                ConnectStatus.CONNECTED -> {
                    videoQualityWatchDog.setConnectStatus(true)
                    videoQualityRecord.clear()
                    // The circle appears 2000 ms later through the shared handler; nothing here
                    // removes the posted callback if the status changes within that delay.
                    handler.postDelayed(
                        {
                            onShowAssistantCircle()
                        }, 2000
                    )
                }

                else -> videoQualityWatchDog.setConnectStatus(false)
            }
        }
        // The same action is passed as both callbacks, so connect() starts whichever callback the
        // ad config invokes. The server id is converted to a string at the moment of this call.
        activity.getViewModel(BusinessViewModel::class.java).adConfig(
            {
                onUpdateGameNativeAdState()
                gamingPresenter.connect()
            },
            {
                onUpdateGameNativeAdState()
                gamingPresenter.connect()
            },
            pkgName,
            getServerId().toString()
        )
    }
}
