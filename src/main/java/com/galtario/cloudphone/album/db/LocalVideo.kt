package com.galtario.cloudphone.album.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A recorded clip in the local album: path is the mp4 under filesDir/playing/, game the name its
 * file starts with, date the recording time in epoch milliseconds. A path is kept once.
 */
@Entity(
    tableName = "local_video",
    indices = [Index("path", unique = true)]
)
class LocalVideo {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "path")
    var path = ""

    @ColumnInfo(name = "game")
    var game = ""

    @ColumnInfo(name = "date")
    var date: Long = 0
}
