package com.galtario.cloudphone.home.db.gameplay

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any change to GamePlayRecord's columns needs a higher version here.
 */
@Database(version = 1, entities = [GamePlayRecord::class], exportSchema = false)
abstract class GamePlayDatabase : RoomDatabase() {

    abstract fun gamePlayRecordDao(): GamePlayRecordDao

}
