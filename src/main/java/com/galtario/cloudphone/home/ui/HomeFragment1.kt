/*
 * Shows the home game list in a RecyclerView, fed by HomeViewModel and MaintainViewModel LiveData,
 * and starts a chosen game in PhoneActivity. Adapter clicks, the toClickGame LiveData and the
 * Google-login confirm callback all lead into clickGame. clickGame passes the package through a
 * same-game wait, a Google-login confirmation, a status check and an expiry check before it builds
 * the launch intent. The main-thread handler, loadingDialog and nextPlayGame are shared by
 * checkSameGameClick and onDestroy, which cancels any pending delayed launch. onResume refreshes
 * the popular and recent lists each time the fragment becomes visible.
 */
package com.galtario.cloudphone.home.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentHome1Binding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.ui.adapter.HomeAdapter
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.splash.viewmodel.MaintainViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.test.TestSelectGameActivity
import com.galtario.cloudphone.view.LoadingDialog
import com.galtario.cloudphone.view.SingleOkDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.BaseRetrofit

/**
 * How long after starting the last played game a click on it waits, in ms.
 */
private const val LAST_SAME_GAME_INTERVAL = 5000L

class HomeFragment1 : Fragment() {

    /**
     * Main-looper handler for the delayed relaunch; every checkSameGameClick call and onDestroy
     * remove all its callbacks, so at most one delayed click is pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Delays a repeated click on the last played game until 5 s after it was started
    private fun checkSameGameClick(pkg: String?): Boolean {
        // Clearing first means any new click cancels an earlier pending launch and its spinner,
        // even for another game: click A (pending), then click B, and A never runs.
        handler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        loadingDialog = null
        val activity = activity ?: return false
        if (pkg != Account.lastPlayGame) return false
        val ts = System.currentTimeMillis()
        // Example: lastPlayTime 10000, now 12000 gives delta = 10000 + 5000 - 12000 = 3000 ms to
        // wait; a delta of zero or less lets the click go through at once.
        val delta = Account.lastPlayTime + LAST_SAME_GAME_INTERVAL - ts
        if (delta <= 0) {
            return false
        }
        loadingDialog = LoadingDialog(activity).apply {
            show()
        }
        nextPlayGame = pkg
        // The callback calls clickGame again once delta has passed, so with Account.lastPlayTime
        // unchanged its recomputed delta is at most zero and the launch proceeds.
        handler.postDelayed({
            loadingDialog?.dismiss()
            loadingDialog = null
            nextPlayGame?.let {
                clickGame(it)
                nextPlayGame = null
            }
        }, delta)
        return true
    }

    /**
     * Spinner shown while a repeated click waits; null when none is showing.
     */
    private var loadingDialog: LoadingDialog? = null
    private var nextPlayGame: String? = null

