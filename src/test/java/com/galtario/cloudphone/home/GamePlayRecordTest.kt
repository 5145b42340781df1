/*
 * Builds an in-memory Room play-record database and inserts the same date for two uids. It then
 * checks that a query for one uid returns only that uid's single row, so records are kept per user
 * and not merged by date.
 */
package com.galtario.cloudphone.home

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.galtario.cloudphone.home.db.gameplay.GamePlayDatabase
import com.galtario.cloudphone.home.db.gameplay.GamePlayRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The days each user played, as the play-record database keeps them. */
@RunWith(RobolectricTestRunner::class)
class GamePlayRecordTest {

    @Test
    fun twoUsersPlayingOnTheSameDayKeepTheirOwnRecords() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), GamePlayDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.gamePlayRecordDao()
        for (uid in listOf("u1", "u2")) {
            dao.insert(GamePlayRecord().apply { this.uid = uid; date = "2026-12-18" })
        }
        assertEquals(listOf("2026-12-18"), dao.getGamePlayRecord("u2")!!.map { it.date })
        db.close()
    }
}
