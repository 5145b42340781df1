package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.model.GameCategory
import com.galtario.cloudphone.home.model.GameTab
import com.galtario.cloudphone.home.model.ItemHomeAllGamesPager
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.model.ItemHomeHeader
import com.galtario.cloudphone.home.model.RequestGameAd
import com.galtario.cloudphone.home.model.RequestReportAnr
import com.galtario.cloudphone.home.model.RequestResetGame
import com.galtario.cloudphone.home.network.HomeRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Pinned recent games, package names joined with commas.
 */
private const val KEY_PIN_GAMES = "KEY_PIN_GAMES"

/**
 * New releases fill one row of the 4-column home grid.
 */
private const val NEW_RELEASE_COUNT = 4

/**
 * The home catalogue: banner, categories, recent (with pins), recommended and the game list,
 * split into the sections the home grid shows. Shared by the activity's fragments.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    val homePageLiveData = MutableLiveData<HomePage>()

    /** Why the Me page was opened: a [MyPageFrom] ordinal. */
    val fromLiveData = MutableLiveData<Int>()

    val bannerLiveData = MutableLiveData<List<ItemHomeHeader>>()
    val gameCategory = MutableLiveData<List<GameCategory>>()

    /** Category keys that at least one shown game has. */
    val allGameCategories = MutableLiveData<Set<String>>()

    val recentAndPinLiveData = MutableLiveData<List<ItemHomeGame>>()
    val recommendGamesLiveData = MutableLiveData<List<ItemHomeGame>>()

    /** Every game of game/list that the user may see. */
    val allGamesLiveData = MutableLiveData<List<ItemHomeGame>>()
    val popularGamesLiveData = MutableLiveData<List<ItemHomeGame>>()
    val newReleaseGamesLiveData = MutableLiveData<List<ItemHomeGame>>()
    val highPerformanceGamesLiveData = MutableLiveData<List<ItemHomeGame>>()
    val upComingGamesLiveData = MutableLiveData<List<ItemHomeGame>>()
    val allGamesPagerLiveData = MutableLiveData<ItemHomeAllGamesPager>()

    /** The games the user's level can start; clickGame looks games up here. */
    val curLevelGamesLiveData = MutableLiveData<List<ItemHomeGame>>()

    /** Set once all the game/list sections above are posted. */
    val isHomePopularReady = MutableLiveData<Boolean>()

    /** A package name to start from another screen; "" when handled. */
    val toClickGame = MutableLiveData<String>()

    private var recentGames = listOf<ItemHomeGame>()

    fun setFrom(from: Int) {
        fromLiveData.postValue(from)
    }

    fun getHomeBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = request { HomeRetrofit.service.getHomeBanner() }
            if (response.isSucceed()) {
                bannerLiveData.postValue(response.data?.data ?: emptyList())
            }
        }
    }

    /**
     * Posts the categories the server marks as shown.
     */
    fun loadGameCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = request { HomeRetrofit.service.getGameCategory() }
            if (response.isSucceed()) {
                gameCategory.postValue(response.data?.gameCategoryList.orEmpty().filter { it.isShow })
            }
        }
    }

    fun getHomePopular() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = request {
                HomeRetrofit.service.getHomePopular(isSensitive = Account.isShowSensitive)
            }
            if (response.isSucceed()) {
                postPopular(response.data?.data.orEmpty())
            }
        }
    }

    /**
     * Splits game/list into the home sections. Sensitive games stay out unless the user turned
     * them on; upcoming games (status 5) get their own section; new releases are the latest
     * released of the others.
     */
    private fun postPopular(list: List<ItemHomeGame>) {
        val games = visibleGames(list)
        val available = games.filter { it.status != ItemHomeGame.STATUS_UPCOMING }
        allGamesLiveData.postValue(games)
        curLevelGamesLiveData.postValue(levelGames(games, Account.level))
        upComingGamesLiveData.postValue(games.filter { it.status == ItemHomeGame.STATUS_UPCOMING })
        highPerformanceGamesLiveData.postValue(available.filter { it.isHigh })
        newReleaseGamesLiveData.postValue(
            available.filter { it.releasedAt > 0 }.sortedByDescending { it.releasedAt }.take(NEW_RELEASE_COUNT)
        )
        allGameCategories.postValue(available.flatMap { it.categories }.toSet())
        allGamesPagerLiveData.postValue(ItemHomeAllGamesPager(listOf(GameTab("all", available))))
        popularGamesLiveData.postValue(available)
        isHomePopularReady.postValue(true)
    }

    fun getHomeRecent() {
        launchGetHomeRecent {}
    }

    /**
     * Reloads the recent games, then calls onResult on the main thread, whatever the answer.
     */
    fun launchGetHomeRecent(onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = request {
                HomeRetrofit.service.getHomeRecent(isSensitive = Account.isShowSensitive)
            }
            if (response.isSucceed()) {
                recentGames = visibleGames(response.data?.data.orEmpty())
                refreshRecentAndPinGames()
            }
            withContext(Dispatchers.Main) { onResult() }
        }
    }

    /**
     * Posts the recent games with the pinned ones first.
     */
    fun refreshRecentAndPinGames() {
        val pins = pinnedGames()
        val games = recentGames.map { game -> game.copy().apply { isPined = packageName in pins } }
        recentAndPinLiveData.postValue(games.filter { it.isPined } + games.filter { !it.isPined })
    }

    fun pinOrUnpinGame(pkgName: String) {
        val pins = pinnedGames()
        savePins(if (pkgName in pins) pins - pkgName else pins + pkgName)
    }

    fun unPinGame(pkgName: String) {
        savePins(pinnedGames() - pkgName)
    }

    private fun pinnedGames(): List<String> =
        PersonalConfig.getString(KEY_PIN_GAMES, "").orEmpty().split(",").filter { it.isNotEmpty() }

    private fun savePins(pins: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            PersonalConfig.setString(KEY_PIN_GAMES, pins.joinToString(","))
            refreshRecentAndPinGames()
        }
    }

    /**
     * Reloads the recommended games each time the recent games change, as long as the user keeps
     * recommendations on.
     */
    fun observeHomeRecommendGames(owner: LifecycleOwner) {
        recentAndPinLiveData.observe(owner) { getHomeRecommend() }
        getHomeRecommend()
    }

    private fun getHomeRecommend() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!Account.isShowRecommend) {
                recommendGamesLiveData.postValue(emptyList())
                return@launch
            }
            val response = request {
                HomeRetrofit.service.getHomeRecommend(isSensitive = Account.isShowSensitive)
            }
            if (response.isSucceed()) {
                recommendGamesLiveData.postValue(visibleGames(response.data?.data.orEmpty()))
            }
        }
    }

    fun resetGameRecord(pkgName: String, onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = request {
                HomeRetrofit.service.resetGame(RequestResetGame().apply { packageName = pkgName })
            }
            Timber.d("resetGameRecord $pkgName: ${response.code}")
            withContext(Dispatchers.Main) { onResult() }
        }
    }

    /**
     * Asks web/ad for the game's start orientation; onResult gets null when the request fails.
     */
    fun getGameAd(game: String, onResult: (Int?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = request {
                HomeRetrofit.service.getGameAd(RequestGameAd().apply { gameName = game })
            }
            val orientation = if (response.isSucceed()) response.data?.initOrientation else null
            withContext(Dispatchers.Main) { onResult(orientation) }
        }
    }

    fun reportAnr(model: String, sdk: Int, board: String) {
        viewModelScope.launch(Dispatchers.IO) {
            request { HomeRetrofit.service.reportAnr(RequestReportAnr(model, sdk, board)) }
        }
    }

    /**
     * Thrown errors become failed responses; 40001 logs the user out and cancels the request.
     */
    private suspend fun <T> request(call: suspend () -> BaseResponse<T>?): BaseResponse<T> {
        val response = try {
            call() ?: ApiException.build(NullPointerException("empty response")).toResponse()
        } catch (e: Throwable) {
            e.printStackTrace()
            return ApiException.build(e).toResponse()
        }
        if (response.code == Constant.CODE_AUTH_INVALID) {
            withContext(Dispatchers.Main) { LoginUtil.onTokenInvalid() }
            currentCoroutineContext().cancel()
        }
        return response
    }

    companion object {
        /**
         * Games a user of this level may start: those whose minimum level is at most the user's
         * (every user has at least the basic level).
         */
        fun levelGames(games: List<ItemHomeGame>, level: Int): List<ItemHomeGame> =
            games.filter { it.minVipLevel <= maxOf(level, Account.PRODUCT_BASIC_LEVEL) }

        /**
         * Sensitive games are shown only when the user turned them on.
         */
        fun visibleGames(games: List<ItemHomeGame>): List<ItemHomeGame> =
            games.filter { !it.isSensitive || Account.isShowSensitive }
    }
}
