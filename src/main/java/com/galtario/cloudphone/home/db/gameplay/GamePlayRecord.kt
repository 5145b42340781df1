package com.galtario.cloudphone.home.db.gameplay

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index is on uid and date, so a user has one row a date.
 */
@Entity(
    tableName = "game_play_record",
    indices = [Index("uid", "date", unique = true)]
)
class GamePlayRecord {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "uid")
    var uid = ""

    @ColumnInfo(name = "date")
    var date = ""

    override fun toString(): String {
        return "GamePlayRecord(id=$id, uid='$uid', date='$date')"
    }
}
