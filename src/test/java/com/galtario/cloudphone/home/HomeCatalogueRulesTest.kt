/*
 * Plain JVM tests of three static filters over ItemHomeGame lists. HomeViewModel.levelGames
 * filters by minimum plan level, HomeViewModel.visibleGames by the two sensitive-content switches
 * on Account, and SearchGameAdapter.matchGames by title. The Account switches are global state, so
 * they are reset after every test.
 */
package com.galtario.cloudphone.home

import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.ui.adapter.SearchGameAdapter
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the home catalogue rests on: what a level may start, when sensitive games show, and
 * how search matches a title.
 */
class HomeCatalogueRulesTest {

    /**
     * The title defaults to the package name, the level to 1 and sensitive to false, so each case
     * sets only what it checks.
     */
    private fun game(pkg: String, title: String = pkg, level: Int = 1, sensitive: Boolean = false) =
        ItemHomeGame().apply {
            packageName = pkg
            this.title = title
            minVipLevel = level
            isSensitive = sensitive
        }

    private val games = listOf(game("basic"), game("premium", level = 2), game("pro", level = 3))

    @After
    fun tearDown() {
        // Both flags live on the Account object and outlast a test, so resetting them keeps the
        // result independent of test order.
        Account.isConfigShowSensitive = false
        Account.isShowSensitive = false
    }

    @Test
    fun levelKeepsGamesUpToTheUsersLevel() {
        assertEquals(listOf("basic"), HomeViewModel.levelGames(games, 1).map { it.packageName })
        assertEquals(listOf("basic", "premium"), HomeViewModel.levelGames(games, 2).map { it.packageName })
        assertEquals(3, HomeViewModel.levelGames(games, 3).size)
        // A user without a plan level yet still has the basic games.
        assertEquals(listOf("basic"), HomeViewModel.levelGames(games, 0).map { it.packageName })
    }

    @Test
    fun sensitiveGamesNeedTheServerSwitchAndTheUsersChoice() {
        val list = listOf(game("a"), game("b", sensitive = true))
        // Game b stays hidden while only isShowSensitive is true and shows once
        // isConfigShowSensitive is also true, so both flags must hold.
        assertEquals(listOf("a"), HomeViewModel.visibleGames(list).map { it.packageName })
        Account.isShowSensitive = true
        assertEquals(listOf("a"), HomeViewModel.visibleGames(list).map { it.packageName })
        Account.isConfigShowSensitive = true
        assertEquals(listOf("a", "b"), HomeViewModel.visibleGames(list).map { it.packageName })
    }

    @Test
    fun searchMatchesTitlesIgnoringCaseAndBlanks() {
        val list = listOf(game("p1", "Pixel Racer"), game("p2", "Space Pixel"), game("p3", "Chess"))
        // The query is trimmed and matched without regard to case anywhere in the title, so "
        // pIXel " finds both "Pixel Racer" and "Space Pixel". A blank query matches nothing.
        assertEquals(listOf("p1", "p2"), SearchGameAdapter.matchGames(list, "  pIXel ").map { it.packageName })
        assertEquals(emptyList<ItemHomeGame>(), SearchGameAdapter.matchGames(list, "golf"))
        assertEquals(emptyList<ItemHomeGame>(), SearchGameAdapter.matchGames(list, "   "))
    }
}
