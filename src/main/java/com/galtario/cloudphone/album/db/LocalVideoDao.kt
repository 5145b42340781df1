package com.galtario.cloudphone.album.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocalVideoDao {
    /**
     * A path already in the album is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(video: LocalVideo)

    @Delete
    fun delete(video: LocalVideo)

    /**
     * Newest first; Room posts a new list after every insert or delete.
     */
    @Query("select * from local_video order by date desc")
    fun getAll(): LiveData<List<LocalVideo>>
}
