package com.galtario.cloudphone.home.db.gameplay

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface GamePlayRecordDao {
    /**
     * The default conflict strategy aborts, so inserting a user's date twice throws.
     */
    @Insert
    fun insert(gamePlayRecord: GamePlayRecord)

    /**
     * date is text, so the order is lexicographic; at most three rows are returned.
     */
    @Query("select * from game_play_record where uid = :uid Order by date desc limit 3")
    fun getGamePlayRecord(uid: String): List<GamePlayRecord>?
}
