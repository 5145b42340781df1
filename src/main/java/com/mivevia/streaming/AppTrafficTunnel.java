/*
 * Carries app traffic as raw packets over a WebRTC data channel. send wraps a slice of the
 * caller's array as a binary message and hands it to the inherited sendBuffer. onMessage copies
 * each delivered message into a concurrent queue, which receive drains. The volatile closed flag
 * is shared by both sides: once close runs, incoming messages are dropped and a waiting receive
 * returns 0.
 */
package com.mivevia.streaming;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import org.webrtc.DataChannel;

class AppTrafficTunnel extends ReliableDCObserver implements Tunnel {
    private static String TAG = "AppTrafficTunnel";

    private ConcurrentLinkedQueue<byte[]> recvMessageQ = new ConcurrentLinkedQueue<>();
    private volatile boolean closed = false;

    public AppTrafficTunnel(DataChannel dataChannel, ExecutorService executor) {
        super(dataChannel, executor);
    }

    @Override
    public void send(byte[] buffer, int packetLength) throws IOException {
        ByteBuffer dbuffer = ByteBuffer.wrap(buffer, 0, packetLength);
        DataChannel.Buffer msg = new DataChannel.Buffer(dbuffer, true);
        sendBuffer(msg);
    }

    @Override
    public int receive(byte[] buffer) throws IOException {
        byte[] msgBuffer = null;
        // Polls the queue every 10 ms rather than blocking. A closed tunnel yields 0, and an
        // interrupt leaves msgBuffer null, which surfaces as the IOException below.
        while (true) {
            try {
                msgBuffer = recvMessageQ.poll();
                if (msgBuffer != null) {
                    break;
                }
                Thread.sleep(10L);
                if (closed) {
                    return 0;
                }
            } catch (InterruptedException e) {
                break;
            }
        }
        if (msgBuffer == null) {
            throw new IOException("Data Channel closed");
        }

        // Messages are never split, so the caller's buffer must hold a whole message, for example
        // at least 1500 bytes for a 1500-byte packet.
        if (msgBuffer.length > buffer.length) {
            throw new IOException("Message too large");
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
        super.close();
        closed = true;
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    @Override
    public void onStateChange() {
        super.onStateChange();
    }

    @Override
    public void onBufferedAmountChange(long l) {
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (closed) {
            return;
        }
        ByteBuffer dbuffer = buffer.data;
        byte[] msgBuffer = new byte[dbuffer.limit()];
        dbuffer.get(msgBuffer);
        recvMessageQ.add(msgBuffer);
    }
}
