package org.webrtc;

import java.util.List;

/** This class is a wrapper layer between {@link WrappedNativeVideoEncoder}
 * and a native H.265 {@link VideoEncoder}
 * */
public class LibH265Encoder extends WrappedNativeVideoEncoder {
  private final VideoCodecInfo codecInfo;

  /** 构造方法
   * @param codecInfo info for encoder
   * */
  public LibH265Encoder(VideoCodecInfo codecInfo) {
    // Kept so that every createNativeVideoEncoder call hands the same codec info to native code.
    this.codecInfo = codecInfo;
  }

  // H265Encoder 是硬编码方式
  @Override
  public boolean isHardwareEncoder() {
    return true;
  }

  /**
   * @return C++端的VideoEncoder引用.
   * */
  @Override
  public long createNative(long webrtcEnvRef) {
    return createNativeVideoEncoder();
  }

  public long createNativeVideoEncoder() {
    return nativeCreateEncoder(codecInfo);
  }

  /**
   * 设置关键帧的间隔
   * @param cycle 关键帧间隔
   * */
  static public native void nativeSetKeyFrameCycle(Integer cycle);

  /**
   * @return 是否支持 {@link LibH265Encoder} 编码器.
   * */
  static public native boolean nativeIsSupported();

  /**
   * @return {@link LibH265Encoder} 编码器支持的配置列表.
   * */
  static public native List<VideoCodecInfo> nativeSupportedProfiles();

  static public native long nativeCreateEncoder(VideoCodecInfo info);

  /**
   * Static, so the key frame interval is not tied to any single encoder instance.
   */
  static public void setKeyFrameCycle(Integer cycle) {
    nativeSetKeyFrameCycle(cycle);
  }
}
