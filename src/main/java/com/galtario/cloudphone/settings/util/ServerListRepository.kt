/*
 * Builds the list of selectable servers by trying the network first, then a JSON copy stored in
 * PublicConfig, then CloudServer.fallbackList(). Each non-empty remote result is written to that
 * cache, so later calls without a working network get the last good list. Whichever list is
 * returned, the stored selected server id is checked against it and replaced when it is stale.
 */
package com.galtario.cloudphone.settings.util

import com.galtario.network.Constant
import com.google.gson.reflect.TypeToken
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.GsonUtil
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.home.model.ServerListResponse
import com.galtario.cloudphone.home.network.HomeRetrofit
import com.galtario.network.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import timber.log.Timber

object ServerListRepository {

    /**
     * With forceRefresh false the network is skipped. An empty remote result also drops through to
     * the cache and then to the fallback list.
     */
    suspend fun getServerList(forceRefresh: Boolean = true): List<ServerOption> {

        if (forceRefresh) {
            val remote = fetchRemoteServerList()
            if (remote.isNotEmpty()) {
                cacheServerList(remote)
                normalizeSelectedServerId(remote)
                return remote
            }
        }
        val cache = getCachedServerList()
        if (cache.isNotEmpty()) {
            normalizeSelectedServerId(cache)
            return cache
        }
        return CloudServer.fallbackList().also { normalizeSelectedServerId(it) }
    }

    private suspend fun fetchRemoteServerList(): List<ServerOption> {
        return try {
            val response: BaseResponse<ServerListResponse> = withContext(Dispatchers.IO) {
                val result: BaseResponse<ServerListResponse> = try {
                    HomeRetrofit.service.getServerList()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Failures of the request are turned into a response through ApiException
                    // instead of being thrown, so they go through the same success check as a
                    // normal reply.
                    return@withContext ApiException.build(e).toResponse()
                }
                // Token expired: notify login on the main thread and cancel this scope
                if (result.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // Cancelling here makes withContext end with a cancellation exception. The
                    // outer catch logs it and the call returns an empty list.
                    cancel()
                }
                result
            }
            if (!response.isSucceed()) {
                return emptyList()
            }
            response.data?.list?.mapNotNull { current ->
                val id = current.id
                val name = current.name.trim()
                // Drops entries with a non-positive id or a blank name. The cache reader applies
                // the same rule.
                if (id <= 0 || name.isEmpty()) null else ServerOption(id = id, name = name)
            }.orEmpty()
        } catch (throwable: Throwable) {
            Timber.e(throwable, "fetchRemoteServerList failed")
            emptyList()
        }
    }

    private fun getCachedServerList(): List<ServerOption> {
        // A missing value counts as having no cache.
        val raw = PublicConfig.getString("KEY_SELECT_SERVER_LIST_CACHE") ?: ""
        if (raw.isEmpty()) {
            return emptyList()
        }
        // Parse errors are logged and give an empty list, so getServerList moves on to the
        // fallback list.
        return runCatching {
            val type = object : TypeToken<List<ServerOption>>() {}.type
            GsonUtil.gson.fromJson<List<ServerOption>?>(raw, type).orEmpty()
        }.onFailure {
            Timber.e(it, "getCachedServerList parse failed")
        }.getOrDefault(emptyList()).filter { it.id > 0 && it.name.isNotBlank() }
    }

    private suspend fun cacheServerList(list: List<ServerOption>) {
        PublicConfig.setString(
            "KEY_SELECT_SERVER_LIST_CACHE",
            GsonUtil.toJson(list)
        )
    }

    /**
     * Leaves the stored id unchanged when it is unset (<= 0) or still in the list. Otherwise it
     * saves DEFAULT_SERVER_ID if that id is listed, or else the first entry. For example, with
     * stored id 5 and ids [2, 3] that do not include the default, 2 is saved. An empty list leaves
     * the stale id in place.
     */
    private suspend fun normalizeSelectedServerId(serverList: List<ServerOption>) {
        val cachedId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
        if (cachedId <= 0) {
            return
        }

        val selected = serverList.firstOrNull { it.id == cachedId }
        if (selected != null) {
            return
        }

        // Prefer the default server, otherwise the first server in the list
        val fallbackId = serverList.firstOrNull { it.id == CloudServer.DEFAULT_SERVER_ID }?.id
            ?: serverList.firstOrNull()?.id
            ?: 0

        if (fallbackId > 0) {
            PublicConfig.setInt("KEY_SELECT_SERVER_ID", fallbackId)
        }
    }
}
