/*
 * Drives the in-game assistant of the phone activity. A draggable floating icon opens an overlay
 * panel whose controls switch the stream bitrate, toggle the local keyboard, move the quality
 * watermark, record video, restart the game, send a back press and offer a rewarded ad for extra
 * minutes. The owner calls bindAssistantPanel to wire the controls and observers, then
 * showAssistantCircle to create the icon, and forwards screen touches and remaining minutes
 * through touchScreenFloatingView and showFloatAd. Preferences are read and written on
 * Dispatchers.IO, and view changes from that work return to the main thread through the handler,
 * view posts or withContext(Dispatchers.Main). The panel's ad button follows the countdown flow of
 * CountdownViewModel, which refreshAssistantAd restarts from the last ad time stored in
 * PublicConfig.
 */
package com.galtario.cloudphone.phone.ui

import android.content.res.Configuration
import android.os.Handler
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivevia.nenlysdk.MiveviaCloudGamingHelper
import com.galtario.base.extensions.dp2px
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.getIntervalBetweenNowToNextUTC0
import com.galtario.cloudphone.R
import com.galtario.cloudphone.anr.ANRHandler
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.Ads
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.business.viewmodel.CountdownViewModel
import com.galtario.cloudphone.databinding.ActivityPhoneBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel
import com.galtario.cloudphone.me.manager.AdManager
import com.galtario.cloudphone.me.ui.MultipleLineOkDialog
import com.galtario.cloudphone.me.ui.RecordLast15SVideoTipDialog
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.phone.adapter.StreamQualityAdapter
import com.galtario.cloudphone.phone.constants.BOTTOM_WATERMARK_POSITION_CENTER
import com.galtario.cloudphone.phone.constants.BOTTOM_WATERMARK_POSITION_DEFAULT
import com.galtario.cloudphone.phone.constants.BOTTOM_WATERMARK_POSITION_LEFT
import com.galtario.cloudphone.phone.constants.BOTTOM_WATERMARK_POSITION_RIGHT
import com.galtario.cloudphone.phone.constants.KEY_BOTTOM_WATER_MARK_POSITION
import com.galtario.cloudphone.phone.manager.IGamingPresenter
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.video.TransferY4mToMp4
import com.galtario.cloudphone.view.SingleOkDialog
import com.galtario.floatingview.weight.FloatingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * getServerId is called again on every ad-config request, so each request uses the id current at
 * that moment. onQualitySwitchApplied runs after a bitrate is picked, and onRewardEarned runs
 * after any earned reward.
 */
