/*
 * Hosts the app's main screen: a two-page ViewPager2 (home and my page) switched through a bottom
 * navigation bar, with swiping turned off. onCreate sets up the pager, the LiveData observers and
 * a broadcast receiver. It then queues account-dependent loads through
 * UserDataManager.runMainAfterReady or runIOAfterReady, so they wait until user data is ready.
 * onResume repeats refreshes each time: the phone list, maintenance info, TikTok share review
 * status and interstitial loading. Other components reach the activity by broadcasting HOME_ACTION
 * with an "action" extra, and one-off dialogs are gated by flags kept in PersonalConfig.
 */
package com.galtario.cloudphone.home

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.observeOnlyOnce
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.Ads
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.cache.UserDataManager
import com.galtario.cloudphone.databinding.ActivityHomeBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.home.ui.ForceUpdateDialog
import com.galtario.cloudphone.home.ui.GamingGuideDialog
import com.galtario.cloudphone.home.ui.HomeFragment
import com.galtario.cloudphone.home.ui.PromptUpdateDialog
import com.galtario.cloudphone.home.ui.ServerMaintainPreviewDialog
import com.galtario.cloudphone.home.ui.ShareTikTokVideoTipDialog
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.home.ui.adapter.CommonViewPagerAdapter
import com.galtario.cloudphone.home.viewmodel.AdViewModel
import com.galtario.cloudphone.home.viewmodel.HomePage
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.home.viewmodel.MyPageFrom
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel
import com.galtario.cloudphone.home.viewmodel.ProductViewModel
import com.galtario.cloudphone.home.viewmodel.UpdateViewModel
import com.galtario.cloudphone.me.ui.MyFragment
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.share.manager.TikTokVideoGenerator
import com.galtario.cloudphone.share.viewmodel.ShareVideoViewModel
import com.galtario.cloudphone.splash.viewmodel.ApiTestViewModel
import com.galtario.cloudphone.splash.viewmodel.MaintainViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.video.TransferY4mToMp4
import com.galtario.cloudphone.view.SingleOkDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class HomeActivity : AppCompatActivity() {

    companion object {
        /**
         * Boolean extra read by isFromLogin; when true, checkGamingGuide logs an analytics event
         * naming the reason the guide was skipped.
         */
        const val KEY_IS_FORM_LOGIN = "KEY_IS_FORM_LOGIN"
    }

    lateinit var binding: ActivityHomeBinding
    /**
     * Both fragments are added to the adapter in this order, so page 0 is home and page 1 is the
     * my page; HomePage.HOME and HomePage.MY ordinals are used as page indices and must match this
     * order.
     */
    private val homeFragment = HomeFragment()
    private val myFragment = MyFragment()
    /**
     * Registered in onCreate through registerBroadcast and unregistered in onDestroy, so it is
     * live for the whole activity lifetime.
     */
    private val receiver = HomeBroadcastReceiver()

    /**
     * Main-looper handler for deferred work: the Ads.init launch, the gaming guide check 300 ms
     * after user info loads, and the interstitial load 1200 ms after data is ready.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set once in onCreate; the page callback and onResume fetch PhoneViewModel through
     * getViewModel instead of this field.
     */
    private var phoneViewModel: PhoneViewModel? = null

    /**
     * Created in onCreate; onResume calls gameReviewChecker.check(), which is safe only because
     * onCreate always runs first.
     */
    private lateinit var gameReviewChecker: GameReviewChecker
    private lateinit var playReviewChecker: PlayReviewChecker


    /**
     * Action built from the class name, giving
     * "com.galtario.cloudphone.home.HomeActivity.HomeBroadcastReceiver"; senders must use exactly
     * this string or the receiver ignores the broadcast.
     */
    private val HOME_ACTION = HomeActivity::class.java.name + ".HomeBroadcastReceiver"

    private fun isFromLogin(): Boolean {
        return intent.getBooleanExtra(KEY_IS_FORM_LOGIN, false)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("HomeActivity onCreate, savedInstanceState: $savedInstanceState")
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adjustAndroid15Edge()

        playReviewChecker = PlayReviewChecker(this)
        gameReviewChecker = GameReviewChecker(this)

        binding.bottomNavigationView.setItemBackgroundResource(R.drawable.transparent)

        // With swiping disabled, the page changes only through the bottom navigation listener
        // below.
        binding.viewPager.isUserInputEnabled = false
        val pagerAdapter = CommonViewPagerAdapter(this).apply {
            addFragment(homeFragment)
            addFragment(myFragment)
        }
        binding.viewPager.adapter = pagerAdapter
        phoneViewModel = getViewModel<PhoneViewModel>()
        // Each time the my page becomes selected, the phone list is fetched again so it shows
        // current devices.
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == HomePage.MY.ordinal) {
                    getViewModel<PhoneViewModel>().getPhoneList()
                }
            }
        })
        // Returning true lets the bar mark the tapped item as selected; false for any other id
        // leaves the selection unchanged.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->

            when (item.itemId) {
                R.id.navigation_home -> {
                    binding.viewPager.setCurrentItem(HomePage.HOME.ordinal, false) //返回首页时，不滚动
                    true
                }
                R.id.navigation_me -> {
                    binding.viewPager.setCurrentItem(HomePage.MY.ordinal, false)
                    true
                }
                else -> false
            }
        }

        // goHomePage and goMyPage only change selectedItemId, which fires the item listener above
        // and that moves the pager; so posting a HomePage value here switches both the tab and the
        // page.
        getViewModel<HomeViewModel>().homePageLiveData.observe(this) {
            when(it) {
                HomePage.HOME -> goHomePage()
                HomePage.MY -> goMyPage()
                else -> {}
            }
        }

        // Force update wins: the prompt dialog is considered only when the force code is not above
        // 329. For example, force 330 and prompt 400 show only ForceUpdateDialog; force 0 and
        // prompt 330 show PromptUpdateDialog. commitAllowingStateLoss keeps the add from throwing
        // if the callback arrives after state was saved.
        getViewModel<UpdateViewModel>().checkUpdate { promptUpdateCode, forceUpdateCode ->
            if (329 < forceUpdateCode) {
                //强制更新
                Stats.logEvent(this@HomeActivity, "force_update")
                val dialog = ForceUpdateDialog().apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                }
                supportFragmentManager.beginTransaction().add(dialog, "ConfirmDialog").commitAllowingStateLoss()
            } else if (329 < promptUpdateCode) {
                //提示更新
                Stats.logEvent(this@HomeActivity, "prompt_update")
                val dialog = PromptUpdateDialog().apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                }
                supportFragmentManager.beginTransaction().add(dialog, "ConfirmDialog").commitAllowingStateLoss()
            }
        }
        // Registered before the deferred work below so broadcasts sent during startup are already
        // received.
        registerBroadcast()

        // 耗时操作，放到异步线程中处理
        handler.post {
            // handler.post defers the launch until the current main-thread message finishes, then
            // Ads.init itself runs on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch {
                Ads.init(this@HomeActivity)
            }
        }

        UserDataManager.runMainAfterReady {
            //暂不处理错误
            phoneViewModel?.getPhoneList()
            // Both callbacks are empty, so success and failure of the ad config request have no
            // effect here.
            getViewModel<BusinessViewModel>().adConfig({
            }, {
            })
            getViewModel<MeViewModel>().getUserInfo({
                // The guide check happens only when getUserInfo succeeds, since checkGamingGuide
                // reads Account.isPaid, timeLeftSec and gamingGuideGiftTips.
                handler.postDelayed({
                    checkGamingGuide()
                }, 300)
            }, {
            })
            getViewModel<MeViewModel>().getResolutions {
                Timber.d("videoLevel: $it")
            }

            getViewModel<HomeViewModel>().observeHomeRecommendGames(this)
            getViewModel<AdViewModel>().setAdManager(this)
        }
        
        // Products are requested for the androidId in the first part of the status pair, so this
        // observer expects a non-null status value.
        phoneViewModel?.phoneStatusLiveData?.observeOnlyOnce(this) {

            //获取产品列表
            val viewModel = getViewModel<ProductViewModel>()
            viewModel.getProductList(it!!.first.androidId)
            viewModel.loadCacheProducts()
        }

        // The preview version is saved on IO while the dialog is shown on main; the two steps do
        // not wait for each other.
        getViewModel<MaintainViewModel>().maintainPreviewItemLiveData.observe(this) { preview ->
            if (preview?.isShowDialog == true) {
                Timber.d("show ServerMaintainPreviewDialog: $preview")
                lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setInt("key_maintain_preview_showed_version", preview.version)
                }
                ServerMaintainPreviewDialog.show(this@HomeActivity, preview.title, preview.content)
            }
        }

        // Logs device details on every creation; the version field is a fixed string, not read
        // from the package.
        Stats.logEvent(this, "show_home_page", mapOf(
            "abi" to Build.SUPPORTED_ABIS.joinToString(),
            "version" to "1.3.13",
            "display" to Build.DISPLAY,
            "brand" to Build.BRAND,
            "device" to Build.DEVICE,
            "model" to Build.MODEL,
            "product" to Build.PRODUCT
        ))

        // setUserProperties launches its own IO coroutine, so this block only triggers it.
        UserDataManager.runIOAfterReady {
            setUserProperties()
        }

        // Shows the share tip once per video timestamp: the last shown timestamp is saved and an
        // equal value returns early. For example, after 5000 is saved, another 5000 is ignored and
        // 6000 shows the dialog again. The share feature must be enabled and the reward must be
        // positive.
        getViewModel<ShareVideoViewModel>().tiktokVideoTs.observe(this) { videoTs ->
            if (videoTs > 0 && Account.isShowTikTokShare && Account.tiktokShareReward > 0) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // 检查是否已经弹过
                    val shownVideoTs = PersonalConfig.getLong("KEY_SHOW_RECORD_VIDEO_SHARE_DIALOG_TIME", 0L)
                    if (shownVideoTs == videoTs) {
                        // 已经触发过了，不显示弹窗
                        return@launch
                    }
                    PersonalConfig.setLong("KEY_SHOW_RECORD_VIDEO_SHARE_DIALOG_TIME", videoTs)
                    withContext(Dispatchers.Main) {
                        ShareTikTokVideoTipDialog.show(this@HomeActivity)
                    }
                }
            }

        }

        //打印系统退出原因
        val am = getSystemService(ActivityManager::class.java)
        // getHistoricalProcessExitReasons needs API 30; with pid 0 and a maximum of 1, it returns
        // at most the most recent exit record for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val exitReasons = am.getHistoricalProcessExitReasons(packageName, 0, 1)
            Timber.d("exit reason:${exitReasons.map { it.reason }}")
            exitReasons.firstOrNull()?.let {
                // An ANR is reported only when that latest exit was an ANR; older exits are never
                // examined.
                if (it.reason == ApplicationExitInfo.REASON_ANR) {
                    getViewModel<HomeViewModel>().reportAnr(Build.MODEL, Build.VERSION.SDK_INT, Build.BOARD)
                }
            }
        }

        // The menu is inflated after the bar's first layout pass through post, and runCatching
        // swallows any failure, leaving the bar without items.
        binding.bottomNavigationView.post {
            runCatching {
                binding.bottomNavigationView.inflateMenu(R.menu.home_bottom_nav_menu)
            }
        }
    }

    /**
     * Setting selectedItemId fires the navigation listener, which moves the pager without
     * scrolling.
     */
    private fun goHomePage() {
        binding.bottomNavigationView.selectedItemId = R.id.navigation_home
    }

    private fun goMyPage() {
        binding.bottomNavigationView.selectedItemId = R.id.navigation_me
    }

    /**
     * Runs on every return to the foreground, so each step below must tolerate repeating.
     */
    override fun onResume() {
        super.onResume()
        UserDataManager.runMainAfterReady {
            //进入首页，开始获取当前可用的手机列表
            getViewModel<PhoneViewModel>().getPhoneList()
            getViewModel<MaintainViewModel>().getMaintainInfo()
            getViewModel<ApiTestViewModel>().loadConfig()
            getViewModel<MeViewModel>().loadSystemConfig()

            //删除掉不需要的文件
            lifecycleScope.launch(Dispatchers.IO) {
                val y4m2mp4 = TransferY4mToMp4()
                y4m2mp4.removeUnUsedFiles(this@HomeActivity)
                // The record-video flag is reset to false only after the unused files are removed.
                PublicConfig.setBoolean("KEY_CLIENT_IS_RECORD_VIDEO", false)
            }
        }

        // Assigning this replaces any other system UI flags already set on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // 每次打开app，尝试自动读取源视频
        UserDataManager.runMainAfterReady {
            if (!Account.isShowTikTokShare) {
                return@runMainAfterReady
            }
            val shareViewModel = getViewModel<ShareVideoViewModel>()
            shareViewModel.checkSourceVideo(this)
            shareViewModel.checkRecordVideoTip(this)

            // Status 100 resets the failure flag, shows a reward dialog when rewardTime > 0,
            // confirms the reward, deletes the source file and searches again. Status 99 shows the
            // failure dialog only while KEY_CAN_SHOW_TIKTOK_SHARE_REVIEW_FAIL is true. Any
            // exception is logged and the rest of the handling is skipped.
            shareViewModel.shareTiktokStatus { data ->
                if (data == null) {
                    return@shareTiktokStatus
                }
                try {
                    if (data.status == 100) {
                        // 审核成功
                        PersonalConfig.setBoolean("KEY_CAN_SHOW_TIKTOK_SHARE_REVIEW_FAIL", false)  // 审核通过，可重置显示审核失败弹窗的条件
                        // 审核通过
                        if (data.rewardTime > 0) {
                            // 弹窗提示
                            lifecycleScope.launch(Dispatchers.Main) {
                                Stats.logEvent(null, "tt_video_approved")
                                val title = getString(R.string.ad_reward_earn_title)
                                val content = getString(R.string.share_tiktok_video_earn_reward_tip, data.rewardTime)
                                TitleContentDialog.show(this@HomeActivity, title, content)
                            }
                        }
                        // 通知领取奖励
                        shareViewModel.confirmTiktokReward(data.id)
                        // 删除原文件
                        val deleteHelper = TikTokVideoGenerator()
                        deleteHelper.deleteAfterReward(this)
                        // 重新找原视频
                        shareViewModel.checkSourceVideo(this)
                    } else if (data.status == 99) {
                        if (PersonalConfig.getBoolean("KEY_CAN_SHOW_TIKTOK_SHARE_REVIEW_FAIL")) {
                            PersonalConfig.setBoolean("KEY_CAN_SHOW_TIKTOK_SHARE_REVIEW_FAIL", false)  // 置为false, 避免重复弹审核失败弹窗
                            // withContext here requires this callback to be a suspend lambda; the
                            // dialog must be shown on the main dispatcher.
                            withContext(Dispatchers.Main) {
                                Stats.logEvent(null, "tt_video_rejected")
                                SingleOkDialog.show(this@HomeActivity, getString(R.string.manual_review_fail_tip))
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }

        // The interstitial loads only if Ads.init has finished by the time the 1200 ms delay ends;
        // otherwise nothing is loaded on this resume.
        UserDataManager.runMainAfterReady {
            handler.postDelayed({
                if (Ads.isInit) {
                    getViewModel<AdViewModel>().loadInterstitial()
                }
            }, 1200)
        }
        // Runs on every resume, independently of user data readiness.
        gameReviewChecker.check()
    }

    /**
     * Back sends the user to the launcher instead of finishing, so this activity stays in its
     * task; the default back handling runs only if starting the home intent throws.
     */
    override fun onBackPressed() {
        try {
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(home)
        } catch (ex: Exception) {
            super.onBackPressed()
        }
    }

    /**
     * Listens only for HOME_ACTION; any other action never reaches onReceive.
     */
    private fun registerBroadcast() {
        val filter = IntentFilter()
        filter.addAction(HOME_ACTION)
        // The receiver is not exported: from Android 13 by its flag, before that by a signature
        // permission that only this app holds, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    /**
     * Paired with registration in onCreate; unregistering a receiver that was never registered
     * would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    /**
     * Inner class, so it can call getViewModel and read HOME_ACTION on the enclosing activity.
     */
    inner class HomeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            if (intent.action == HOME_ACTION) {
                when (intent.getStringExtra("action")) {
                    "go_to_my_page" -> {
                        val viewModel = getViewModel<HomeViewModel>()
                        // A missing guide_product extra counts as a good product, since null is
                        // not equal to "none"; only the literal "none" skips setFrom.
                        val isGoodProduct = intent.getStringExtra("guide_product") != "none"
                        if (isGoodProduct) {
                            viewModel.setFrom(MyPageFrom.GUIDE.ordinal)
                        }
                        // postValue hands the page change to the main thread, where the
                        // homePageLiveData observer selects the my tab.
                        viewModel.homePageLiveData.postValue(HomePage.MY)
                    }
                    "disconnect_game" -> {
                        // Missing extras become empty strings, so disconnect is still called with
                        // "" values.
                        val androidId = intent.getStringExtra("android_id") ?: ""
                        val gameName = intent.getStringExtra("game_name") ?: ""
                        Timber.d("disconnect_game: $androidId $gameName")
                        getViewModel<PhoneViewModel>().disconnect(androidId, gameName)
                        // Records the disconnected game and current time as the last play.
                        Account.lastPlayGame = gameName
                        Account.lastPlayTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Checks run on IO in order (already shown, paid, no time left, empty gift tips); the first
     * one that matches returns, logging its reason only when opened from login. The flag is set
     * after the dialog is shown, so the guide appears at most once while the flag persists.
     */
    private fun checkGamingGuide() {
        lifecycleScope.launch(Dispatchers.IO) {
            val isFormLogin = isFromLogin()

            val hasShowDialog = PersonalConfig.getBoolean("KEY_SHOW_GAMING_GUIDE_DIALOG")
            Timber.d("checkGamingGuide 1")

            if (hasShowDialog) {
                if (isFormLogin) {
                    Stats.logEvent(null, "tutorial_already_showed")
                }
                return@launch
            }

            Timber.d("checkGamingGuide 2")

            if (Account.isPaid) {
                if (isFormLogin) {
                    Stats.logEvent(null, "tutorial_is_paid")
                }
                return@launch
            }

            Timber.d("checkGamingGuide 3")
            if (Account.timeLeftSec <= 0) {
                if (isFormLogin) {
                    Stats.logEvent(null, "tutorial_time_left_less_zero")
                }
                return@launch
            }

            Timber.d("checkGamingGuide 4")
            if (Account.gamingGuideGiftTips.isNullOrEmpty()) {
                if (isFormLogin) {

                    Stats.logEvent(null, "tutorial_tip_empty")
                }
                return@launch
            }

            Timber.d("checkGamingGuide 5")
            withContext(Dispatchers.Main) {
                GamingGuideDialog.show(this@HomeActivity, Account.gamingGuideGiftTips)
            }
            PersonalConfig.setBoolean("KEY_SHOW_GAMING_GUIDE_DIALOG", true)
        }
    }

    /**
     * The sensitive property is sticky: once Account.isShowSensitive has been true,
     * KEY_IS_EVER_SENSITIVE stays true and "1" is set on every later run, even if the account flag
     * turns false.
     */
    private fun setUserProperties() {
        // 设置用户属性：是否弹过敏感提示框
        lifecycleScope.launch(Dispatchers.IO) {
            if (Account.isShowSensitive) {
                PersonalConfig.setBoolean("KEY_IS_EVER_SENSITIVE", true)
            }
            val isEverSensitive = PersonalConfig.getBoolean("KEY_IS_EVER_SENSITIVE")
            if (isEverSensitive) {
                Firebase.analytics.setUserProperty("sensitive", "1")
            }
        }
    }
}
