/*
 * Shows the album's local videos in a full-screen pager, opened at the clip whose id came with the
 * launching intent. The view model's video list feeds the adapter, and each page change puts that
 * clip's date in the title. The toolbar buttons go back, save the current clip to the shared
 * gallery, or delete it after confirmation. Below Android 10, saving first requests storage
 * permissions and keeps the file path in a field until the permission result arrives. Gallery
 * writes run on an IO coroutine, which inserts a MediaStore row and then copies the file's bytes
 * into it.
 */
package com.galtario.cloudphone.album.ui

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.album.viewmodel.LocalVideoViewModel
import com.galtario.cloudphone.databinding.ActivityLocalVideoPreviewBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.stats.Stats
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onRequestPermissionsResult matches this request code and ignores all others.
 */
private const val PERMISSION_REQUEST_CODE = 10

class LocalVideoPreviewActivity: AppCompatActivity() {

    /**
     * Path of the clip waiting for storage permission; it is set just before the request and read
     * when the result arrives.
     */
    private var path = ""

    private lateinit var binding: ActivityLocalVideoPreviewBinding

    /**
     * Set once the pager has been positioned, so later list updates, such as after a delete, leave
     * the current page where it is.
     */
    private var changePosition = false

    /**
     * Read from the launching intent each time; it is -1 when the extra is absent.
     */
    private val id: Long
        get() = intent.getLongExtra(KEY_ID, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val adapter = VideoPreviewAdapter(this)

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        // The album's clips fill the pager; the first non-empty list opens at the clip of id.
        val viewModel = getViewModel(LocalVideoViewModel::class.java)
        viewModel.videos.observe(this) { videos ->
            adapter.data = videos
            if (!changePosition && videos.isNotEmpty()) {
                changePosition = true
                // When no clip matches, indexOfFirst gives -1 and coerceAtLeast turns it into 0,
                // so a missing id opens the first clip.
                binding.viewPager.setCurrentItem(videos.indexOfFirst { it.id == id }.coerceAtLeast(0), false)
            }
        }
        viewModel.loadVideos()
        // 判断是否为RTL语言布局（包括阿拉伯语等）
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // 水平翻转处理（根据场景选择）
            binding.ivBack.scaleX = -1f // 对称缩放
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                Stats.logEvent(this@LocalVideoPreviewActivity, "video_watch")
                try {
                    // A position past the end of the list throws here and is caught, leaving the
                    // previous title; the clip's date is read as epoch milliseconds and shown to
                    // the minute.
                    adapter.data?.get(position)?.run {
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        val date = Date(this.date)
                        binding.tvTitle.text = sdf.format(date)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        val activity = this
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivDownload.setOnClickListener {
            // The clip is taken from the page showing when the button is clicked.
            val currentItem = binding.viewPager.currentItem
            val video = adapter.data?.getOrNull(currentItem)
            // Below Android 10, both read and write permission must be held. If either is missing,
            // the path is stored and saving continues in onRequestPermissionsResult; otherwise
            // saving starts at once.
            if (video == null) {
                "Video not found".toast(this)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                path = video.path
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_REQUEST_CODE
                )
            } else {
                val sourceFile = File(video.path)
                saveVideoToGallery(this, sourceFile, File(video.path).name, "")
            }
            // Logged for every click, whether or not saving starts.
            Stats.logEvent(this, "video_download")
        }

        binding.ivDelete.setOnClickListener {
            DeleteVideoDialog.show(activity) {
                // The position is read when the user confirms, not when the delete button was
                // tapped.
                val currentItem = binding.viewPager.currentItem
                val video = adapter.data?.getOrNull(currentItem)
                if (video != null) {
                    activity.getViewModel(LocalVideoViewModel::class.java).deleteVideo(video) {

                    }
                }
            }
            Stats.logEvent(activity, "video_delete")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar is black whenever this screen is in front.
        window?.statusBarColor = Color.BLACK
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the adapter free what it holds; the type check skips any other adapter.
        val adapter = binding.viewPager.adapter
        if (adapter is VideoPreviewAdapter) {
            adapter.release()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The grant state is read again from the system instead of from grantResults, so both
            // permissions must be held before the stored path is saved.
            PERMISSION_REQUEST_CODE -> {
                // 检查权限请求结果
                val readPermission = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                val writePermission = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED) {
                    // 权限已授予，继续保存视频
                    saveVideoToGallery(this, File(path), File(path).name, "")
                    Stats.logEvent(this, "video_download_allow_permission")
                } else {
                    // 权限被拒绝
                    Stats.logEvent(this, "video_download_refuse_permission")
                }
            }
        }
    }

    private fun saveVideoToGallery(context: Context, videoFile: File, title: String, description: String) {
        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Video.Media.TITLE, title)
                put(MediaStore.Video.Media.DESCRIPTION, description)
                // The gallery name is the current time in milliseconds plus .mp4, for example
                // 1234567890123.mp4, whatever the title is.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.mp4") // 可自定义文件名
                put(MediaStore.MediaColumns.MIME_TYPE, getVideoMimeType(videoFile))
            }
            try {
                // From Android 10, RELATIVE_PATH places the row in a subfolder of Movies; older
                // versions insert without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ 使用 MediaStore API
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/CloudMoon")
                    saveVideoToGalleryQ(context, videoFile, contentValues)
                } else {
                    // Android 10 以下兼容方案
                    saveVideoToGalleryLegacy(context, videoFile, contentValues)
                }
            } catch (e: Exception) {
                // Any failure from the insert or the copy ends up here and ends the coroutine
                // without showing the tip.
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The tip is shown on the main thread, only after the save branch returns without
                // throwing.
                SaveToLocalTipDialog.show(supportFragmentManager)
            }
        }
    }

    // 获取视频MIME类型
    private fun getVideoMimeType(videoFile: File): String {
        // For /x/clip.mp4 the extension is mp4, which maps to video/mp4; an unknown or missing
        // extension also falls back to video/mp4.
        val extension = MimeTypeMap.getFileExtensionFromUrl(videoFile.path)
        val map = MimeTypeMap.getSingleton()
        return map.getMimeTypeFromExtension(extension) ?: "video/mp4"
    }

    // Android 10+ 使用 MediaStore API保存视频
    private fun saveVideoToGalleryQ(
        context: Context,
        videoFile: File,
        contentValues: ContentValues
    ) {
        val resolver = context.contentResolver
        // insert returns null when no row is created, and then nothing is copied.
        val uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)

        uri?.let { videoUri -> copyVideo(resolver, videoUri, videoFile) }
    }

    // Android 10 以下兼容方案
    private fun saveVideoToGalleryLegacy(
        context: Context,
        videoFile: File,
        contentValues: ContentValues
    ) {
        val resolver = context.contentResolver

        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let { videoUri -> copyVideo(resolver, videoUri, videoFile) }
    }

    // 复制视频文件到目标位置; use closes both streams, and a failed copy deletes the new gallery row.
    private fun copyVideo(resolver: ContentResolver, videoUri: Uri, videoFile: File) {
        try {
            resolver.openOutputStream(videoUri)?.use { outputStream ->
                FileInputStream(videoFile).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (e: Exception) {
            resolver.delete(videoUri, null, null)
            // Rethrown so that saveVideoToGallery's catch skips the success tip.
            throw e
        }
    }

    companion object {
        private const val KEY_ID = "KEY_ID"

        /**
         * Only the id is passed, and the list is loaded again by the view model in onCreate.
         */
        fun start(activity: FragmentActivity, id: Long) {
            val intent = Intent(activity, LocalVideoPreviewActivity::class.java)
            intent.putExtra(KEY_ID, id)
            activity.startActivity(intent)
        }
    }
}
