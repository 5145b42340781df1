/*
 * A VideoCapturer that captures no real content. On start or format change it tells the observer
 * capture has started and pushes one blank I420 frame of the requested size. Frames arriving
 * through onFrame are only logged as errors. initialize must run first with a non-null observer,
 * because start, stop and format change all use the observer it stores. The four methods that
 * check state throw once dispose has run.
 */
package org.webrtc;

import android.content.Context;

import androidx.annotation.Nullable;

public class ScreenCapturerBaidu implements VideoCapturer, VideoSink {
  private static final String TAG = "ScreenCapturerBaidu";
  private boolean isDisposed;
  @Nullable
  private CapturerObserver capturerObserver;

  private void checkNotDisposed() {
    if (this.isDisposed) {
      throw new RuntimeException("capturer is disposed.");
    }
  }

  @Override
  public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
    this.checkNotDisposed();
    Logging.d(TAG, "Initialize");
    if (capturerObserver == null) {
      throw new RuntimeException("capturerObserver not set.");
    } else {
      this.capturerObserver = capturerObserver;
    }
  }

  @Override
  public synchronized void startCapture(int width, int height, int fps) {
    this.checkNotDisposed();
    Logging.d(TAG, "startCapture: " + width + " x " + height);
    capturerObserver.onCapturerStarted(true);
    deliverEmptyFrame(width, height);
  }

  @Override
  public synchronized void stopCapture() {
    this.checkNotDisposed();
    Logging.d(TAG, "stopCapture.");
    capturerObserver.onCapturerStopped();
  }

  @Override
  public synchronized void dispose() {
    // Only sets the flag; it sends no stop to the observer, and later checked calls throw.
    this.isDisposed = true;
  }

  @Override
  public synchronized void changeCaptureFormat(int width, int height, int fps) {
    this.checkNotDisposed();
    Logging.d(TAG, "ChangeCaptureFormat: " + width + " x " + height);
    // Stop followed by start lets the observer see a restart before the first frame at the new
    // size.
    capturerObserver.onCapturerStopped();
    capturerObserver.onCapturerStarted(true);
    deliverEmptyFrame(width, height);
  }

  // Gives an empty frame of the requested size to the observer, then releases it.
  private void deliverEmptyFrame(int width, int height) {
    // The buffer is I420 with rotation 0 and a nanoTime timestamp; release drops this method's
    // reference after the observer has received the frame.
    VideoFrame frame = new VideoFrame(JavaI420Buffer.allocate(width, height), 0, System.nanoTime());
    capturerObserver.onFrameCaptured(frame);
    frame.release();
  }

  @Override
  public void onFrame(VideoFrame frame) {
    Logging.e(TAG, "Unexpected onFrame call.");
  }

  @Override
  public boolean isScreencast() {
    return true;
  }
}
