/*
 * Builds one Preferences DataStore kept in a file named local_pf in the app's files directory and
 * holds it in a nullable field. getDataStore returns null until init has run.
 */
package com.galtario.base.storage

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import okio.FileSystem
import okio.Path.Companion.toOkioPath

object DataStore {
    internal var dataStore: androidx.datastore.core.DataStore<Preferences>? = null

    fun getDataStore(): androidx.datastore.core.DataStore<Preferences>? {
        return dataStore
    }

    fun init(context: Context) {
        dataStore = DataStoreFactory.create(
            storage = OkioStorage(
                fileSystem = FileSystem.SYSTEM,
                serializer = PreferencesSerializer,
                producePath = {
                    val file = File(context.filesDir.absolutePath + "/local_pf")
                    file.absoluteFile.toOkioPath()
                }),
            corruptionHandler = ReplaceFileCorruptionHandler {
                // If the file cannot be read as preferences, its contents are replaced with an
                // empty set, so saved values are lost and the read does not fail.
                emptyPreferences()
            }
        )
    }
}
