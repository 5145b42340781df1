/*
 * Decides whether to show the review dialog for the game played last, using values kept in
 * PersonalConfig. check() takes the popular-games list from the activity's HomeViewModel and waits
 * for it once if it is not loaded yet. showReview then reads the last played package, its reviewed
 * flag, its play time and its prompt count on the IO dispatcher. The dialog is added on the main
 * thread once at each of the 2, 4 and 6 hour thresholds. The stored count moves 0→1→2→3, so each
 * stage fires only once per package.
 */
package com.galtario.cloudphone.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.observeOnlyOnce
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.ui.GameReviewDialog
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GameReviewChecker(val activity: FragmentActivity) {

    fun check() {
        val value = activity.getViewModel(HomeViewModel::class.java).popularGamesLiveData.value
        // When the list is not loaded yet, the check waits until the LiveData delivers it.
        if (value == null) {
            activity.getViewModel(HomeViewModel::class.java).popularGamesLiveData.observeOnlyOnce(activity) {
                showReview(it!!)
            }
        } else {
            showReview(value)
        }
    }

    // 游戏时长达到2、4、6小时时各弹出一次评价框
    private fun showReview(popularGames: List<ItemHomeGame>) {
        // PersonalConfig is read off the main thread, and lifecycleScope cancels this job when the
        // activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val lastPlayGamePackageName =
                PersonalConfig.getString("KEY_LAST_PLAY_GAME") ?: return@launch
            val isReviewed =
                PersonalConfig.getBoolean("KEY_PLAY_GAME_REVIEWED_${lastPlayGamePackageName}")
            if (isReviewed) {
                return@launch  // 已经评价过游戏,用户已评价过该游戏，不再显示评分框
            }
            val game =
                findGame(popularGames, lastPlayGamePackageName) ?: return@launch
            // 2.通过配置信息获取游戏的时长，弹出鼓励框的次数
            val playTime = PersonalConfig.getLong("KEY_GAME_PLAY_TIME_${lastPlayGamePackageName}")
            val showCount = PersonalConfig.getInt("KEY_GAME_REVIEW_SHOW_COUNT_${lastPlayGamePackageName}")
            Timber.d("show review packageName:${lastPlayGamePackageName} playTime:${playTime} showCount:${showCount}")

            // playTime is compared in seconds: 2 h = 7200. Example: with playTime 15000 and
            // showCount 1, the 4 h check (14400) passes and shows the second prompt. With
            // showCount 0, only the first prompt shows, so a long session still moves one stage
            // per check.
            if (playTime >= 2 * 60 * 60 && showCount == 0) {
                //  2小时的第一次提醒
                PersonalConfig.setInt("KEY_GAME_REVIEW_SHOW_COUNT_${lastPlayGamePackageName}", 1)
                // The count is saved before this switch, so the stage counts as used even if the
                // dialog is never added.
                withContext(Dispatchers.Main) {
                    val reviewDialog = GameReviewDialog.newInstance(game.icon, game.title, lastPlayGamePackageName)
                    activity.addFragment(reviewDialog, GameReviewDialog::class.java.name)
                }
            } else if (playTime >= 4 * 60 * 60 && showCount == 1) {
                //  4小时的第二次提醒
                PersonalConfig.setInt("KEY_GAME_REVIEW_SHOW_COUNT_${lastPlayGamePackageName}", 2)
                withContext(Dispatchers.Main) {
                    val reviewDialog = GameReviewDialog.newInstance(game.icon, game.title, lastPlayGamePackageName)
                    activity.addFragment(reviewDialog, GameReviewDialog::class.java.name)
                }
            } else if (playTime >= 6 * 60 * 60 && showCount == 2) {
                //  6小时的最后一次提醒
                PersonalConfig.setInt("KEY_GAME_REVIEW_SHOW_COUNT_${lastPlayGamePackageName}", 3)
                withContext(Dispatchers.Main) {
                    val reviewDialog = GameReviewDialog.newInstance(game.icon, game.title, lastPlayGamePackageName)
                    activity.addFragment(reviewDialog, GameReviewDialog::class.java.name)
                }
            } else {
                // Play time is below the next threshold, or all three prompts have been used
                // (count 3).
                return@launch
            }
        }
    }

    /**
     * Linear search that returns the first game whose package matches, or null for a null or empty
     * name or when there is no match.
     */
    private fun findGame(games: List<ItemHomeGame>, packageName: String?): ItemHomeGame? {
        if (packageName.isNullOrEmpty()) {
            return null
        }

        for (game in games) {
            if (game.packageName == packageName) {
                return game
            }
        }
        return null
    }

}
