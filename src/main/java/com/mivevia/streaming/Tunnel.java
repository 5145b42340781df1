/*
 * Packet transport contract: whole packets go in through send and come out through receive, with
 * polling and close.
 */
package com.mivevia.streaming;

import java.io.IOException;

public interface Tunnel {
    void send(byte[] buffer, int packetLength) throws IOException;
    int receive(byte[] buffer) throws IOException;
    boolean hasIncomingPacket();
    void close();
    boolean isOpen();
}
