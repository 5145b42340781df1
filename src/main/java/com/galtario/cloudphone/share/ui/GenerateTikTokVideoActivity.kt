/*
 * Runs a two-step screen. Step 1 turns the recorded source mp4 into the per-user TikTok video
 * through TikTokVideoGenerator, then previews it, plays it and copies it to shared storage. Step 2
 * takes a TikTok link and a picked screenshot, uploads the picture to a presigned URL and submits
 * both through ShareVideoViewModel. showVideo, showPicture and showReviewState each redraw their
 * part from its own state: the file on disk, pictureUri, and the review path kept in
 * PersonalConfig. A successful submit stores that path, which keeps the submit button disabled on
 * every later resume while it stays set.
 */
package com.galtario.cloudphone.share.ui

import android.content.ContentValues
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.album.ui.SaveToLocalTipDialog
import com.galtario.cloudphone.databinding.ActivityGenerateTiktokVideoBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.share.manager.TikTokVideoGenerator
import com.galtario.cloudphone.share.viewmodel.ShareVideoViewModel
import com.galtario.cloudphone.video.TransferY4mToMp4
import com.galtario.cloudphone.view.LoadingDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Share a TikTok video for a reward: step 1 makes the video and saves it to the gallery, step 2
 * submits the TikTok link with a screenshot for manual review.
 */
class GenerateTikTokVideoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGenerateTiktokVideoBinding
    private val generator = TikTokVideoGenerator()
    /**
     * The screenshot chosen for step 2. Only showPicture sets it, and submit will not go on while
     * it is null.
     */
    private var pictureUri: Uri? = null
    /**
     * At most one player is kept. It is released before a new one is made, before the video is
     * deleted and in onDestroy.
     */
    private var player: MediaPlayer? = null

    /**
     * Registered as a property initializer, because result launchers must be registered before the
     * activity starts. A cancelled pick gives null and leaves the current picture in place.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            showPicture(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateTiktokVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvGenerate.setOnClickListener {
            generate()
        }
        binding.ivStartPlay.setOnClickListener {
            play()
        }
        binding.ivDownload.setOnClickListener {
            saveToGallery(File(generator.targetVideo(this)))
        }
        binding.ivDelete.setOnClickListener {
            // The player is released before the file is deleted; showVideo then finds no file and
            // brings back the generate button.
            DeleteShareVideoConfirmDialog.show(this).onConfirm = {
                player?.release()
                player = null
                generator.deleteAfterReward(this)
                showVideo()
            }
        }
        binding.viewPictureBg.setOnClickListener {
            pickPicture.launch("image/*")
        }
        binding.ivDeleteImg.setOnClickListener {
            showPicture(null)
        }
        binding.tvSubmit.setOnClickListener {
            submit()
        }
        // Sets the starting state: step 1 from the file on disk, step 2 with no picture.
        showVideo()
        showPicture(null)
    }

    override fun onResume() {
        super.onResume()
        // Reads the state again on every resume, so a review path set or cleared elsewhere shows
        // when the screen comes back.
        showReviewState()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    /**
     * Step 1: the generated video with its first frame, or the generate button while there is none.
     */
    private fun showVideo() {
        val video = File(generator.targetVideo(this))
        val exists = video.exists()
        binding.tvStep1Tip.setText(
            if (exists) R.string.have_generated_tiktok_video_step_1_tip
            else R.string.will_generate_tiktok_video_step_1_tip
        )
        binding.tvGenerate.show(!exists)
        binding.flVideoBg.show(exists)
        binding.ivDownload.show(exists)
        binding.ivDelete.show(exists)
        binding.tvTipDelete.show(exists)
        // With no video, only the tip, the generate button and the hidden actions change, and no
        // preview is loaded.
        if (!exists) return
        binding.ivStartPlay.show()
        binding.ivPreview.show()
        // Glide shows the video's first frame.
        Glide.with(this).load(video).into(binding.ivPreview)
    }

    private fun generate() {
        val transfer = TransferY4mToMp4()
        // The free-space check runs on the main thread before any other work, so a lack of space
        // stops generation with only a toast.
        if (!transfer.isSpaceAvailable(this)) {
            getString(R.string.tiktok_generate_activity_space_not_enough_tip).toast(this)
            return
        }
        lifecycleScope.launch {
            val hasSource = withContext(Dispatchers.IO) { transfer.isMp4VideoExist(this@GenerateTikTokVideoActivity) }
            if (!hasSource) {
                getString(R.string.video_need_play_more_time).toast(this@GenerateTikTokVideoActivity)
                return@launch
            }
            // composeGenerate catches its own copy errors and returns quietly when there is no
            // source, so whether the target file exists afterwards is the only sign of success.
            // showVideo runs either way.
            generator.composeGenerate(this@GenerateTikTokVideoActivity)
            if (!generator.isTargetVideoExist(this@GenerateTikTokVideoActivity)) {
                getString(R.string.generate_fail_due_to_unknown_reason).toast(this@GenerateTikTokVideoActivity)
            }
            showVideo()
        }
    }

    private fun play() {
        // Tapping play again releases the current player and starts over from the beginning.
        player?.release()
        // If any setup call throws, player is left null and nothing plays.
        player = try {
            MediaPlayer().apply {
                setDisplay(binding.videoView.holder)
                setDataSource(generator.targetVideo(this@GenerateTikTokVideoActivity))
                setOnPreparedListener {
                    binding.ivPreview.gone()
                    binding.ivStartPlay.gone()
                    it.start()
                }
                setOnCompletionListener {
                    binding.ivStartPlay.show()
                }
                // Preparing asynchronously keeps the main thread free. The preview and the play
                // button hide only once preparation succeeds, and the play button comes back when
                // playback completes.
                prepareAsync()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Copies the video into Movies/CloudMoon of the shared storage, from where it is posted on
     * TikTok.
     */
    private fun saveToGallery(video: File) {
        lifecycleScope.launch(Dispatchers.IO) {
            val values = ContentValues().apply {
                // The file name is the current time in milliseconds, so saves made at different
                // times get different names.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.mp4")
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // RELATIVE_PATH is set only on Android 10 (API 29) and later, where that column
                // exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/CloudMoon")
                }
            }
            try {
                // If the insert gives no uri, the save ends without showing the tip.
                val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@launch
                contentResolver.openOutputStream(uri)?.use { output ->
                    video.inputStream().use { it.copyTo(output) }
                }
            } catch (e: Exception) {
                Timber.e(e)
                return@launch
            }
            // The tip is shown on the main thread, and only when neither the insert nor the copy
            // threw.
            withContext(Dispatchers.Main) {
                SaveToLocalTipDialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * Step 2: the screenshot of the TikTok post, or the empty box to pick one.
     */
    private fun showPicture(uri: Uri?) {
        pictureUri = uri
        // ivAddPicture shows in both cases: it holds either the picked image or the add icon.
        binding.ivDeleteImg.show(uri != null)
        binding.ivAddPicture.show(uri == null)
        binding.tvUploadPictureTip.show(uri == null)
        if (uri != null) {
            Glide.with(this).load(uri).into(binding.ivAddPicture)
            binding.ivAddPicture.show()
        } else {
            // Clearing first stops a pending load of the old picture from replacing the icon.
            Glide.with(this).clear(binding.ivAddPicture)
            binding.ivAddPicture.setImageResource(R.drawable.icon_home_game_add_tip)
        }
    }

    private fun submit() {
        val link = binding.etVideoUrl.text?.toString()?.trim().orEmpty()
        // The checks run in order: first the link, with its error shown inline, then the
        // screenshot, with a toast. Nothing is sent until both pass.
        if (!isTikTokLink(link)) {
            binding.tvVideoUrlTip.text = getString(R.string.link_not_from_tiktok)
            binding.tvVideoUrlTip.show()
            return
        }
        binding.tvVideoUrlTip.gone()
        val picture = pictureUri
        if (picture == null) {
            getString(R.string.upload_tiktok_video_screenshot_tip).toast(this)
            return
        }
        val loading = LoadingDialog(this)
        loading.show()
        lifecycleScope.launch {
            val imgUrl = upload(picture)
            // shareTikTok is called only when the upload returned a URL. A failed upload and a
            // failed submit end in the same toast.
            val result = if (imgUrl == null) null else {
                getViewModel(ShareVideoViewModel::class.java).shareTikTok(imgUrl, link)
            }
            // The loading dialog closes before the result is checked, whether the submit succeeded
            // or failed.
            loading.dismiss()
            if (imgUrl == null || result?.isSucceed() != true) {
                getString(R.string.submit_video_fail).toast(this@GenerateTikTokVideoActivity)
                return@launch
            }
            // HomeActivity asks for the review state while this path is set.
            PersonalConfig.setString("MANUAL_REVIEW_IMG_PATH", imgUrl)
            PersonalConfig.setBoolean("KEY_CAN_SHOW_TIKTOK_SHARE_REVIEW_FAIL", true)
            getString(R.string.submission_successful).toast(this@GenerateTikTokVideoActivity)
            // Disables submit at once, because the stored path now marks a review as pending.
            showReviewState()
        }
    }

    /**
     * Puts the screenshot to the upload URL the backend signs, and gives that URL without its
     * query; null when either step fails.
     */
    private suspend fun upload(picture: Uri): String? {
        // The object name carries the current milliseconds, for example tiktok_1000.jpg at time
        // 1000.
        val response = getViewModel(ShareVideoViewModel::class.java)
            .preSign("tiktok_${System.currentTimeMillis()}.jpg")
        val url = response.data?.url
        if (!response.isSucceed() || url.isNullOrEmpty()) return null
        return withContext(Dispatchers.IO) {
            try {
                // The whole picture is read into memory. If the stream is null, the result is null
                // and nothing is uploaded.
                val bytes = contentResolver.openInputStream(picture)?.use { it.readBytes() } ?: return@withContext null
                val request = Request.Builder().url(url)
                    .put(bytes.toRequestBody("image/jpeg".toMediaType())).build()
                OkHttpClient().newCall(request).execute().use {
                    if (it.isSuccessful) url.substringBefore('?') else null
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    /**
     * While a submission waits for its review, the submit button gives way to the review tip.
     */
    private fun showReviewState() {
        // A null or empty path means no review is pending.
        val inReview = !PersonalConfig.getString("MANUAL_REVIEW_IMG_PATH").isNullOrEmpty()
        binding.tvSubmitTip.text = getString(
            if (inReview) R.string.video_under_manual_review else R.string.upload_tiktok_video_submit_tip
        )
        binding.tvSubmit.isEnabled = !inReview
        // Half alpha shows that the button is disabled.
        binding.tvSubmit.alpha = if (inReview) 0.5f else 1f
    }

    companion object {
        /**
         * A TikTok link is an http(s) URL on tiktok.com or one of its subdomains (www, vm, vt...).
         */
        fun isTikTokLink(link: String): Boolean {
            val uri = Uri.parse(link)
            val host = uri.host?.lowercase() ?: return false
            return (uri.scheme == "https" || uri.scheme == "http") &&
                (host == "tiktok.com" || host.endsWith(".tiktok.com"))
        }
    }
}
