package com.galtario.cloudphone.album.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Any change to LocalVideo's columns needs a higher version here.
 */
@Database(version = 1, entities = [LocalVideo::class], exportSchema = false)
abstract class AlbumDatabase : RoomDatabase() {

    abstract fun localVideoDao(): LocalVideoDao

    companion object {
        @Volatile
        private var instance: AlbumDatabase? = null

        /**
         * One database per process, so every repository sees the others' changes.
         */
        fun get(context: Context): AlbumDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext, AlbumDatabase::class.java, "album.db"
            ).build().also { instance = it }
        }
    }
}
