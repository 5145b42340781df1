package com.galtario.cloudphone.album.db

import android.content.Context
import androidx.lifecycle.LiveData

/**
 * The album's clips; insert and delete touch the database, so call them off the main thread.
 */
class AlbumRepository(context: Context) {
    private val dao = AlbumDatabase.get(context).localVideoDao()

    val videos: LiveData<List<LocalVideo>> = dao.getAll()

    fun insert(video: LocalVideo) = dao.insert(video)

    fun delete(video: LocalVideo) = dao.delete(video)
}
