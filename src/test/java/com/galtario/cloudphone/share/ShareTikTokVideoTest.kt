/*
 * Checks the TikTok video sharing flow, from the home screen's offer of a recorded video through
 * submission, manual review and the reward. setUp launches the app signed in, starts the
 * HomeActivity it opens, waits for the user info to turn TikTok sharing on, and writes a file
 * where TikTokVideoGenerator expects the recording. openGenerateVideo pauses and resumes home so
 * it shows ShareTikTokVideoTipDialog, then taps the dialog's video area and returns the screen it
 * opens. The tests then follow the state through the backend's stored review and
 * ShareVideoViewModel, or check that links are rejected locally.
 */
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
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AppDriver.waitFor
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.home.ui.ShareTikTokVideoTipDialog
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ShareTikTokVideoTest {
    private lateinit var backend: StandInBackend
    private lateinit var me: StandInBackend.Credentials
    /**
     * The application context is used for file paths and for building ShareVideoViewModel.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Controller of the launched home activity; the helpers pause and resume it.
     */
    private lateinit var home: ActivityController<out Activity>

    /** Starts the app signed in, as the launcher does, up to home; then a recording is made. */
    @Before
    fun setUp() {
        backend = StandInBackend.start()
        me = backend.createUser("Me")
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        AppDriver.storeLogin(me.uid, me.token)
        AppDriver.launch()
        // Waits up to 40 s until the intents started include one for HomeActivity, then starts the
        // last one.
        val opened = AppDriver.run(40) { it.any { intent -> intent.component?.className == HomeActivity::class.java.name } }
        home = AppDriver.start(opened.last())
        // The user info turns TikTok sharing on.
        AppDriver.run(10) { Account.isShowTikTokShare && Account.tiktokShareReward > 0 }
        // A recording was made into the video to share.
        File(TikTokVideoGenerator().targetVideo(app)).apply {
            // The parent folders may not exist yet, so they are created before the bytes are
            // written.
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(0, 0, 0, 8))
        }
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Comes back to home, which offers the recorded video, and taps the offer's button. */
    private fun openGenerateVideo(): GenerateTikTokVideoActivity {
        // Pausing and resuming home makes it look for the recording again and show the offer
        // dialog.
        home.pause().resume()
        val fm = (home.get() as HomeActivity).supportFragmentManager
        AppDriver.run(10) { fm.findFragmentByTag(ShareTikTokVideoTipDialog::class.java.name)?.view != null }
        // The dialog is found by its class name used as the tag.
        fm.findFragmentByTag(ShareTikTokVideoTipDialog::class.java.name)!!.requireView()
            .findViewById<View>(R.id.fl_view_video).performClick()
        // Waits until an activity starts, then reads it as the generate-video screen.
        AppDriver.run(5, follow = true) { it.isNotEmpty() }
        return AppLifeCycleManager.topActivity as GenerateTikTokVideoActivity
    }

    /**
     * Types the link and taps submit; callers check the tips and the backend afterwards.
     */
    private fun GenerateTikTokVideoActivity.submit(link: String) {
        findViewById<EditText>(R.id.et_video_url).setText(link)
        findViewById<View>(R.id.tv_submit).performClick()
    }

    @Test
    fun submitAVideoAndFollowItsReview() {
        val activity = openGenerateVideo()
        assertEquals(
            activity.getString(R.string.have_generated_tiktok_video_step_1_tip),
            activity.findViewById<TextView>(R.id.tv_step_1_tip).text.toString()
        )
        // The screenshot of the post comes from the picker.
        val shot = File(app.cacheDir, "post.jpg").apply { writeBytes("screenshot".toByteArray()) }
        activity.findViewById<View>(R.id.view_picture_bg).performClick()
        // The picker launch is captured and answered with the screenshot file's URI, as a chosen
        // image would be.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))

        val link = "https://www.tiktok.com/@player/video/7300000000000000001"
        activity.submit(link)
        val tip = activity.findViewById<TextView>(R.id.tv_submit_tip)
        // After submission the tip reads the manual-review text.
        waitFor { tip.text.toString() == activity.getString(R.string.video_under_manual_review) }
        val review = backend.user(me.uid)!!.reviews.single()
        assertEquals(link, review.tiktokUrl)
        val uploaded = OkHttpClient().newCall(Request.Builder().url(review.imgUrl).build()).execute()
        // The uploaded image, fetched from the review's URL, matches the screenshot's bytes
        // exactly.
        assertArrayEquals(shot.readBytes(), uploaded.body!!.bytes())

        // The home screen asks for the state on resume, and confirms the reward once approved.
        val viewModel = ShareVideoViewModel(app)
        // The first status read sees VIDEO_REVIEWING; the backend then moves the review to
        // VIDEO_REWARD, and the second read's callback confirms the reward by the status id.
        viewModel.shareTiktokStatus {}
        waitFor { viewModel.shareTiktokStatus.value == ShareTikTokStatus.VIDEO_REVIEWING }
        backend.moveReview(me.uid, ShareTikTokStatus.VIDEO_REWARD)
        viewModel.shareTiktokStatus { viewModel.confirmTiktokReward(it!!.id) }
        // The backend marks the review confirmed once confirmTiktokReward reaches it.
        waitFor { review.confirmed }
        assertEquals(ShareTikTokStatus.VIDEO_REWARD, viewModel.shareTiktokStatus.value)
        // Once rewarded, the submission is no longer followed.
        waitFor { PersonalConfig.getString("MANUAL_REVIEW_IMG_PATH").isNullOrEmpty() }
    }

    @Test
    fun aNewRecordingShowsTheMeDotBeforeAnyVideoWasOpened() {
        // Takes the view model that home itself uses, so the dot it sets is the one read here.
        val shareViewModel = (home.get() as HomeActivity).getViewModel<ShareVideoViewModel>()
        home.pause().resume()
        waitFor { shareViewModel.isMeShareTikTokDotShow.value == true }
    }

    @Test
    fun onlyATikTokLinkIsSubmitted() {
        val activity = openGenerateVideo()
        val tip = activity.findViewById<TextView>(R.id.tv_video_url_tip)
        // A different host, a lookalike host with tiktok.com at its front, and a link with no
        // scheme are all rejected; each link is the assertion message.
        for (link in listOf("https://www.youtube.com/watch?v=1", "https://tiktok.com.example.org/v/1", "tiktok.com/v/1")) {
            activity.submit(link)
            assertEquals(link, View.VISIBLE, tip.visibility)
            assertEquals(activity.getString(R.string.link_not_from_tiktok), tip.text.toString())
        }
        activity.submit("https://vm.tiktok.com/ZM8abcdef/")
        // A vm.tiktok.com short link clears the tip.
        assertEquals(View.GONE, tip.visibility)
        waitFor { true }
        // No call to any /share/ path was recorded in this test, including for the accepted link.
        assertFalse(backend.calls.any { it.contains("/share/") })
    }
}
