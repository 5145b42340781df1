/*
 * Stores settings per user by prefixing each key with a uid before passing the call to
 * LocalStorage. When no uid is known, it uses the bare key. init loads the uid from the key_uid
 * entry, and setUid sets it directly. setUid keeps the uid only in memory and does not write it
 * back to key_uid.
 */
package com.galtario.base.storage

object PersonalConfig {
    private var uid: String? = null

    fun init() {
        uid = LocalStorage.getString("key_uid", null)
    }

    fun uidKey(key: String): String {
        // With uid "42" and key "theme", the stored key is "42_theme". A null or empty uid leaves
        // just "theme", so values saved before a uid exists are not found once one is set.
        return if (uid.isNullOrEmpty()) {
            key
        } else {
            "${uid}_$key"
        }
    }

    fun setUid(uid: String) {
        this.uid = uid
    }

    suspend fun setString(key: String, value: String) = LocalStorage.setString(uidKey(key), value)

    fun getString(key: String, defaultString: String? = null) =
        LocalStorage.getString(uidKey(key), defaultString)

    suspend fun setInt(key: String, value: Int) = LocalStorage.setInt(uidKey(key), value)

    fun getInt(key: String, defaultValue: Int = 0) = LocalStorage.getInt(uidKey(key), defaultValue)

    suspend fun setBoolean(key: String, value: Boolean) =
        LocalStorage.setBoolean(uidKey(key), value)

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        LocalStorage.getBoolean(uidKey(key), defaultValue)

    fun getLong(key: String, defaultValue: Long = 0) = LocalStorage.getLong(uidKey(key), defaultValue)

    suspend fun setLong(key: String, value: Long) = LocalStorage.setLong(uidKey(key), value)

    suspend fun setFloat(key: String, value: Float) = LocalStorage.setFloat(uidKey(key), value)

    @Throws(InterruptedException::class)
    fun getFloat(key: String, defaultValue: Float) =
        LocalStorage.getFloat(uidKey(key), defaultValue)

    suspend fun removeFloat(key: String) = LocalStorage.removeFloat(uidKey(key))

    suspend fun removeLong(key: String) = LocalStorage.removeLong(uidKey(key))

    suspend fun removeBoolean(key: String) = LocalStorage.removeBoolean(uidKey(key))
}
