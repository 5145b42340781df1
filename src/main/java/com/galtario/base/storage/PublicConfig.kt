/*
 * Passes reads and writes to LocalStorage with the caller's key unchanged, so these entries are
 * not split by user as PersonalConfig's are. Writes and removals are suspend functions, while
 * reads are plain calls.
 */
package com.galtario.base.storage

object PublicConfig {
    suspend fun setString(key: String, value: String) = LocalStorage.setString(key, value)

    fun getString(key: String, defaultString: String? = null) =
        LocalStorage.getString(key, defaultString)

    suspend fun setBoolean(key: String, value: Boolean) = LocalStorage.setBoolean(key, value)

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        LocalStorage.getBoolean(key, defaultValue)

    suspend fun setLong(key: String, value: Long) = LocalStorage.setLong(key, value)

    suspend fun removeLong(key: String) = LocalStorage.removeLong(key)

    suspend fun setInt(key: String, value: Int) = LocalStorage.setInt(key, value)

    fun getInt(key: String, defaultValue: Int = 0) = LocalStorage.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0) = LocalStorage.getLong(key, defaultValue)
}
