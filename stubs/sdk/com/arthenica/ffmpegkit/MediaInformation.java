// Stand-in for FFmpegKit's MediaInformation (com.arthenica:ffmpeg-kit, not served): the duration only.
package com.arthenica.ffmpegkit;

public class MediaInformation {

    private final String duration;

    public MediaInformation(String duration) {
        this.duration = duration;
    }

    /** Duration in seconds, as text. */
    public String getDuration() {
        return duration;
    }
}
