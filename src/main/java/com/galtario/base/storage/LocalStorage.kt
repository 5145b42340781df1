/*
 * Stores key-value settings in MMKV when BaseMMKV provides an instance, and otherwise in a
 * Preferences DataStore. Every getter, setter and remover checks BaseMMKV.getMMKV() again on each
 * call to pick the backend, so init has to run first. Getters are plain functions that block the
 * calling thread on the DataStore path, while setters and removers are suspend functions. A
 * missing key or an absent backend gives back the caller's default.
 */
package com.galtario.base.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object LocalStorage {
    /**
     * MMKV is set up first, and the DataStore is created only if getMMKV() still returns null
     * afterwards, so this method sets up one backend.
     */
    fun init(context: Context) {
        BaseMMKV.init(context)
        if (BaseMMKV.getMMKV() == null) {
            DataStore.init(context)
        }
    }

    fun getString(key: String, defaultString: String?): String? {
        return if (BaseMMKV.getMMKV() == null) {
            // runBlocking holds the current thread until the DataStore flow emits its first
            // snapshot. If dataStore is null or the key is absent, the elvis returns
            // defaultString.
            runBlocking {
                return@runBlocking DataStore.dataStore?.data?.first()
                    ?.get(stringPreferencesKey(key)) ?: defaultString
            }
        } else {
            // Here the default goes straight into decodeString, while the typed getters below also
            // add an elvis fallback.
            BaseMMKV.getMMKV()?.decodeString(key, defaultString)
        }
    }

    suspend fun setString(key: String, value: String) {
        if (BaseMMKV.getMMKV() == null) {
            // DataStore keys are typed, so a value stored with setString is read back only by
            // getString, not by getInt under the same name. If dataStore is null, the write is
            // skipped without any error.
            DataStore.dataStore?.edit {
                it[stringPreferencesKey(key)] = value
            }
        } else {
            BaseMMKV.getMMKV()?.encode(key, value)
        }
    }

    suspend fun setInt(key: String, value: Int) {
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it[intPreferencesKey(key)] = value
            }
        } else {
            BaseMMKV.getMMKV()?.encode(key, value)
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return if (BaseMMKV.getMMKV() == null) {
            runBlocking {
                return@runBlocking DataStore.dataStore?.data?.first()
                    ?.get(intPreferencesKey(key)) ?: defaultValue
            }
        } else {
            // The elvis covers a null MMKV instance. For example, getInt("count", 5) with nothing
            // stored returns 5 from either backend.
            BaseMMKV.getMMKV()?.decodeInt(key, defaultValue) ?: defaultValue
        }
    }

    suspend fun setBoolean(key: String, value: Boolean) {
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it[booleanPreferencesKey(key)] = value
            }
        } else {
            BaseMMKV.getMMKV()?.encode(key, value)
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (BaseMMKV.getMMKV() == null) {
            runBlocking {
                return@runBlocking DataStore.dataStore?.data?.first()
                    ?.get(booleanPreferencesKey(key)) ?: defaultValue
            }
        } else {
            BaseMMKV.getMMKV()?.decodeBool(key, defaultValue) ?: defaultValue
        }
    }

    /**
     * 获取Long类型值
     * @param defaultValue 默认值
     * @return Long值，没取到就返回默认值
     */
    fun getLong(key: String, defaultValue: Long): Long {
        return if (BaseMMKV.getMMKV() == null) {
            runBlocking {
                return@runBlocking DataStore.dataStore?.data?.first()
                    ?.get(longPreferencesKey(key)) ?: defaultValue
            }
        } else {
            BaseMMKV.getMMKV()?.decodeLong(key, defaultValue) ?: defaultValue
        }
    }

    /**
     * 持久化Long类型值
     */
    suspend fun setLong(key: String, value: Long) {
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it[longPreferencesKey(key)] = value
            }
        } else {
            BaseMMKV.getMMKV()?.encode(key, value)
        }
    }

    suspend fun setFloat(key: String, value: Float) {
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it[floatPreferencesKey(key)] = value
            }
        } else {
            BaseMMKV.getMMKV()?.encode(key, value)
        }
    }

    /**
     * runBlocking can throw InterruptedException if the waiting thread is interrupted, and this
     * annotation declares that for Java callers.
     */
    @Throws(InterruptedException::class)
    fun getFloat(key: String, defaultValue: Float): Float {
        return if (BaseMMKV.getMMKV() == null) {
            runBlocking {
                return@runBlocking DataStore.dataStore?.data?.first()
                    ?.get(floatPreferencesKey(key)) ?: defaultValue
            }
        } else {
            BaseMMKV.getMMKV()?.decodeFloat(key, defaultValue) ?: defaultValue
        }
    }

    /**
     * 移除指定key持久化的值
     */
    suspend fun removeFloat(key: String) {
        // On the DataStore path only the float-typed entry with this name is removed, while MMKV
        // removes whatever is stored under the key.
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it.remove(floatPreferencesKey(key))
            }
        } else {
            BaseMMKV.getMMKV()?.remove(key)
        }
    }


    /**
     * This splits the same way as removeFloat: DataStore drops only the long-typed entry.
     */
    suspend fun removeLong(key: String) {
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it.remove(longPreferencesKey(key))
            }
        } else {
            BaseMMKV.getMMKV()?.remove(key)
        }
    }

    /**
     * DataStore drops only the boolean-typed entry, while MMKV drops the whole key.
     */
    suspend fun removeBoolean(key: String) {
        if (BaseMMKV.getMMKV() == null) {
            DataStore.dataStore?.edit {
                it.remove(booleanPreferencesKey(key))
            }
        } else {
            BaseMMKV.getMMKV()?.remove(key)
        }
    }

}
