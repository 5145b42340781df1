/*
 * Bridges packets between a WebRTC data channel, or a local tunnel peer, and a native proxy loaded
 * from the proxy library. onStateChange creates the native instance once the channel is open, or
 * at once for a tunnel peer, then sets its DNS server and starts a thread that runs the native
 * event loop. onMessage passes incoming packets to native code. Native code returns packets
 * through nativeOnReceivePacket, and send routes them to the channel or the tunnel. close sets the
 * closed flag and frees the native instance under the object's lock.
 */
package com.mivevia.streaming;

import android.util.Log;

import com.mivevia.streaming.util.GlobalSettings;

import java.net.InetAddress;
import java.nio.ByteBuffer;

import org.webrtc.CalledByNative;
import org.webrtc.DataChannel;

final class ProxyDataChannelObserver extends ReliableDCObserver {

    private static final boolean DEBUG = false;

    // Used for debug.
    private static final String TAG = "ProxyDataChannel";
    private DataChannel.Observer tunnel = null;
    private String dnsServer;
    private volatile long nativePtr;
    private volatile boolean closed = false;

    public ProxyDataChannelObserver(final DataChannel dataChannel, InetAddress dnsServer) {
        super(dataChannel, PeerConnectionClient.executor);
        // The server is kept as a host-address string because that is the form nativeSetDnsServer
        // takes.
        this.dnsServer = dnsServer == null ? "8.8.8.8" : dnsServer.getHostAddress();
    }

    public ProxyDataChannelObserver(final DataChannel.Observer tunnel, InetAddress dnsServer) {
        super(null, null);
        this.tunnel = tunnel;
        this.dnsServer = dnsServer == null ? "8.8.8.8" : dnsServer.getHostAddress();
    }

    private void send(ByteBuffer buffer) {
        // The channel is tried before the tunnel; if neither is set, outgoing packets cannot be
        // delivered.
        if (dc != null) {
            DataChannel.Buffer msg = new DataChannel.Buffer(buffer, true);
            sendBuffer(msg);
        } else if (tunnel != null) {
            DataChannel.Buffer msg = new DataChannel.Buffer(buffer, true);
            tunnel.onMessage(msg);
        } else {
            throw new RuntimeException("BUG: no dc nor tunnel.");
        }
    }

    @Override
    public void close() {
        // Do not frget to set closed.
        super.close();
        // Clearing nativePtr inside the same lock that onMessage holds around nativeOnPacket keeps
        // native packet calls from running on a freed instance.
        synchronized (this) {
            closed = true;
            if (nativePtr != 0) {
                nativeClose(nativePtr);
                nativePtr = 0;
            }
        }
    }

    private void startPoll() {
        nativeEnterEventLoop(nativePtr);
    }

    static {
        System.loadLibrary("proxy");
    }

    @Override
    public void onBufferedAmountChange(long l) {

    }

    @Override
    public void onStateChange() {
        if (dc != null) {
            Log.d(TAG, "Data channel state changed: " + this.dc.label() + ": " + this.dc.state());
            super.onStateChange();
        }

        if (closed) {
            return;
        }
        if (tunnel != null || dc.state() == DataChannel.State.OPEN) {
            // Further state changes after a successful init do nothing, so each observer starts at
            // most one native instance and one poll thread.
            if (nativePtr != 0) {
                return;
            }
            nativePtr = nativeInit(GlobalSettings.proxyDebug);
            if (nativePtr != 0) {
                nativeSetDnsServer(nativePtr, this.dnsServer);
                Thread pollThread = new Thread(this::startPoll);
                pollThread.setName("proxyPollThread");
                pollThread.start();
            }
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (closed) {
            return;
        }
        if (nativePtr == 0) {
            return;
        }

        byte[] buf;
        int len;
        // A heap buffer's backing array is passed directly with its limit as the length; otherwise
        // the bytes are copied out first.
        if (buffer.data.hasArray()) {
            buf = buffer.data.array();
            len = buffer.data.limit();
        } else {
            len = buffer.data.capacity();
            buf = new byte[len];
            buffer.data.get(buf);
        }
        synchronized (this) {
            // Checked again under the lock because close may have run since the unsynchronized
            // checks above.
            if (closed || nativePtr == 0) {
                return;
            }
            nativeOnPacket(nativePtr, buf, len);
        }
    }

    @CalledByNative
    private void nativeOnReceivePacket(byte[] packet) {
        if (closed) {
            return;
        }
        ByteBuffer dbuffer = ByteBuffer.wrap(packet);
        send(dbuffer);
    }

    private native long nativeInit(boolean debug);

    private native void nativeSetDnsServer(long nativePtr, String server);

    private native void nativeOnPacket(long nativePtr, byte[] packet, int len);

    private native void nativeClose(long nativePtr);

    private native void nativeEnterEventLoop(long nativePtr);
}
