package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.constants.Constants
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.network.HomeRetrofit
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 特殊服务器: the games the server also runs on its rollback (PriviLin) server, and the ones the
 * user chose to play there. The choice is stored under KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST,
 * which BaseApplication reads back into Account.confirmRollbackGameList.
 */
class ChangeServerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * onResult runs on the main thread with the catalogue's games that have has_hm_rollback; a
     * failed request gives an empty list.
     */
    fun getServerRollbackGames(onResult: (List<ItemHomeGame>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = try {
                HomeRetrofit.service.getHomePopular(isSensitive = Account.isShowSensitive)
            } catch (t: Throwable) {
                t.printStackTrace()
                ApiException.build(t).toResponse()
            }
            if (response?.code == Constant.CODE_AUTH_INVALID) {
                withContext(Dispatchers.Main) { LoginUtil.onTokenInvalid() }
                return@launch
            }
            val games = if (response?.isSucceed() == true) {
                response.data?.data.orEmpty().filter { it.hasHmRollback }
            } else {
                emptyList()
            }
            withContext(Dispatchers.Main) { onResult(games) }
        }
    }

    fun addUserHmRollbackGame(pkgName: String, onDone: () -> Unit) {
        saveUserHmRollbackGames(userHmRollbackGames() + pkgName, onDone)
    }

    fun removeUserHmRollbackGame(pkgName: String, onDone: () -> Unit) {
        saveUserHmRollbackGames(userHmRollbackGames() - pkgName, onDone)
    }

    private fun saveUserHmRollbackGames(games: Set<String>, onDone: () -> Unit) {
        val list = games.joinToString(",")
        Account.confirmRollbackGameList = list
        viewModelScope.launch(Dispatchers.IO) {
            PersonalConfig.setString(Constants.KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST, list)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    companion object {
        /** The packages the user confirmed for the rollback server, one entry each. */
        fun userHmRollbackGames(): Set<String> =
            Account.confirmRollbackGameList.split(",").filter { it.isNotEmpty() }.toSet()
    }
}
