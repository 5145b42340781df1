// Stand-in for FFmpegKit's FFprobeKit (com.arthenica:ffmpeg-kit, not served): reads an MP4's duration from its mvhd box.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class FFprobeKit {

    /**
     * Return code 0 with the duration in seconds for an MP4 (ISO BMFF) file whose moov box holds
     * an mvhd box; return code 1 and no information otherwise.
     */
    public static MediaInformationSession getMediaInformation(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long[] moov = findBox(file, 0, file.length(), "moov");
            long[] mvhd = moov == null ? null : findBox(file, moov[0], moov[1], "mvhd");
            if (mvhd != null) {
                file.seek(mvhd[0]);
                int version = file.readUnsignedByte();
                file.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = file.readInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? file.readLong() : file.readInt() & 0xFFFFFFFFL;
                if (timescale > 0) {
                    String seconds = String.format(Locale.US, "%.6f", (double) duration / timescale);
                    return new MediaInformationSession(new ReturnCode(ReturnCode.SUCCESS), new MediaInformation(seconds));
                }
            }
        } catch (IOException e) {
            // Unreadable or truncated: reported as a failure below.
        }
        return new MediaInformationSession(new ReturnCode(1), null);
    }

    /** Start and end of the payload of the first box of that type in [start, end), or null. */
    private static long[] findBox(RandomAccessFile file, long start, long end, String type) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            file.seek(pos);
            long size = file.readInt() & 0xFFFFFFFFL;
            byte[] name = new byte[4];
            file.readFully(name);
            long header = 8;
            if (size == 1) {
                size = file.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return null;
            }
            if (type.equals(new String(name, "US-ASCII"))) {
                return new long[]{pos + header, Math.min(pos + size, end)};
            }
            pos += size;
        }
        return null;
    }
}
