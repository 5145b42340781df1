package com.galtario.cloudphone.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galtario.backend.StandInBackend
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.AppDriver.waitFor
import com.galtario.cloudphone.R
import com.galtario.cloudphone.share.manager.TikTokVideoGenerator
import com.galtario.cloudphone.share.model.ShareTikTokStatus
import com.galtario.cloudphone.share.ui.GenerateTikTokVideoActivity
import com.galtario.cloudphone.share.viewmodel.ShareVideoViewModel
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTikTokVideoTest {
    private lateinit var backend: StandInBackend
    private lateinit var me: StandInBackend.Credentials
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        me = backend.createUser("Me")
        signIn(backend, me)
        // A recording was made into the video to share.
        File(TikTokVideoGenerator().targetVideo(app)).apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(0, 0, 0, 8))
        }
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun GenerateTikTokVideoActivity.submit(link: String) {
        findViewById<EditText>(R.id.et_video_url).setText(link)
        findViewById<View>(R.id.tv_submit).performClick()
    }

    @Test
    fun submitAVideoAndFollowItsReview() {
        val activity = Robolectric.buildActivity(GenerateTikTokVideoActivity::class.java).setup().get()
        assertEquals(
            activity.getString(R.string.have_generated_tiktok_video_step_1_tip),
            activity.findViewById<TextView>(R.id.tv_step_1_tip).text.toString()
        )
        // The screenshot of the post comes from the picker.
        val shot = File(app.cacheDir, "post.jpg").apply { writeBytes("screenshot".toByteArray()) }
        activity.findViewById<View>(R.id.view_picture_bg).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))

        val link = "https://www.tiktok.com/@player/video/7300000000000000001"
        activity.submit(link)
        val tip = activity.findViewById<TextView>(R.id.tv_submit_tip)
        waitFor { tip.text.toString() == activity.getString(R.string.video_under_manual_review) }
        val review = backend.user(me.uid)!!.reviews.single()
        assertEquals(link, review.tiktokUrl)
        val uploaded = OkHttpClient().newCall(Request.Builder().url(review.imgUrl).build()).execute()
        assertArrayEquals(shot.readBytes(), uploaded.body!!.bytes())

        // The home screen asks for the state on resume, and confirms the reward once approved.
        val viewModel = ShareVideoViewModel(app)
        viewModel.shareTiktokStatus {}
        waitFor { viewModel.shareTiktokStatus.value == ShareTikTokStatus.VIDEO_REVIEWING }
        backend.moveReview(me.uid, ShareTikTokStatus.VIDEO_REWARD)
        viewModel.shareTiktokStatus { viewModel.confirmTiktokReward(it!!.id) }
        waitFor { review.confirmed }
        assertEquals(ShareTikTokStatus.VIDEO_REWARD, viewModel.shareTiktokStatus.value)
        // Once rewarded, the submission is no longer followed.
        waitFor { PersonalConfig.getString("MANUAL_REVIEW_IMG_PATH").isNullOrEmpty() }
    }

    @Test
    fun onlyATikTokLinkIsSubmitted() {
        val activity = Robolectric.buildActivity(GenerateTikTokVideoActivity::class.java).setup().get()
        val tip = activity.findViewById<TextView>(R.id.tv_video_url_tip)
        for (link in listOf("https://www.youtube.com/watch?v=1", "https://tiktok.com.example.org/v/1", "tiktok.com/v/1")) {
            activity.submit(link)
            assertEquals(link, View.VISIBLE, tip.visibility)
            assertEquals(activity.getString(R.string.link_not_from_tiktok), tip.text.toString())
        }
        activity.submit("https://vm.tiktok.com/ZM8abcdef/")
        assertEquals(View.GONE, tip.visibility)
        waitFor { true }
        assertFalse(backend.calls.any { it.contains("/share/") })
    }
}