class PhoneAssistantController(
    private val activity: PhoneActivity,
    private val binding: ActivityPhoneBinding,
    private val handler: Handler,
    private val gamingPresenter: IGamingPresenter,
    private val pkgName: String,
    private val isPlayHm: Boolean,
    private val isShowRestart: Boolean,
    private val restartTips: String,
    private val getServerId: () -> Long,
    private val onQualitySwitchApplied: () -> Unit,
    private val onRewardEarned: () -> Unit
) {

    /**
     * Records which of the four constraint sets the global-layout listener in
     * setAssistantOrientation applied last, so it reapplies only when the case changes. NONE means
     * the listener has not applied a set yet.
     */
    enum class AssistantOrientation {
        NONE,
        PORTRAIT_MULTI_WINDOW,
        PORTRAIT,
        LANDSCAPE_MULTI_WINDOW,
        LANDSCAPE
    }

    /**
     * Shared with the activity. Its onEarnReward callback is set in bindAssistantPanel and cleared
     * in onDestroy.
     */
    internal val adManager = AdManager(activity)
    /**
     * Becomes true after the first adConfig reply requested by showFloatAd, whether it succeeded
     * or failed. Later calls skip the request and go straight to realShowFloatAd.
     */
    private var floatAdBusyRequested = false
    /**
     * Read synchronously when the controller is built. The hide switch in bindAssistantPanel
     * starts from this value and writes changes back through setHideAssistantWhenTouching.
     */
    private var isHideAssistantWhenTouching =
        PersonalConfig.getBoolean("KEY_HIDE_ASSISTANT_WHEN_TOUCHING", false)
    /**
     * Epoch milliseconds of the last back tap that got through the 300 ms throttle. Taps that are
     * dropped do not move it.
     */
    private var lastClickCloudBackTs = 0L
    private var assistantOrientation = AssistantOrientation.NONE

    /**
     * The in-memory flag changes at once, so the next touch already uses it. The preference write
     * runs on an IO coroutine in the activity's lifecycle scope.
     */
    private fun setHideAssistantWhenTouching(isHide: Boolean) {
        isHideAssistantWhenTouching = isHide
        activity.lifecycleScope.launch(Dispatchers.IO) {
            PersonalConfig.setBoolean("KEY_HIDE_ASSISTANT_WHEN_TOUCHING", isHide)
        }
    }

    /**
     * Called on every screen touch, and does nothing while the hide option is off. With the option
     * on, the icon is hidden and comes back 1000 ms after the last touch.
     */
    fun touchScreenFloatingView() {
        if (isHideAssistantWhenTouching) {
            Timber.d("touchScreenFloatingView gone")
            floatingView?.gone()
            // The pending reshow is removed before a new one is posted, so a stream of touches
            // keeps pushing the reshow forward instead of queuing several.
            handler.removeCallbacks(showFloatingViewRunnable)
            handler.postDelayed(showFloatingViewRunnable, 1000)
        }
    }

    /**
     * True while the overlay panel is open. showFloatAd does not offer the float ad while it is.
     */
    private var isAssistantViewShow = false
    /**
     * Created by showAssistantCircle. It is null before that and after onDestroy, so every use
     * goes through a safe call.
     */
    private var floatingView: FloatingView? = null
    /**
     * Limits the show_float_ad_button event to one log per float-ad cycle. It is reset when a
     * float-source reward is earned.
     */
    private var statsFloatAdShow = false

    /**
     * Opens or closes the overlay panel. While the panel is open, the floating icon and the float
     * ad button are hidden.
     */
    private fun showAssistantView(isShow: Boolean) {
        Timber.d("floatingView show:${!isShow}")
        if (isShow) {
            isAssistantViewShow = true
            binding.includeAssistant.clAssistantBackground.show()
            floatingView?.gone()
            binding.viewFloatAdGuideClick.gone()
            // game_show_watch_ad is logged only when the panel's ad button is on offer: ads are
            // allowed and not disabled, free time is not over the limit, the countdown has enabled
            // the button, and no reward ANR is flagged.
            if (Account.showAd && !Ads.isDisableAds() && !Account.isFreeTimeExceedLimit && binding.includeAssistant.viewAdGuideClick.isEnable && !ANRHandler.hasRewardAnr) Stats.logEvent(
                null,
                "game_show_watch_ad"
            )
            // touch_assistant is logged on every open, whether or not the ad condition above held.
            Stats.logEvent(activity, "touch_assistant")
        } else {
            isAssistantViewShow = false
            binding.includeAssistant.clAssistantBackground.gone()
            // Closing brings back the floating icon. The float ad button hidden on open stays
            // hidden until realShowFloatAd shows it again.
            floatingView?.show()
        }
    }

    /**
     * Posted by touchScreenFloatingView. It is kept as a single instance so removeCallbacks can
     * cancel the earlier pending post.
     */
    private val showFloatingViewRunnable = Runnable {
        Timber.d("showFloatingViewRunnable show")
        floatingView?.show()
    }

    /**
     * Wires every panel control, the orientation layout, the ad observers and the reward callback.
     * Each call adds new LiveData observers and another global-layout listener, so a second call
     * would register them twice.
     */
    fun bindAssistantPanel() {
        // A tap on the dimmed background around the panel closes it.
        binding.includeAssistant.clAssistantBackground.setOnClickListener {
            showAssistantView(false)
        }
        // Mirror the switches for right-to-left layouts
        if (activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        ) {
            binding.includeAssistant.switchLocalKeyboard.scaleX = -1f
            binding.includeAssistant.assistantHideSwitch.scaleX = -1f
        }
        // Deferred to a later main-thread message instead of running in the middle of binding.
        handler.post {
            setAssistantOrientation()
        }
        // Local keyboard toggle
        setLocalKeyboard()
        setBottomWaterMark()
        // setAssistantAd sets the ad row's visibility and starts the first countdown refresh.
        // observeAssistantAdUI then keeps the button's label in step with that countdown while the
        // activity is started.
        setAssistantAd()
        observeAssistantAdUI()
        setAssistantRecord()
        setAssistantRestart()
        // Any earned reward reloads the phone list and notifies the owner. Only a float-source
        // reward re-arms the show_float_ad_button event.
        adManager.onEarnReward = { adType ->
            if (adType == AdManager.SOURCE_GAME_FLOAT) {
                statsFloatAdShow = false
            }
            activity.getViewModel(PhoneViewModel::class.java).getPhoneList()
            onRewardEarned()
        }
        // Every phone status update fetches the ad config again. Only a successful fetch refreshes
        // the ad countdown, so the button reflects the latest limits.
        activity.getViewModel(PhoneViewModel::class.java).phoneStatusLiveData.observe(activity) {
            Timber.d("phone request")
            activity.getViewModel(BusinessViewModel::class.java).adConfig({
                refreshAssistantAd()
            }, {}, pkgName, getServerId().toString())
        }
        // An empty click listener makes the panel consume its own taps, so they do not fall
        // through to the background listener that closes it.
        binding.includeAssistant.viewAssistant.setOnClickListener { }
        // The switch is set before its listener is attached, so restoring the saved state neither
        // logs a toggle event nor rewrites the preference.
        binding.includeAssistant.assistantHideSwitch.isChecked = isHideAssistantWhenTouching
        binding.includeAssistant.assistantHideSwitch.setOnCheckedChangeListener { _, isHide ->
            if (isHide) {
                setHideAssistantWhenTouching(true)
                Stats.logEvent(activity, "assistant_hide_turn_on")
            } else {
                setHideAssistantWhenTouching(false)
                Stats.logEvent(activity, "assistant_hide_turn_off")
            }
        }
        // Picking a quality switches the stream bitrate, publishes it with postValue, logs, closes
        // the panel and then calls onQualitySwitchApplied. The bitrate goes to the PhoneViewModel
        // in the phone.viewmodel package, not the home one imported at the top.
        val adapter: StreamQualityAdapter =
            StreamQualityAdapter(activity) { it ->
                Timber.d("set quality $it")
                gamingPresenter.switchBitrate(it)
                activity.getViewModel(com.galtario.cloudphone.phone.viewmodel.PhoneViewModel::class.java).curBitrate.postValue(
                    it
                )
                Stats.logEvent(activity, "assistant_switch_streaming_quality")
                showAssistantView(false)
                onQualitySwitchApplied()
            }
        binding.includeAssistant.rvAssistantStreamQuality.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.includeAssistant.rvAssistantStreamQuality.adapter = adapter
        // The adapter's list is replaced each time the videoBitrate LiveData emits, for the
        // activity's lifetime.
        activity.getViewModel(MeViewModel::class.java).videoBitrate.observe(
            activity
        ) {
            adapter.setData(it)
        }
        binding.includeAssistant.tvInGameBack.setOnClickListener {
            // Throttle to prevent rapid duplicate presses
            val now = System.currentTimeMillis()
            // Example: a tap at 1000 ms followed by one at 1250 ms is dropped, since 250 < 300. A
            // third tap at 1310 ms passes, because it is measured from the accepted tap at 1000
            // ms.
            if (now - lastClickCloudBackTs < 300) return@setOnClickListener
            lastClickCloudBackTs = now
            gamingPresenter.onBackPress()
            Stats.logEvent(activity, "assistant_press_back")
        }
        binding.includeAssistant.ivInGameBackQuestion.setOnClickListener {
            // Show back-button tip
            MultipleLineOkDialog.show(
                activity, arrayOf(activity.getString(R.string.in_game_assistant_back_tip)),
                activity.resources.getColor(R.color.always_black_30)
            )
        }
    }

    /**
     * Called with the minutes left in the session, and does nothing when no in-game reward is
     * configured. The float ad is considered only when the minutes left reach the configured
     * threshold and the panel is closed; otherwise the button is hidden. Example: threshold 5, 4
     * minutes left, panel closed. The first call fetches the ad config and shows the button unless
     * busyLock is set; later calls skip the fetch.
     */
    fun showFloatAd(leftMinutes: Long) {
        if (Account.adInGameReward <= 0) return
        if (leftMinutes <= Account.showAdInGameAtMinutes && !isAssistantViewShow) {
            if (Ads.isDisableInterstitial()) return
            // After the first config reply, realShowFloatAd runs directly without checking
            // busyLock here. canShowFloatAd still refuses while busyLock is set.
            if (floatAdBusyRequested) realShowFloatAd()
            else activity.getViewModel(BusinessViewModel::class.java).adConfig({
                floatAdBusyRequested = true
                if (!Account.busyLock) realShowFloatAd()
            }, {
                // A failed fetch also marks the request as done, so later calls go on with
                // whatever Account values are current.
                floatAdBusyRequested = true
            }, pkgName, getServerId().toString())
        } else {
            Timber.d("left minutes $leftMinutes more than ${Account.showAdInGameAtMinutes} or isAssistantViewShow:${isAssistantViewShow}")
            binding.viewFloatAdGuideClick.gone()
        }
    }

    /**
     * Dismisses the floating icon and drops the reward callback, so the AdManager no longer calls
     * back into this controller.
     */
    fun onDestroy() {
        floatingView?.dismissFloatView()
        floatingView = null
        adManager.onEarnReward = null
    }

    /**
     * Shows the ad guide overlay after the floating icon appears. It is skipped when ads are off
     * or blocked by a reward ANR, or when the user ticked the never-show box. Views are touched
     * only inside withContext(Dispatchers.Main).
     */
    private suspend fun setGameAssistantAdGuide() {
        if (!Account.showAd || Ads.isDisableAds() || ANRHandler.hasRewardAnr) {
            Timber.d("setGameAssistantAdGuide showAd:${Account.showAd} Ads.isDisableAds:${Ads.isDisableAds()}")
            return
        }
        if (!PersonalConfig.getBoolean("KEY_IS_NEVER_SHOW_GAME_ASSISTANT_AD_GUIDE", false)) {
            withContext(Dispatchers.Main) {
                // An empty click listener keeps taps on the guide from passing to the views
                // beneath it.
                binding.clAssistantAdGuide.setOnClickListener {}
                binding.clAssistantAdGuide.show()
                Stats.logEvent(activity, "show_game_assistant_ad_guide")
                // The checkbox value is saved on IO each time it changes.
                // jumpDrawablesToCurrentState skips the check animation.
                binding.cbAssistantAdGuide.setOnCheckedChangeListener { _, isChecked ->
                    binding.cbAssistantAdGuide.jumpDrawablesToCurrentState()
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        PersonalConfig.setBoolean("KEY_IS_NEVER_SHOW_GAME_ASSISTANT_AD_GUIDE", isChecked)
                    }
                }
                binding.ivAssistantAdGuideClose.setOnClickListener {
                    binding.clAssistantAdGuide.gone()
                    Stats.logEvent(activity, "click_game_assistant_ad_guide_close")
                }
            }
        }
    }

    /**
     * Builds four ConstraintSets that differ only in the panel's size, bias and padding side.
     * Portrait is full width and top aligned; landscape is half width, full height and left
     * aligned; the multi-window variants use 70%. One set is applied after the next layout pass.
     * After that, a global-layout listener re-checks the orientation and multi-window mode and
     * applies a set only when the case differs from assistantOrientation.
     */
    private fun setAssistantOrientation() {
        val portraitConstraints = ConstraintSet()
        val landscapeConstraints = ConstraintSet()
        // Every set is cloned from the background before any set is applied, so each starts from
        // the inflated layout's constraints and not from another set.
        portraitConstraints.clone(binding.includeAssistant.clAssistantBackground)
        landscapeConstraints.clone(binding.includeAssistant.clAssistantBackground)
        // Portrait
        portraitConstraints.constrainPercentWidth(binding.includeAssistant.viewAssistant.id, 1f)
        portraitConstraints.constrainHeight(
            binding.includeAssistant.viewAssistant.id,
            ConstraintSet.WRAP_CONTENT
        )
        // Vertical bias 0 pins the panel to the top in portrait. The matching 20dp padding then
        // goes on the top edge, while the landscape sets put it on the left edge.
        portraitConstraints.setVerticalBias(binding.includeAssistant.viewAssistant.id, 0f)
        // Landscape
        landscapeConstraints.constrainPercentWidth(binding.includeAssistant.viewAssistant.id, 0.5f)
        landscapeConstraints.constrainPercentHeight(binding.includeAssistant.viewAssistant.id, 1f)
        // Keep left alignment
        landscapeConstraints.setHorizontalBias(binding.includeAssistant.viewAssistant.id, 0f)

        // Portrait in multi-window mode
        val portraitMultiWindowConstraints = ConstraintSet()
        portraitMultiWindowConstraints.clone(binding.includeAssistant.clAssistantBackground)
        portraitMultiWindowConstraints.constrainPercentWidth(binding.includeAssistant.viewAssistant.id, 1f)
        portraitMultiWindowConstraints.constrainPercentHeight(
            binding.includeAssistant.viewAssistant.id,
            0.7f
        )
        portraitMultiWindowConstraints.setVerticalBias(binding.includeAssistant.viewAssistant.id, 0f)

        val landscapeMultiWindowConstraints = ConstraintSet()
        landscapeMultiWindowConstraints.clone(binding.includeAssistant.clAssistantBackground)
        // Landscape in multi-window mode
        landscapeMultiWindowConstraints.constrainPercentWidth(binding.includeAssistant.viewAssistant.id, 0.7f)
        landscapeMultiWindowConstraints.constrainPercentHeight(binding.includeAssistant.viewAssistant.id, 1f)
        landscapeMultiWindowConstraints.setHorizontalBias(binding.includeAssistant.viewAssistant.id, 0f)
        // This first apply ignores multi-window mode and leaves assistantOrientation at NONE, so
        // the listener's first run still applies the matching set.
        binding.includeAssistant.clAssistantBackground.post {
            when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    portraitConstraints.applyTo(binding.includeAssistant.clAssistantBackground)
                    binding.includeAssistant.viewAssistant.setPadding(0, activity.dp2px(20), 0, 0)
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    landscapeConstraints.applyTo(binding.includeAssistant.clAssistantBackground)
                    binding.includeAssistant.viewAssistant.setPadding(activity.dp2px(20), 0, 0, 0)
                }
            }
        }
        // The listener fires on every layout pass of the panel. The assistantOrientation check
        // skips repeated passes in the same case. Example: rotating to landscape outside
        // multi-window moves the state from PORTRAIT to LANDSCAPE once, and later landscape passes
        // do nothing.
        binding.includeAssistant.viewAssistant.viewTreeObserver.addOnGlobalLayoutListener {
            // Posted, so the constraints change after the current layout callback returns and not
            // inside it.
            binding.includeAssistant.clAssistantBackground.post {
                when (activity.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        if (activity.isInMultiWindowMode) {
                            if (assistantOrientation != AssistantOrientation.PORTRAIT_MULTI_WINDOW) {
                                portraitMultiWindowConstraints.applyTo(binding.includeAssistant.clAssistantBackground)
                                binding.includeAssistant.viewAssistant.setPadding(
                                    0,
                                    activity.dp2px(20),
                                    0,
                                    0
                                )
                                assistantOrientation = AssistantOrientation.PORTRAIT_MULTI_WINDOW
                            }
                        } else {
                            if (assistantOrientation != AssistantOrientation.PORTRAIT) {
                                Timber.d("trigger portraitConstraints apply to")
                                portraitConstraints.applyTo(binding.includeAssistant.clAssistantBackground)
                                binding.includeAssistant.viewAssistant.setPadding(
                                    0,
                                    activity.dp2px(20),
                                    0,
                                    0
                                )
                                assistantOrientation = AssistantOrientation.PORTRAIT
                            }
                        }
                    }

                    Configuration.ORIENTATION_LANDSCAPE -> {
                        if (activity.isInMultiWindowMode) {
                            if (assistantOrientation != AssistantOrientation.LANDSCAPE_MULTI_WINDOW) {
                                landscapeMultiWindowConstraints.applyTo(binding.includeAssistant.clAssistantBackground)
                                binding.includeAssistant.viewAssistant.setPadding(
                                    activity.dp2px(20),
                                    0,
                                    0,
                                    0
                                )
                                assistantOrientation = AssistantOrientation.LANDSCAPE_MULTI_WINDOW
                            }
                        } else {
                            if (assistantOrientation != AssistantOrientation.LANDSCAPE) {
                                Timber.d("trigger landscapeConstraints apply to")
                                landscapeConstraints.applyTo(binding.includeAssistant.clAssistantBackground)
                                binding.includeAssistant.viewAssistant.setPadding(
                                    activity.dp2px(20),
                                    0,
                                    0,
                                    0
                                )
                                assistantOrientation = AssistantOrientation.LANDSCAPE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once when isPlayHm, so this code never shows the keyboard row in that mode. On
     * IO, a public flag decides whether the option exists. If it does, the saved choice (default
     * on) is shown through the handler on the main thread; otherwise the saved choice is forced to
     * off.
     */
    private fun setLocalKeyboard() {
        if (isPlayHm) return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val isShowLocalKeyboard = PublicConfig.getBoolean("KEY_IS_SHOW_LOCAL_KEYBOARD", true)
            if (isShowLocalKeyboard) {
                val isUseLocalKeyboard =
                    PersonalConfig.getBoolean("KEY_IS_USE_LOCAL_KEYBOARD", true)
                handler.post {
                    setLocalKeyboardUI(isUseLocalKeyboard)
                }
            } else PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD", false)
        }
    }

    /**
     * Reveals the keyboard row and logs the starting state. The switch is set before its listener
     * is attached, so the initial value does not log a turn event, write the preference or call
     * useLocalKeyboard.
     */
    private fun setLocalKeyboardUI(isUseLocalKeyboard: Boolean) {
        binding.includeAssistant.ivLocalKeyboardQuestion.show()
        binding.includeAssistant.tvLocalKeyboard.show()
        binding.includeAssistant.switchLocalKeyboard.show()
        binding.includeAssistant.assistantDivider1.show()
        if (isUseLocalKeyboard) {
            Stats.logEvent(activity, "start_game_local_keyboard_on")
            binding.includeAssistant.switchLocalKeyboard.isChecked = true
        } else {
            Stats.logEvent(activity, "start_game_local_keyboard_off")
            binding.includeAssistant.switchLocalKeyboard.isChecked = false
        }
        binding.includeAssistant.ivLocalKeyboardQuestion.setOnClickListener {
            // Show local keyboard tip
            MultipleLineOkDialog.show(
                activity, arrayOf(activity.getString(R.string.local_keyboard_tip)),
                activity.resources.getColor(R.color.always_black_30)
            )
        }
        // Each toggle saves the choice on IO, applies it to the presenter immediately and closes
        // the panel.
        binding.includeAssistant.switchLocalKeyboard.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Stats.logEvent(activity, "local_keyboard_turn_on")
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD", true)
                }
                gamingPresenter.useLocalKeyboard(true)
            } else {
                Stats.logEvent(activity, "local_keyboard_turn_off")
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD", false)
                }
                gamingPresenter.useLocalKeyboard(false)
            }
            showAssistantView(false)
        }
    }

    /**
     * Applies the saved watermark position to llQuality and highlights the matching option.
     * updateWaterMark first resets all three options to the unselected look, then reads the
     * position and re-anchors llQuality. Each option's click saves its position on IO and reruns
     * updateWaterMark on Main, so the highlight always follows the stored value.
     */
    private fun setBottomWaterMark() {
        val updateWaterMark = {
            val selectedDrawable: Int = R.drawable.bg_phone_stream_quality_selected
            val selectedTextColor: Int = R.color.purple_818CF8
            binding.includeAssistant.run {
                arrayOf(tvWatermarkPositionLeft, tvWatermarkPositionCenter, tvWatermarkPositionRight).forEach { view ->
                    view.setBackgroundResource(R.drawable.bg_phone_stream_quality_unselected)
                    view.setTextColor(activity.resources.getColor(R.color.always_white))
                }
            }
            val position = PersonalConfig.getInt(KEY_BOTTOM_WATER_MARK_POSITION, BOTTOM_WATERMARK_POSITION_DEFAULT)
            (binding.llQuality.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Positions left, center and right anchor llQuality to the parent's sides. Any other
                // stored value leaves all three options unselected and the layout unchanged.
                when (position) {
                    BOTTOM_WATERMARK_POSITION_LEFT -> {
                        binding.includeAssistant.tvWatermarkPositionLeft.setBackgroundResource(
                            selectedDrawable
                        )
                        binding.includeAssistant.tvWatermarkPositionLeft.setTextColor(
                            activity.resources.getColor(
                                selectedTextColor
                            )
                        )
                        // Left: anchored only to the parent's left edge, with the right constraint
                        // cleared.
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        rightToRight = ConstraintLayout.LayoutParams.UNSET
                        // Reassigning layoutParams makes the view request a new layout with the
                        // edited constraints.
                        binding.llQuality.layoutParams = this
                    }

                    BOTTOM_WATERMARK_POSITION_CENTER -> {
                        binding.includeAssistant.tvWatermarkPositionCenter.setBackgroundResource(
                            selectedDrawable
                        )
                        binding.includeAssistant.tvWatermarkPositionCenter.setTextColor(
                            activity.resources.getColor(
                                selectedTextColor
                            )
                        )
                        // Anchoring both sides to the parent centres llQuality horizontally.
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        binding.llQuality.layoutParams = this
                    }

                    BOTTOM_WATERMARK_POSITION_RIGHT -> {
                        binding.includeAssistant.tvWatermarkPositionRight.setBackgroundResource(
                            selectedDrawable
                        )
                        binding.includeAssistant.tvWatermarkPositionRight.setTextColor(
                            activity.resources.getColor(
                                selectedTextColor
                            )
                        )
                        // Right: anchored only to the parent's right edge, with the left
                        // constraint cleared.
                        leftToLeft = ConstraintLayout.LayoutParams.UNSET
                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        binding.llQuality.layoutParams = this
                    }
                }
                // Runs whenever the layout params are ConstraintLayout params, including the
                // initial call during binding. Setup therefore also leaves the panel closed, and a
                // click both moves the watermark and closes the panel.
                showAssistantView(false)
            }
        }
        updateWaterMark()
        binding.includeAssistant.tvWatermarkPositionLeft.setOnClickListener {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setInt(KEY_BOTTOM_WATER_MARK_POSITION, BOTTOM_WATERMARK_POSITION_LEFT)
                withContext(Dispatchers.Main) { updateWaterMark() }
            }
        }
        binding.includeAssistant.tvWatermarkPositionCenter.setOnClickListener {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setInt(KEY_BOTTOM_WATER_MARK_POSITION, BOTTOM_WATERMARK_POSITION_CENTER)
                withContext(Dispatchers.Main) { updateWaterMark() }
            }
        }
        binding.includeAssistant.tvWatermarkPositionRight.setOnClickListener {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setInt(KEY_BOTTOM_WATER_MARK_POSITION, BOTTOM_WATERMARK_POSITION_RIGHT)
                withContext(Dispatchers.Main) { updateWaterMark() }
            }
        }
    }

    /**
     * Evaluates canShowFloatAd on IO, because it reads a stored timestamp, then shows or hides the
     * float ad button on Main.
     */
    private fun realShowFloatAd() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (canShowFloatAd()) {
                withContext(Dispatchers.Main) {
                    // showFloatAdGuide returns early when the button is already visible, so
                    // repeated calls keep the existing listener and label.
                    showFloatAdGuide()
                    binding.viewFloatAdGuideClick.show()
                    if (!statsFloatAdShow) {
                        Stats.logEvent(activity, "show_float_ad_button")
                        statsFloatAdShow = true
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.viewFloatAdGuideClick.gone()
                }
            }
        }
    }

    /**
     * Returns true only when all of these hold: ads are allowed and not disabled, the in-game
     * threshold and ad limit are positive, no reward ANR is flagged, busyLock is off, and more
     * than adInterval minutes have passed since the stored last ad time. Example: with adInterval
     * 10 and the last ad 9 minutes ago, 540000 ms is not more than 600000, so it returns false; at
     * 11 minutes, 660000 passes.
     */
    private fun canShowFloatAd(): Boolean {
        val lastTime: Long =
            PublicConfig.getLong("KEY_LAST_SHOW_AD_TIME")
        Timber.d("canShowFloatAd showAd:${Account.showAd} ad init:${Ads.isInit} show at minutes:${Account.showAdInGameAtMinutes} current:${System.currentTimeMillis()} lastShow:$lastTime adLimitNum:${Account.adLimitNum}")
        return Account.showAd && !Ads.isDisableAds() && Account.showAdInGameAtMinutes > 0 && Account.adLimitNum > 0 && !ANRHandler.hasRewardAnr &&
                if (Account.busyLock) false
                else System.currentTimeMillis() - lastTime > Account.adInterval * 60 * 1000
    }

    /**
     * Shows the panel's three ad views and starts a countdown refresh only when ads are allowed,
     * not disabled, not blocked by a reward ANR and a positive in-game reward is configured;
     * otherwise the views are hidden. Later refreshes come from phone status updates.
     */
    private fun setAssistantAd() {
        val views = listOf(
            binding.includeAssistant.tvWatchAdTip,
            binding.includeAssistant.viewAdGuideClick,
            binding.includeAssistant.viewAdDivider
        )
        if (Account.showAd && !Ads.isDisableAds() && !ANRHandler.hasRewardAnr && Account.adInGameReward > 0) {
            Timber.d("setAssistantAd")
            views.forEach {
                it.show()
            }
            refreshAssistantAd()
        } else {
            Timber.d("setAssistantAd show ad false")
            views.forEach {
                it.gone()
            }
        }
    }

    /**
     * While the activity is at least STARTED, the countdown flow drives the ad button.
     * repeatOnLifecycle cancels collection when the activity stops and starts it again on the next
     * start.
     */
    private fun observeAssistantAdUI() {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Countdown ends, refresh UI
                launch {
                    // collectLatest drops an unfinished update when a newer time arrives; the
                    // views are only touched on the main thread.
                    activity.getViewModel(CountdownViewModel::class.java).countdownTime.collectLatest { time ->
                        withContext(Dispatchers.Main) {
                            assistantAdCountdownUi(time)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts or stops the ad countdown. When ads remain and a reward is configured, the wait runs
     * until adInterval minutes after the stored last ad time. When no ads remain, the countdown
     * runs to the next UTC midnight. With ads left but no reward configured, neither branch runs
     * and the countdown is left as it is.
     */
    private fun refreshAssistantAd() {
        if (!Account.showAd || Ads.isDisableAds() || ANRHandler.hasRewardAnr) {
            Timber.d("refreshAssistantAd show ad false")
            return
        }
        Timber.d("refreshAssistantAd")
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (Account.adLimitNum > 0 && Account.adInGameReward > 0) {
                val lastShowAdTime: Long =
                    PublicConfig.getLong("KEY_LAST_SHOW_AD_TIME")
                val configInterval =
                    Account.adInterval * 60
                // Seconds left until the next ad may be shown
                val interval =
                    (lastShowAdTime + Account.adInterval * 60 * 1000 - System.currentTimeMillis()) / 1000
                Timber.d("refreshAssistantAd lastShowAdTime:$lastShowAdTime configInterval:$configInterval interval:$interval")
                // The wait shows as the countdown of the reward button.
                refreshAssistantAd(interval, configInterval)
            } else if (Account.adLimitNum <= 0) {
                val countdown = getIntervalBetweenNowToNextUTC0()
                Timber.d("refreshAssistantAd countdown:$countdown")
                activity.getViewModel(
                    CountdownViewModel::class.java
                ).startCountdown(countdown)
            }
        }
    }

    /**
     * 间隔超过配置值时停止广告倒计时，否则以该间隔启动倒计时。
     */
    private fun refreshAssistantAd(availableTimeSeconds: Long, configIntervalSeconds: Int) {
        // Seconds are compared with configIntervalSeconds as they are: 300 against 600 starts a 300
        // countdown.
        if (availableTimeSeconds > configIntervalSeconds) {
            // A wait longer than the configured interval can only come from a stored time later
            // than now, and in that case the countdown is stopped.
            activity.getViewModel(CountdownViewModel::class.java).stopCountdown()
        } else {
            activity.getViewModel(CountdownViewModel::class.java).startCountdown(availableTimeSeconds)
        }
    }

    /**
     * The record row is shown only when Account.isAlwaysRecordVideo, decided on a posted handler
     * message. Tapping record closes the panel. The presenter then records with the current epoch
     * milliseconds, unless TransferY4mToMp4 reports too little space, in which case a toast is
     * shown and a stats event is logged.
     */
    private fun setAssistantRecord() {
        handler.post {
            val views = listOf(
                binding.includeAssistant.tvRecordVideoTip,
                binding.includeAssistant.ivRecordVideoQuestion,
                binding.includeAssistant.tvRecordVideo,
                binding.includeAssistant.assistantDividerRecordVideo
            )
            if (Account.isAlwaysRecordVideo) views.forEach {
                it.show()
            } else views.forEach {
                it.gone()
            }
        }
        binding.includeAssistant.ivRecordVideoQuestion.setOnClickListener {
            RecordLast15SVideoTipDialog.show(
                activity
            )
        }
        binding.includeAssistant.tvRecordVideo.setOnClickListener {
            showAssistantView(false)
            if (TransferY4mToMp4().isSpaceAvailable(activity)) {
                gamingPresenter.recordVideo(
                    System.currentTimeMillis()
                )
            } else {
                Stats.logEvent(activity, "record_video_failed_poor_space")
                activity.getString(R.string.left_space_not_enough).toast(activity)
            }
        }
    }

    /**
     * Does nothing unless isShowRestart. An empty restartTips shows the second restart row;
     * otherwise the first row and its divider are shown. Both buttons get a listener whichever row
     * is visible, and each closes the panel and then sends the same restart message through the
     * cloud helper.
     */
    private fun setAssistantRestart() {
        if (!isShowRestart) return
        if (restartTips.isEmpty()) {
            listOf(
                binding.includeAssistant.assistantRestartGame2,
                binding.includeAssistant.tvInGameRestartGameTip2,
                binding.includeAssistant.tvInGameRestartGame2
            ).forEach {
                it.show()
            }
        } else {
            listOf(
                binding.includeAssistant.assistantDividerRestartGame,
                binding.includeAssistant.tvInGameRestartGameTip,
                binding.includeAssistant.tvInGameRestartGame
            ).forEach { it.show() }
        }
        binding.includeAssistant.tvInGameRestartGame.setOnClickListener {
            showAssistantView(false)
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("game>restart")
        }
        binding.includeAssistant.tvInGameRestartGame2.setOnClickListener {
            showAssistantView(false)
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("game>restart")
        }
    }

    /**
     * Creates the floating icon at most once per controller. isShowAssistantCircleHandle is set
     * once the assistant flag is read, whether the assistant is on or off, so later calls return
     * at once. On Main the method also stops if the activity is finishing or destroyed, or if an
     * icon is already shown. Otherwise it builds a draggable icon at the end edge, vertically
     * centred, whose tap opens the panel, and then shows the ad guide.
     */
    fun showAssistantCircle() {
        Timber.d("showAssistantCircle start")
        if (isShowAssistantCircleHandle) {
            Timber.d("showAssistantCircle already handle")
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (!PublicConfig.getBoolean("KEY_TURN_ON_GAME_ASSISTANT", true)) {
                Stats.logEvent(activity, "start_game_assistant_off")
                isShowAssistantCircleHandle = true
                Timber.d("showAssistantCircle turn on assistant false")
                return@launch
            }
            isShowAssistantCircleHandle = true
            Stats.logEvent(activity, "start_game_assistant_on")
            withContext(Dispatchers.Main) {
                if (activity.isFinishing || activity.isDestroyed) return@withContext
                if (floatingView?.isShown == true) {
                    Timber.d("showAssistantCircle floatingView isShown")
                    return@withContext
                }
                floatingView = FloatingView(activity, 6)
                val iconView = AppCompatImageView(activity).apply {
                    setImageResource(R.drawable.ic_phone_assistant)
                }
                iconView.setOnClickListener {
                    showAssistantView(true)
                    // The panel is already open before the hideInput call, so a failure there only
                    // prints the stack trace.
                    try {
                        binding.et.hideInput()
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                floatingView?.apply {
                    customView(iconView)
                    gravity(Gravity.END or Gravity.CENTER_VERTICAL)
                    setDraggable(true)
                    show()
                }
                // Runs inside the Main context right after the icon is shown. It returns early
                // when ads are off.
                setGameAssistantAdGuide()
            }
        }
    }

    /**
     * Set once the assistant flag has been read in showAssistantCircle and never reset, so this
     * controller cannot build the icon again after that.
     */
    private var isShowAssistantCircleHandle = false

    /**
     * Renders one countdown tick on the panel's ad button. At zero or below, the button shows the
     * reward label and gets a listener. It is enabled only when ads remain and free time is not
     * exceeded. A positive time shows the remaining wait and disables the button, with no
     * listener.
     */
    private fun assistantAdCountdownUi(time: Long) {
        Timber.d("setAssistantAd countdown:$time")
        if (time <= 0L) {
            binding.includeAssistant.viewAdGuideClick.text("+${Account.adInGameReward} min")
            // The listener fetches the ad config again and checks the fresh values in this order:
            // busy lock, then ad limit, then free-time cap. A busy lock therefore shows its dialog
            // even when the other limits are also hit.
            binding.includeAssistant.viewAdGuideClick.clickListener = {
                activity.getViewModel(BusinessViewModel::class.java)
                    .adConfig(
                        onSuccess = {
                            if (Account.busyLock) {
                                SingleOkDialog.show(activity, activity.getString(R.string.disable_ad_when_busy_queue))
                            } else if (Account.adLimitNum <= 0) {
                                SingleOkDialog.show(activity, activity.getString(R.string.ad_watch_reach_limit))
                            } else if (Account.isFreeTimeExceedLimit) {
                                Stats.logEvent(activity, "game_click_watch_ad_free_exceed")
                                SingleOkDialog.show(activity, activity.getString(R.string.watch_ad_exceed_max_free_time_1, Account.maxFreeMinutes.toString()))
                            } else {
                                Stats.logEvent(activity, "game_click_watch_ad")
                                // The video-off message is sent when the ad shows and the video-on
                                // message when it is dismissed. The panel is closed right after
                                // showAd is called.
                                adManager.showAd(
                                    AdManager.SOURCE_GAME_ASSISTANT,
                                    onShow = { MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>off") },
                                    onDismiss = { MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>on") }
                                )
                                showAssistantView(false)
                            }
                        },
                        onFail = {},
                        gameName = pkgName,
                        serverId = getServerId().toString()
                    )
            }
            if (Account.adLimitNum > 0 && !Account.isFreeTimeExceedLimit) {
                binding.includeAssistant.viewAdGuideClick.enable()
            } else {
                binding.includeAssistant.viewAdGuideClick.disable()
            }
        } else {
            // Example: time 3725 gives hours 1, minute 2, second 5 and the label 01:02:05. Time
            // 125 has no hours and gives 02:05.
            val min = 60
            val hour = 60 * 60
            val second = time % min
            val minute = time % hour / min
            val hours = time / hour
            binding.includeAssistant.viewAdGuideClick.text(
                if (hours > 0) String.format("%02d:%02d:%02d", hours, minute, second) else String.format("%02d:%02d", minute, second)
            )
            binding.includeAssistant.viewAdGuideClick.disable()
            binding.includeAssistant.viewAdGuideClick.clickListener = null
        }
    }

    /**
     * Returns with no change when the float button is already visible, so its listener and label
     * are set only on the first show after it was hidden. A tap plays a float-source rewarded ad,
     * sends the video-off message and the video-on message around it, fetches the ad config again
     * on dismiss and closes the panel.
     */
    private fun showFloatAdGuide() {
        if (binding.viewFloatAdGuideClick.visibility == View.VISIBLE) {
            return
        }
        binding.viewFloatAdGuideClick.enable()
        binding.viewFloatAdGuideClick.clickListener = {
            adManager.showAd(
                AdManager.SOURCE_GAME_FLOAT,
                onShow = { MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>off") },
                onDismiss = {
                    MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>on")
                    activity.getViewModel(BusinessViewModel::class.java)
                        .adConfig(onSuccess = {}, onFail = {}, gameName = pkgName, serverId = getServerId().toString())
                }
            )
            showAssistantView(false)
            Stats.logEvent(null, "game_float_click_watch_ad")
        }
        // The label uses the reward read at this moment. For example, a reward of 5 shows +5 min.
        val adReward = Account.adInGameReward
        binding.viewFloatAdGuideClick.text("+${adReward} min")
        binding.viewFloatAdGuideClick.show()
    }
}
