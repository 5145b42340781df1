/*
 * Shows the home tab as a four-column grid of game sections and launches a tapped game in
 * PhoneActivity. HomeViewModel LiveData feeds observers that call combineGames, which rebuilds one
 * flat list of section titles, a category selector, game tiles and a plus tile, and hands it to
 * HomeAdapter. Each game tap, whether from the adapter, search or the view model's toClickGame,
 * goes through clickGame, which passes a chain of gates before requesting an ad and starting
 * PhoneActivity. checkSameGameClick, its delayed callback and onDestroy share loadingDialog,
 * handler and nextPlayGame to hold back a repeat start of the same game.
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galtario.base.TokenManager
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.base.util.BaseRetrofit
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.cache.UserDataManager
import com.galtario.cloudphone.databinding.FragmentHome1Binding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.model.ItemHome
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.model.ItemHomeGameSelect
import com.galtario.cloudphone.home.model.ItemHomeGameTitle
import com.galtario.cloudphone.home.ui.adapter.HomeAdapter
import com.galtario.cloudphone.home.viewmodel.AdViewModel
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.splash.viewmodel.MaintainViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.test.TestSelectGameActivity
import com.galtario.cloudphone.view.LoadingDialog
import com.galtario.cloudphone.view.SingleOkDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Minimum gap in milliseconds (5 * 1000 = 5000) between two starts of the same game, used by
 * checkSameGameClick.
 */
