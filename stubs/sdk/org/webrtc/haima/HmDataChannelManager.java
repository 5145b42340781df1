// Stand-in for the vendor WebRTC fork's HmDataChannelManager (org.webrtc.haima, not served): no data channel devices.
package org.webrtc.haima;

public class HmDataChannelManager {

    private static final HmDataChannelManager INSTANCE = new HmDataChannelManager();

    public static HmDataChannelManager getInstance() {
        return INSTANCE;
    }

    /** No device opens a data channel in this stand-in, so none is found by any name. */
    public Object getHmDCDeviceByName(String name) {
        return null;
    }
}
