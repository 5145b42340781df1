/*
 * Holds the list of recorded videos and keeps it in step with the playing folder under the app's
 * files directory. videos exposes the repository's LiveData, so the inserts and deletes made here
 * reach observers through it rather than through return values. loadVideos scans the folder and
 * inserts one record per file. deleteVideo removes a file and its record, then calls back on the
 * main thread. removeRecordVideos deletes only the files. All disk and repository work runs on the
 * IO dispatcher in viewModelScope, so it is cancelled when the model is cleared.
 */
package com.galtario.cloudphone.album.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.galtario.cloudphone.BaseApplication
import com.galtario.cloudphone.album.db.AlbumRepository
import com.galtario.cloudphone.album.db.LocalVideo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LocalVideoViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AlbumRepository(getApplication())

    val videos: LiveData<List<LocalVideo>> = repository.videos

    fun loadVideos() {
       viewModelScope.launch (Dispatchers.IO) {
           Timber.d("loadVideos")
           val filesDirPath = (getApplication<BaseApplication>()).filesDir.path
           val rootFile = File(filesDirPath + "/playing/")
           // listFiles returns null when the folder does not exist, and then nothing is inserted.
           val files = rootFile.listFiles()
           files?.forEach { file ->
               // File names start with the game name followed by "_"
               val game = file.name.split("_")[0]

               Timber.d("loadVideos file: ${file.path} game: $game")
               // For example, a file named racer_01.mp4 gives the game racer, and a name with no
               // underscore gives the whole name.
               repository.insert(LocalVideo().apply {
                   path = file.path
                   this.game = game
                   date = file.lastModified()
               })
           }
       }
    }

    fun getAllVideos(onResult: (List<LocalVideo>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun deleteVideo(video: LocalVideo, onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            File(video.path).delete()
            repository.delete(video)
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    fun removeRecordVideos() {
        viewModelScope.launch(Dispatchers.IO) {
             runCatching {
                 val filesDirPath = (getApplication<BaseApplication>()).filesDir.path
                 val rootFile = File(filesDirPath + "/playing/");
                 val files = rootFile.listFiles()
                 files?.forEach {
                     it.delete()
                 }
             }
        }
    }
}
