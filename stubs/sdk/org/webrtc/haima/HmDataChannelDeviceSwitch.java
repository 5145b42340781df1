// Stand-in for the vendor WebRTC fork's HmDataChannelDeviceSwitch (org.webrtc.haima, not served): no data channel here.
package org.webrtc.haima;

public class HmDataChannelDeviceSwitch {

    private static final HmDataChannelDeviceSwitch INSTANCE = new HmDataChannelDeviceSwitch();

    public static HmDataChannelDeviceSwitch getInstance() {
        return INSTANCE;
    }

    /** Input never goes over a data channel in this stand-in. */
    public boolean isDataChannelEnable() {
        return false;
    }
}
