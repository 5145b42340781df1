// Stand-in for the vendor WebRTC fork's HmInput (org.webrtc.haima, not served): an input device with no channel to send on.
package org.webrtc.haima;

public class HmInput {

    /** Nothing is connected in this stand-in, so the text is dropped. */
    public void send(String text, boolean reliable) {
    }
}
