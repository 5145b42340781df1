package com.galtario.cloudphone.home.db.gameplay

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any change to GamePlayRecord's columns or indices needs a higher version here.
 */
@Database(version = 2, entities = [GamePlayRecord::class], exportSchema = false)
abstract class GamePlayDatabase : RoomDatabase() {

    abstract fun gamePlayRecordDao(): GamePlayRecordDao

}
