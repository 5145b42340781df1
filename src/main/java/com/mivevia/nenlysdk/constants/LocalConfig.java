/*
 * Holds string key constants, one per local setting: shared context, latency, hardware video
 * encoding, cloud metrics sending, and front camera width, height and frame rate.
 */
package com.mivevia.nenlysdk.constants;

/**
 * Only static final String constants; nothing here reads or writes the values stored under these
 * keys.
 */
public class LocalConfig {


    public static final String KEY_IS_ENABLE_SHARED_CONTEXT = "key_is_enable_shared_context";
    // 是否允许latency
    public static final String KEY_IS_ENABLE_LATENCY = "key_is_enable_latency";
    // 是否允许webrtc视频使用硬编码 (编码)
    public static final String KEY_IS_USE_VIDEO_CODEC_HW_ACCELERATION = "key_is_send_video_codec_hw_acceleration";
    // 是否允许云端发送指标
    public static final String KEY_IS_SEND_METRICS = "key_is_send_metrics";
    // 前置摄像头宽度
    public static final String KEY_FRONT_VIDEO_WIDTH = "key_front_video_width";
    // 前置摄像头高度
    public static final String KEY_FRONT_VIDEO_HEIGHT = "key_front_video_height";
    // 前置摄像头fps
    public static final String KEY_FRONT_VIDEO_FPS = "key_front_video_fps";

}
