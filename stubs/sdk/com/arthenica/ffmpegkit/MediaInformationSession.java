// Stand-in for FFmpegKit's MediaInformationSession (com.arthenica:ffmpeg-kit, not served).
package com.arthenica.ffmpegkit;

/**
 * Holds only a fixed return code and information; FFmpegKit's session also keeps logs and state.
 */
public class MediaInformationSession {

    private final ReturnCode returnCode;
    private final MediaInformation mediaInformation;

    public MediaInformationSession(ReturnCode returnCode, MediaInformation mediaInformation) {
        this.returnCode = returnCode;
        this.mediaInformation = mediaInformation;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Null when probing failed. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