    /**
     * Returns silently when detached or when pkg is null or empty. The gates run in order:
     * same-game wait, Google-login confirmation, status (skipped for test users), then expiry.
     */
    fun clickGame(pkg: String?) {
        Timber.d("click: ${pkg}")
        val activity = activity ?: return
        if (pkg.isNullOrEmpty()) return
        if (checkSameGameClick(pkg)) {
            return
        }
        // The click is logged on an IO coroutine before any gate, so it is recorded even when a
        // later check blocks the launch.
        lifecycleScope.launch(Dispatchers.IO) {
            Stats.logEvent(
                activity, "click_game", mapOf("game" to pkg,
                    "expired" to Account.isExpired.toString(),
                    "max_bitrate" to PersonalConfig.getString("key_phone_quality","")
                )
            )
        }
        val model = getViewModel(activity, HomeViewModel::class.java)
        val games = model.curLevelGamesLiveData.value
        // The game is looked up only in the current-level list; if it is missing, curGame is null
        // and status defaults to 0, so non-test users get the network-error toast.
        val curGame = games?.firstOrNull { it.packageName == pkg }
        if (curGame?.isNeedLoginGoogle == true) {
            val existsPkgs = Account.confirmLoginGoogleBeforeGames
            val isConfirmed = existsPkgs.contains(pkg, false)
            if (!isConfirmed) {
                // Confirming re-enters clickGame from the top, including the same-game wait.
                ConfirmGoogleLoginDialog.show(activity, pkg).onConfirm = {
                    clickGame(pkg)
                }
                return
            }
        }
        val status = curGame?.status ?: 0
        val maintenanceInfo = curGame?.maintenanceInfo ?: ""
        val maintenanceTitle = curGame?.maintenanceTitle ?: ""
        if (Account.isTestUser) {
        } else {
            // Status 4 with a maintenance text opens the maintenance dialog; status 4 with an
            // empty text falls through to the toast below, as does any status other than 1.
            if (status == 4 && maintenanceInfo.isNotEmpty()) {
                TitleContentDialog.show(activity, maintenanceTitle, maintenanceInfo)
                return
            }
            if (status != 1) {
                activity.getString(R.string.network_error_tip).toast(activity)
                return
            }
        }

        val isSendRotateSensor = curGame?.isSendRotateSensor ?: false
        // Expired accounts get a full-screen renew dialog instead of a launch.
        if (Account.isExpired) {
            RenewPhoneDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }.run {
                activity.addFragment(this, "ConfirmDialog")
            }
        } else {
            // When curGame is null, the per-game extras fall back to empty strings and false,
            // except fit-long-edge, which falls back to true.
            val intent = Intent(activity, PhoneActivity::class.java)
            intent.putExtra("key_android_id", Account.androidId)
            intent.putExtra("key_pkg_name", pkg)
            intent.putExtra("key_uid", TokenManager.uid)
            intent.putExtra("key_token", TokenManager.token)
            intent.putExtra("key_language", TokenManager.language)
            intent.putExtra("key_game_name", curGame?.title ?: "")
            intent.putExtra("key_game_icon", curGame?.icon ?: "")
            // Example: level 2 sends show_buy false (needs level < 2) and is_show_queue true
            // (level <= 3).
            intent.putExtra("key_show_buy", Account.level < 2)
            intent.putExtra("key_device_id", TokenManager.deviceId)
            intent.putExtra("key_is_show_queue",Account.level <= 3)
            intent.putExtra("key_is_paid", Account.isPaid)
            // Fit-long-edge is the inverse of resizeByShort and is true when the game or its flag
            // is absent.
            intent.putExtra("key_is_fit_long_edge", curGame?.resizeByShort?.not() ?: true)
            intent.putExtra("key_base_url", BaseRetrofit.baseUrl)
            intent.putExtra("key_is_support_rotate_sensor", isSendRotateSensor)
            val confirmRollbackGamesList = Account.confirmRollbackGameList
            // Rollback needs the bare package in the list plus a suffixed entry. The "tx" entry
            // wins over "mivevia", so at most one rollback flag is set.
            if (curGame != null &&
                confirmRollbackGamesList.contains(curGame.packageName, false)
            ) {
                val key = curGame.packageName + "tx"
                if (confirmRollbackGamesList.contains(key, false) && curGame.hasTencentRollback) {
                    intent.putExtra("KEY_IS_HAS_TX_ROLLBACK", true)
                } else {
                    val key = curGame.packageName + "mivevia"
                    if (confirmRollbackGamesList.contains(key, false) && curGame.hasMiveviaRollback) {
                        intent.putExtra("KEY_IS_HAS_MIVEVIA_ROLLBACK", true)
                    }
                }
            }
            // Any positive permanentTimeSec marks the user as permanent.
            intent.putExtra("KEY_IS_PERMANENT_USER", Account.permanentTimeSec > 0)
            intent.putExtra("KEY_IS_SUPPORT_MIC", curGame?.supportMic ?: false)
            intent.putExtra("KEY_IS_HIGH_PERFORMANCE", curGame?.isHigh ?: false)
            intent.putExtra("KEY_IS_SENSITIVE", curGame?.isSensitive ?: false)
            startActivity(intent)
        }
    }

    /**
     * True if registration was within the last two days (172,800,000 ms) or the app has started at
     * most twice. With no stored register time, create is 0, so the start count decides.
     */
    private fun isNewUser(): Boolean {
        val time = System.currentTimeMillis()
        val create = PersonalConfig.getLong("KEY_REGISTER_AT", 0)
        if ((time - create) <= TimeUnit.DAYS.toMillis(2)) {
            return true
        }
        return PersonalConfig.getLong("key_user_start_cnt", 0) <= 2
    }

    /**
     * Cancels the pending delayed click so clickGame cannot run after destruction, and dismisses
     * its spinner.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    companion object {
        const val TAG = "HomeFragment1"
    }

    private lateinit var binding: FragmentHome1Binding

    /**
     * Any view model created with this fragment as owner gets empty creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentHome1Binding.inflate(inflater)
        return binding.root
    }

    /**
     * Popular and recent games are refetched on every resume, while the banner is fetched only
     * once per view creation.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        getViewModel(activity, HomeViewModel::class.java).getHomePopular()
        getViewModel(activity, HomeViewModel::class.java).getHomeRecent()
        Stats.logEvent(null, "show_home_tab")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        binding.rv.layoutManager = LinearLayoutManager(activity)
        // The first callback receives a package name. The second receives an item, and status-5
        // items show the upcoming-game tip instead of launching.
        val adapter = HomeAdapter(activity, {
            Timber.d("click: ${it}")
            clickGame(it)
        }, { item ->
            if (item.status == 5) {
                SingleOkDialog.show(
                    activity,
                    activity.getString(R.string.upcoming_game_tip)
                )
            } else {
                clickGame(item.packageName)
            }
        })
        binding.rv.adapter = adapter
        adapter.setNewUserPosition(false)
        // With no item animator, each set…Data update redraws rows without change animations.
        binding.rv.itemAnimator = null
        binding.tvTitle.setText(activity.getString(R.string.app_name))

        val activity1 = this.activity ?: return
        binding.tvTitle.setOnClickListener {
            // Tapping the title opens the test game picker only for test users.
            if (Account.isTestUser) {
                val intent = Intent(activity1, TestSelectGameActivity::class.java)
                startActivity(intent)
            }
        }

        val model = getViewModel(activity1, HomeViewModel::class.java)
        // observe home data
        model.bannerLiveData.observe(viewLifecycleOwner) {
            adapter.setBannerData(it)
        }
        // Read once per view creation, so a changed beta setting only affects the filter after the
        // view is recreated.
        val isJoinBeta = PersonalConfig.getBoolean("setting_join_beta_config", false)
        model.getHomeBanner()
        model.recentAndPinLiveData.observe(viewLifecycleOwner) { list ->
            adapter.setRecentGameData(list.filter { item -> !(item.isBeta && isJoinBeta) })
        }
        model.popularGamesLiveData.observe(viewLifecycleOwner) {
            adapter.setPopularGameData(it)
        }
        model.upComingGamesLiveData.observe(viewLifecycleOwner) {
            adapter.setUpComingGameData(it)
        }
        model.newReleaseGamesLiveData.observe(viewLifecycleOwner) {
            adapter.setNewReleaseGames(it)
        }
        model.highPerformanceGamesLiveData.observe(viewLifecycleOwner) {
            adapter.setHighPerformanceGames(it)
        }
        model.recommendGamesLiveData.observe(viewLifecycleOwner) {
            adapter.setRecommendGames(it)
        }

        Timber.d("onViewCreated")

        binding.ivMaintainWarning.setOnClickListener {
            // Reads the current value at tap time; with no preview item the tap does nothing.
            val maintainPreviewItem = getViewModel(activity1, MaintainViewModel::class.java)
                .maintainPreviewItemLiveData.value ?: return@setOnClickListener
            ServerMaintainPreviewDialog.show(
                activity1,
                maintainPreviewItem.title,
                maintainPreviewItem.content
            )
        }
        getViewModel(activity1, MaintainViewModel::class.java)
            .maintainPreviewItemLiveData.observe(viewLifecycleOwner) {
                // The warning icon is visible only when a preview item has both a non-empty title
                // and non-empty content.
                binding.ivMaintainWarning.show(
                    it != null && it.title.length > 0 && it.content.length > 0
                )
            }
        binding.ivSearch.setOnClickListener {
            SearchGameDialog.show(activity1)
            Stats.logEvent(activity1, "search_game")
        }

        //  监听跳转到某个游戏点击事件
        val model2 = model
        // LiveData hands its latest value to a new observer, so the value is reset to "" before
        // clicking; a recreated view then gets the empty value and does not launch the game a
        // second time.
        model2.toClickGame.observe(viewLifecycleOwner){ toClickPkg ->
            if (toClickPkg.isNotEmpty()) {
                getViewModel(activity1, HomeViewModel::class.java).toClickGame.value = ""
                clickGame(toClickPkg)
            }
        }
    }
}