private const val LAST_SAME_GAME_INTERVAL = 5 * 1000L

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentHome1Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHome1Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Four columns; the spanSizeLookup below lets full-span rows take all four.
        val layoutManager = GridLayoutManager(activity, 4)

        binding.rv.layoutManager = layoutManager
        // The first callback receives a package name string; the second receives an ItemHomeGame.
        val mAdapter = HomeAdapter(activity, {
            Timber.d("click: $it")
            clickGame(it)
        }, {
            // For non-test users, an upcoming game only shows a tip dialog. It counts as upcoming
            // by its status or by the group combineGames gave it. Test users fall through to
            // clickGame.
            if (!Account.isTestUser && (it.status == ItemHomeGame.STATUS_UPCOMING || it.group == ItemHomeGame.GROUP_UPCOMING)) {
                val text = activity.getString(R.string.upcoming_game_tip)
                SingleOkDialog.show(activity, text)
                return@HomeAdapter
            }
            clickGame(it.packageName)
        })
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                // Full-span rows take spanCount (4) cells and game tiles take 1, so a row holds
                // four tiles.
                return if (mAdapter.isFullSpan(position)) layoutManager.spanCount else 1
            }
        }
        binding.rv.adapter = mAdapter
        // Without an item animator, each list rebuild from combineGames is applied with no change
        // animations.
        binding.rv.itemAnimator = null
        binding.tvTitle.text = activity.getString(R.string.app_name)
        // Tapping the title opens the test game picker only for test users; for anyone else it
        // does nothing.
        binding.tvTitle.setOnClickListener {
            if (Account.isTestUser) {
                startActivity(Intent(activity, TestSelectGameActivity::class.java))
            }
        }
        val mViewModel = getViewModel<HomeViewModel>(activity)
        mViewModel.bannerLiveData.observe(viewLifecycleOwner) { mAdapter.setBannerList(it) }

        // Category and banner requests are deferred through UserDataManager.runMainAfterReady.
        UserDataManager.runMainAfterReady {
            mViewModel.loadGameCategory()
            mViewModel.getHomeBanner()
        }
        // These three observers each rebuild the whole list. combineGames reads every section's
        // current value, so the order in which data arrives does not matter. The popular flag
        // triggers a rebuild only when it is true.
        mViewModel.recentAndPinLiveData.observe(viewLifecycleOwner) { combineGames() }
        mViewModel.isHomePopularReady.observe(viewLifecycleOwner) {
            if (it == true) {
                combineGames()
            }
        }
        mViewModel.recommendGamesLiveData.observe(viewLifecycleOwner) { combineGames() }
        Timber.d("onViewCreated")
        binding.ivMaintainWarning.setOnClickListener {
            // The maintenance preview is read when the icon is tapped; a null value shows no
            // dialog.
            val data = getViewModel<MaintainViewModel>(
                activity
            ).maintainPreviewItemLiveData.value
            data ?: return@setOnClickListener
            ServerMaintainPreviewDialog.show(
                activity, data.title, data.content
            )
        }
        getViewModel<MaintainViewModel>(activity).maintainPreviewItemLiveData.observe(viewLifecycleOwner) {
            // The icon is visible only when a preview exists and both its title and content are
            // non-empty.
            binding.ivMaintainWarning.show(it != null && it.title.isNotEmpty() && it.content.isNotEmpty())
        }
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the search icon horizontally in right-to-left layouts.
            binding.ivSearch.scaleX = -1f
        }
        binding.ivSearch.setOnClickListener {
            SearchGameDialog.show(activity)
            Stats.logEvent(activity, "search_game")
        }
        mViewModel.toClickGame.observe(viewLifecycleOwner) {
            // toClickGame acts as a one-shot request. It is reset to "" before clicking, so the
            // empty value it re-emits is ignored and a re-delivered value cannot start the game
            // twice.
            if (it.isNotEmpty()) {
                getViewModel<HomeViewModel>(activity).toClickGame.value = ""
                clickGame(it)
            }
        }
    }

    /**
     * Sections are built in a fixed order: recent, new releases, recommended, high performance,
     * all games, upcoming. A null or empty section is skipped along with its title. The all-games
     * section is the exception: it appears whenever popular data is non-null, even if that list is
     * empty.
     */
    private fun combineGames() {
        val activity = activity ?: return
        val mAdapter = binding.rv.adapter as? HomeAdapter ?: return
        val mViewModel = getViewModel<HomeViewModel>(activity)

        val recentData = mViewModel.recentAndPinLiveData.value
        val newData = mViewModel.newReleaseGamesLiveData.value
        val recommendData = mViewModel.recommendGamesLiveData.value
        val highData = mViewModel.highPerformanceGamesLiveData.value
        val popularData = mViewModel.popularGamesLiveData.value
        val comingSoonData = mViewModel.upComingGamesLiveData.value

        val data = ArrayList<ItemHome>()

        val pagedGameData = mViewModel.allGamesPagerLiveData.value
        val gameCategory = mViewModel.gameCategory.value
        val allGameCategories = mViewModel.allGameCategories.value
        if (!recentData.isNullOrEmpty()) {
            data.add(ItemHomeGameTitle(activity.getString(R.string.recent_played)))
            data.addAll(recentData)
        }
        if (!newData.isNullOrEmpty()) {
            data.add(ItemHomeGameTitle(activity.getString(R.string.new_release)))
            data.addAll(newData.mapIndexed { index, item ->
                item.copy().apply {
                    gridPosition = index
                    group = ItemHomeGame.GROUP_NEW_RELEASE
                }
            })
        }
        if (!recommendData.isNullOrEmpty()) {
            data.add(ItemHomeGameTitle(activity.getString(R.string.recommend_games)))
            data.addAll(recommendData)
        }
        if (!highData.isNullOrEmpty()) {
            data.add(ItemHomeGameTitle(activity.getString(R.string.high_performance)))
            data.addAll(highData.mapIndexed { index, item ->
                item.copy().apply {
                    gridPosition = index
                    group = ItemHomeGame.GROUP_PRO
                }
            })
        }


        if (popularData != null) {
            data.add(ItemHomeGameTitle(activity.getString(R.string.all_games)))
            // Unlike the other sections, popular items are changed in place on the view model's
            // objects.
            popularData.forEachIndexed { index, game ->
                game.gridPosition = index
                game.group = ItemHomeGame.GROUP_POPULAR
            }

            if (!gameCategory.isNullOrEmpty() && allGameCategories != null) {
                data.add(
                    ItemHomeGameSelect(
                        ItemHomeGame.GROUP_POPULAR, gameCategory.filter { it.key in allGameCategories || it.key == "all" })
                )
            }
            // The filter uses the adapter's current selection, so a rebuild keeps the user's
            // choice. A null selection or "all" shows every game; any other key keeps only games
            // whose categories contain that key.
            val selectCategory = mAdapter.getSelectedCategory()
            if (selectCategory == null || selectCategory.key == "all") {
                data.addAll(popularData)
            } else {
                data.addAll(popularData.filter { selectCategory.key in it.categories })
            }
            // A plus-themed placeholder tile is appended after the all-games tiles.
            val emptyGame = ItemHomeGame()
            emptyGame.theme = ItemHomeGame.THEME_PLUS
            data.add(emptyGame)
            // The adapter also receives the unfiltered popular list.
            mAdapter.setAllGames(popularData)
        }


        if (!comingSoonData.isNullOrEmpty()) {
            data.add(ItemHomeGameTitle(activity.getString(R.string.upcoming_in_2024)))

            data.addAll(comingSoonData.mapIndexed { index, item ->
                item.copy().apply {
                    gridPosition = index
                    group = ItemHomeGame.GROUP_UPCOMING
                }
            })
        }
        mAdapter.setGames(data)
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return

        // Categories, popular and recent games reload on every resume once ready; the banner loads
        // only in onViewCreated.
        UserDataManager.runMainAfterReady {
            val viewModel = getViewModel<HomeViewModel>(activity)
            viewModel.loadGameCategory()
            viewModel.getHomePopular()
            viewModel.getHomeRecent()
        }
        Stats.logEvent(null, "show_home_tab")
    }

    override fun onDestroy() {
        // Cancels any pending delayed relaunch and closes its dialog so neither outlives the
        // fragment.
        handler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }


    private var loadingDialog: LoadingDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Package waiting for the delayed relaunch; cleared once it has fired.
     */
    private var nextPlayGame: String? = null

    // Delays a repeated start of the last played game until 5 s after its last start
    private fun checkSameGameClick(game: String): Boolean {
        // Any new click first cancels a pending relaunch and its dialog, even for a different
        // game, so the latest click replaces the queued one.
        handler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        loadingDialog = null
        val activity = activity ?: return false
        if (game != Account.lastPlayGame) return false
        // Example: last start at T, now T+2000 gives T+5000-(T+2000) = 3000 ms of waiting behind a
        // loading dialog. At T+6000 the result is -1000, so the method returns false and the game
        // starts at once.
        val delay =
            Account.lastPlayTime + LAST_SAME_GAME_INTERVAL - System.currentTimeMillis()
        if (delay > 0) {
            loadingDialog = LoadingDialog(activity).apply { show() }
            nextPlayGame = game
            handler.postDelayed({
                loadingDialog?.dismiss()
                loadingDialog = null
                // The callback re-enters clickGame. When it runs, the 5 s gap has passed, so
                // unless Account.lastPlayTime has changed, checkSameGameClick returns false and
                // the launch proceeds.
                nextPlayGame?.let {
                    clickGame(it)
                    nextPlayGame = null
                }
            }, delay)
            return true
        }
        return false
    }

    /**
     * Gates run in order: empty name, same-game delay, Google login confirmation, status check for
     * non-test users, expiry, and then the ad request and launch.
     */
    private fun clickGame(game: String?) {
        Timber.d("click: $game")
        val activity = activity ?: return

        if (game.isNullOrEmpty()) {
            return
        }
        if (checkSameGameClick(game)) return
        val mViewModel = getViewModel<HomeViewModel>(activity)
        val curLevelGames = mViewModel.curLevelGamesLiveData.value

        lifecycleScope.launch(Dispatchers.IO) {
            Stats.logEvent(
                activity, "click_game", mapOf(
                    "game" to game,
                    "expired" to Account.isExpired.toString(),
                    "max_bitrate" to PersonalConfig.getString("key_phone_quality", "")
                )
            )
        }

        // Game metadata is found by package name in curLevelGames. If the game is not found, item
        // is null and gameStatus falls back to 0.
        val item = curLevelGames?.firstOrNull { it.packageName == game }
        //需要授权提示
        if (item != null && item.isNeedLoginGoogle
            && game !in Account.confirmLoginGoogleBeforeGames
        ) {
            // On confirmation, clickGame runs again from the start. Whether the dialog appears
            // again depends on Account.confirmLoginGoogleBeforeGames at that point.
            ConfirmGoogleLoginDialog.show(activity, game).onConfirm = { clickGame(game) }
            return
        }
        val gameStatus = item?.status ?: 0
        val itemMaintainInfo = item?.maintenanceInfo
        val itemMaintainInfoTitle = item?.maintenanceTitle ?: ""
        if (!Account.isTestUser) {
            // Maintenance with info text shows that text in a dialog. Any other status that is not
            // normal, including maintenance without text, shows the network error toast instead.
            if (gameStatus == ItemHomeGame.STATUS_MAINTENANCE && !itemMaintainInfo.isNullOrEmpty()) {
                TitleContentDialog.show(
                    activity, itemMaintainInfoTitle, itemMaintainInfo
                )
                return
            } else if (gameStatus != ItemHomeGame.STATUS_NORMAL) {
                val text = activity.getString(R.string.network_error_tip)
                text.toast(activity)
                return
            }
        }

        // False when the game is not in curLevelGames.
        val needSensor = curLevelGames?.firstOrNull { it.packageName == game }
            ?.isSendRotateSensor ?: false
        if (Account.isExpired) {
            // 到期
            RenewPhoneDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }.let { activity.addFragment(it, "ConfirmDialog") }
        } else {
            requestGameAdAndStartPhoneActivity(game, curLevelGames, item, needSensor)
        }
    }

    private fun requestGameAdAndStartPhoneActivity(
        game: String,
        items: List<ItemHomeGame>?,
        item: ItemHomeGame?,
        isSupportRotateSensor: Boolean
    ) {
        val activity = activity ?: return
        // The loading dialog covers the ad request and is dismissed in its callback before launch;
        // a null orientation becomes 0.
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.show()

        getViewModel<HomeViewModel>(activity).getGameAd(
            game
        ) { initOrientation ->
            loadingDialog.dismiss()
            startPhoneActivity(
                activity,
                game,
                items,
                item,
                isSupportRotateSensor,
                initOrientation ?: 0
            )
        }
    }

    private fun startPhoneActivity(
        activity: FragmentActivity,
        game: String,
        items: List<ItemHomeGame>?,
        item: ItemHomeGame?,
        isSupportRotateSensor: Boolean,
        initOrientation: Int
    ) {
        activity.startActivity(Intent(
            activity, PhoneActivity::class.java
        ).apply {
            putExtra("key_android_id", Account.androidId)
            putExtra("key_pkg_name", game)
            putExtra("key_uid", TokenManager.uid)
            putExtra("key_token", TokenManager.token)
            putExtra("key_language", TokenManager.language)
            putExtra("key_game_name", items?.firstOrNull { it.packageName == game }?.title ?: "")
            putExtra("key_game_icon", items?.firstOrNull { it.packageName == game }?.icon ?: "")
            // Buy is shown below level 2; the queue is shown at level 3 or lower.
            putExtra("key_show_buy", Account.level < 2)
            putExtra("key_device_id", TokenManager.deviceId)
            putExtra("key_is_show_queue", Account.level <= 3)
            putExtra("key_is_paid", Account.isPaid)
            // Fits the long edge unless resizeByShort is true; a null item also gives true.
            putExtra("key_is_fit_long_edge", item?.resizeByShort != true)
            putExtra("key_base_url", BaseRetrofit.baseUrl)
            putExtra("key_is_support_rotate_sensor", isSupportRotateSensor)
            putExtra("KEY_GAME_INIT_ORIENTATION", initOrientation)
            // A rollback flag needs the package in the list, its suffixed entry, and the item's
            // own flag. The "tx" check comes first, so at most one of the two flags is set.
            if (item != null && item.packageName in Account.confirmRollbackGameList) {
                if (item.packageName + "tx" in Account.confirmRollbackGameList && item.hasTencentRollback) {
                    putExtra("KEY_IS_HAS_TX_ROLLBACK", true)
                } else if (item.packageName + "mivevia" in Account.confirmRollbackGameList && item.hasMiveviaRollback) {
                    putExtra("KEY_IS_HAS_MIVEVIA_ROLLBACK", true)
                }

            }
            // An account counts as permanent when permanentTimeSec is positive.
            putExtra("KEY_IS_PERMANENT_USER", Account.permanentTimeSec > 0L)
            putExtra("KEY_IS_SUPPORT_MIC", item?.supportMic == true)
            putExtra("KEY_IS_HIGH_PERFORMANCE", item?.isHigh == true)
            putExtra("KEY_IS_SENSITIVE", item?.isSensitive == true)
            putExtra("KEY_IS_SHOW_RESTART", item?.isShowRestart == true)
            putExtra("KEY_RESTART_TIPS", item?.restartTip ?: "")
            putExtra("KEY_LOADING_DESC", item?.loadingDesc ?: "")
            putExtra("KEY_SHOW_BUY_BONUS", item?.isShowBuyBonus == true)

        })
        // The interstitial is requested right after the launch intent is sent.
        getViewModel<AdViewModel>(activity).showInterstitial()
    }

    companion object {
        const val TAG = "HomeFragment1"
    }

}
