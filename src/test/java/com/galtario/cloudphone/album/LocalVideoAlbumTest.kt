/*
 * Opens the local video preview screen over two clip files written into the app's files/playing
 * folder, then deletes one through the confirm dialog. Each step waits on the pager's item count,
 * which the screen fills after loading. The test then checks which file is gone from disk.
 */
package com.galtario.cloudphone.album

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.galtario.cloudphone.AppDriver.waitFor
import com.galtario.cloudphone.R
import com.galtario.cloudphone.album.ui.DeleteVideoDialog
import com.galtario.cloudphone.album.ui.LocalVideoPreviewActivity
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalVideoAlbumTest {

    @Test
    fun deleteAClipFromTheAlbum() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Two clips the recording saved.
        val dir = File(app.filesDir, "playing").apply { mkdirs() }
        // The last-modified times fix the order: newer has the larger time. That makes it the clip
        // the album opens at, and so the one the delete targets.
        val older = File(dir, "Racing_1.mp4").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000) }
        val newer = File(dir, "Puzzle_2.mp4").apply { writeBytes(byteArrayOf(2)); setLastModified(2_000_000) }

        val activity = Robolectric.buildActivity(LocalVideoPreviewActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        // waitFor keeps running the main looper, so loading work that posts back to it can finish.
        // Asserting at once could see an empty adapter.
        waitFor { pager.adapter!!.itemCount == 2 }

        // The album opens at the newest clip; delete it and confirm.
        activity.findViewById<View>(R.id.iv_delete).performClick()
        // The dialog's view exists only after the fragment transaction runs on the looper, so the
        // wait comes before the cast and the view lookup.
        waitFor { activity.supportFragmentManager.findFragmentByTag("ConfirmDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ConfirmDialog") as DeleteVideoDialog
        // tv_right confirms the delete; after it the adapter must shrink from 2 to 1.
        dialog.requireView().findViewById<View>(R.id.tv_right).performClick()

        waitFor { pager.adapter!!.itemCount == 1 }
        // Checking both files shows that only the shown clip was removed and the other stayed.
        assertFalse(newer.exists())
        assertTrue(older.exists())
    }
}
