package org.webrtc;

import java.util.List;

/** This class is a wrapper layer between {@link WrappedNativeVideoDecoder} and
 * a native H.265 {@link VideoDecoder}
 * */
public class LibH265Decoder extends WrappedNativeVideoDecoder {
  private final VideoCodecInfo codecInfo;

  /** 构造方法
   * @param codecInfo info for decoder
   * */
  public LibH265Decoder(VideoCodecInfo codecInfo) {
    // Kept so that every createNativeVideoDecoder call hands the same codec info to native code.
    this.codecInfo = codecInfo;
  }

  /**
   * 创建C++端的VideoDecoder引用.
   *
   * @return C++端的VideoDecoder引用.
   * */
  @Override
  public long createNative(long webrtcEnvRef) {
    return createNativeVideoDecoder();
  }

  public long createNativeVideoDecoder() {
    // Each call asks native code for a new decoder built from the stored codec info.
    return nativeCreateDecoder(codecInfo);
  }

  /**
   * @return 是否支持 {@link LibH265Decoder} 解码器.
   * */
  static public native boolean nativeIsSupported();

  /**
   * @return {@link LibH265Decoder} 解码器支持的配置列表.
   * */
  static public native List<VideoCodecInfo> nativeSupportedProfiles();

  /**
   * 创建C++端的VideoDecoder引用.
   *
   * @param codecInfo info for decoder
   * @return C++端的VideoDecoder引用.
   * */
  static public native long nativeCreateDecoder(VideoCodecInfo codecInfo);
}
