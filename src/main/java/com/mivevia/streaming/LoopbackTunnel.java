/*
 * Runs packets through the native proxy locally instead of over a data channel. send feeds them to
 * a ProxyDataChannelObserver that has this tunnel as its peer. The proxy's replies come back
 * through onMessage into a queue that receive drains without waiting.
 */
package com.mivevia.streaming;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.webrtc.DataChannel;

public class LoopbackTunnel implements Tunnel, DataChannel.Observer {
    private ProxyDataChannelObserver proxy;
    private ConcurrentLinkedQueue<byte[]> recvMessageQ = new ConcurrentLinkedQueue<>();

    public LoopbackTunnel(InetAddress dnsServer) {
        // Passing this as the proxy's tunnel makes the proxy deliver its outgoing packets to
        // onMessage below. The state call that follows starts the proxy because a set tunnel skips
        // the channel-open check.
        proxy = new ProxyDataChannelObserver(this, dnsServer);
        // Start tunnel
        proxy.onStateChange();
    }

    @Override
    public void send(byte[] buffer, int packetLength) throws IOException {
        ByteBuffer dbuffer = ByteBuffer.wrap(buffer, 0, packetLength);
        DataChannel.Buffer msg = new DataChannel.Buffer(dbuffer, true);
        proxy.onMessage(msg);
    }

    @Override
    public int receive(byte[] buffer) throws IOException {
        byte[] msgBuffer = recvMessageQ.poll();
        if (msgBuffer == null) {
            // An empty queue returns 0 at once, so callers can check hasIncomingPacket first.
            return 0;
        }
        ByteBuffer.wrap(msgBuffer).get(buffer, 0, msgBuffer.length);
        return msgBuffer.length;
    }

    @Override
    public boolean hasIncomingPacket() {
        return !recvMessageQ.isEmpty();
    }

    @Override
    public void close() {
        proxy.close();
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public void onStateChange() {
    }

    @Override
    public void onBufferedAmountChange(long l) {
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ByteBuffer dbuffer = buffer.data;
        byte[] msgBuffer = new byte[dbuffer.limit()];
        dbuffer.get(msgBuffer);
        recvMessageQ.add(msgBuffer);
    }
}
