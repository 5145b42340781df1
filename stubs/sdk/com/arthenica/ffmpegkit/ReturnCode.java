// Stand-in for FFmpegKit's ReturnCode (com.arthenica:ffmpeg-kit, not served).
package com.arthenica.ffmpegkit;

/**
 * Only SUCCESS is defined here, unlike FFmpegKit, which also has CANCEL.
 */
public class ReturnCode {

    public static final int SUCCESS = 0;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }
}
