/*
 * Writes raw recorded audio from WebRTC's JavaAudioDeviceModule to a .pcm file in the app cache's
 * audio folder, doing all file work on its own HandlerThread. The constructor starts that thread
 * and queues a cleanup that deletes old files in the folder. Because the handler runs tasks in
 * order, the cleanup finishes before the first sample batch opens a new file. stop ends writing,
 * then closes the file and quits the thread.
 */
package com.mivevia.nenlysdk.mivevia;

import android.os.Handler;
import android.os.HandlerThread;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;
import com.mivevia.nenlysdk.utils.NLog;

import java.io.File;
import java.io.FileOutputStream;

import org.webrtc.audio.JavaAudioDeviceModule;

public class RecordAudioToFileController implements JavaAudioDeviceModule.SamplesReadyCallback {
    private static final String TAG = "RecordAudioToFileController";

    private final HandlerThread thread;
    private final Handler handler;
    /**
     * stop clears this on the caller's thread, so sample tasks still queued behind it return
     * without writing.
     */
    private boolean isRunning = true;
    private FileOutputStream fos;

    public RecordAudioToFileController() {
        thread = new HandlerThread("RecordAudioToFileControllerRenderThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        checkCacheAudioDir();
    }

    private void checkCacheAudioDir() {
        // Only plain files are removed; subfolders stay.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String cacheDir = MiveviaCloudGamingHelper.getHelper().getApplicationContext().getCacheDir().getPath();
                String absPath = cacheDir + "/audio/";
                try {
                    File file = new File(absPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        File[] listFiles = file.listFiles();
                        for (File f : listFiles) {
                            if (f.isFile()) {
                                f.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(final JavaAudioDeviceModule.AudioSamples audioSamples) {
        // Logged on each callback; the written bytes carry no header, so the format, channel count
        // and sample rate appear only in this log.
        NLog.i(TAG, "onWebRtcAudioRecordSamplesReady" +
                " format:" + audioSamples.getAudioFormat() +
                " channel:" + audioSamples.getChannelCount() + " sampleRate:" + audioSamples.getSampleRate());
        // Posting moves file I/O off the WebRTC audio thread and keeps batches in arrival order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleSamples(audioSamples);
            }
        });
    }

    public void stop() {
        isRunning = false;
        // Runs after every task already queued, so the file is flushed and closed after the last
        // accepted write, and then the thread is quit.
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseResources();
                thread.quit();
            }
        });
    }

    private void releaseResources() {
        try {
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFile() {
        try {
            // The file is named by the current time in milliseconds, e.g. 123456789.pcm.
            String session = System.currentTimeMillis() + "";
            String absPath = MiveviaCloudGamingHelper.getHelper().getApplicationContext().getCacheDir().getPath() + "/audio/" + session + ".pcm";
            fos = new FileOutputStream(absPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSamples(JavaAudioDeviceModule.AudioSamples audioSamples) {
        if (!isRunning) {
            return;
        }
        // The file opens lazily on the first batch and then stays open, so one controller writes a
        // single file; if opening fails, each later batch tries again.
        if (fos == null) {
            openFile();
        }
        if (fos == null) {
            NLog.e(TAG, "handleSamples fos is null");
            return;
        }
        try {
            byte[] data = audioSamples.getData();
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
