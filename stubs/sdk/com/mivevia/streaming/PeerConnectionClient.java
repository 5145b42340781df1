// Stand-in for the Mivevia streaming SDK's WebRTC media client (the native PeerConnectionFactory
// cannot load under Robolectric). No media flows: it answers the room's offer with a plain SDP,
// then reports ICE connected, connected, the data channel open and the first frame, as the real
// client does once the stream is up; close reports the peer connection closed. Messages for the
// cloud go nowhere.
package com.mivevia.streaming;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";

    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MiveviaStreamingClient.SignalingParameters signalingParameters;

    private final PeerConnectionEvents events;
    private SessionDescription remoteDescription;
    private boolean connected = false;
    private boolean closed = false;

    public PeerConnectionClient(Context context, EglBase eglBase, PeerConnectionParameters parameters,
                                PeerConnectionEvents events, int width, int height) {
        this.events = events;
    }

    /**
     * Empty here, whereas the real client builds its native WebRTC factory in this call.
     */
    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
    }

    public void createPeerConnection(MiveviaStreamingClient.SignalingParameters signalingParameters) {
        this.signalingParameters = signalingParameters;
    }

    public void createOffer() {
        executor.execute(() -> {
            if (!closed) {
                events.onLocalDescription(new SessionDescription(SessionDescription.Type.OFFER, sdp()), this);
            }
        });
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
        if (sdp.type == SessionDescription.Type.ANSWER) {
            executor.execute(this::reportConnected);
        }
    }

    public void createAnswer() {
        executor.execute(() -> {
            if (closed || remoteDescription == null) {
                return;
            }
            events.onLocalDescription(new SessionDescription(SessionDescription.Type.ANSWER, sdp()), this);
            reportConnected();
        });
    }

    private void reportConnected() {
        if (closed || connected) {
            return;
        }
        connected = true;
        events.onIceConnected(this);
        events.onConnected(this);
        events.onDataChannelOpen(this);
        // No remote video track: the first frame counts as shown once the stream is up.
        MiveviaCloudGamingHelper.getHelper().onFirstFrameRendered();
    }

    private static String sdp() {
        return "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
    }

    public void sendThroughDC(String msg) {
        if (connected && !closed) {
            Log.d(TAG, "to cloud: " + msg);
        }
    }

    /**
     * Always null in this stub, since no WebRTC PeerConnection is ever built; the real client
     * returns the one it created.
     */
    public PeerConnection getPeerConnection() {
        return null;
    }

    public void setVideoMaxBitrate(Integer maxBitrateKbps) {
    }

    public void stopVideoSource() {
    }

    public void setAudioEnabled(boolean enable) {
    }

    public void updatePeerConnectionTracks(int type, boolean enable) {
    }

    public String getReflexiveIP() {
        return null;
    }

    public void close(String reason) {
        if (closed) {
            return;
        }
        closed = true;
        executor.execute(() -> {
            if (connected) {
                events.onDataChannelClose(this);
            }
            events.onPeerConnectionClosed(this);
        });
    }

    public static class InputParameter {
    }

    public static class PeerConnectionParameters {
        public int videoMaxBitrate;
        public boolean disableHostCandidates;

        /**
         * Keeps the two values the session reads back; the others shape real media only.
         */
        public static class Builder {
            private int videoMaxBitrate;
            private boolean disableHostCandidates;

            public Builder setVideoSendEnabled(boolean v) { return this; }
            public Builder setVideoRecvEnabled(boolean v) { return this; }
            public Builder setTracing(boolean v) { return this; }
            public Builder setVideoWidth(int v) { return this; }
            public Builder setVideoHeight(int v) { return this; }
            public Builder setScreenScaleRatio(float v) { return this; }
            public Builder setVideoFps(int v) { return this; }
            public Builder setVideoMaxBitrate(int v) { videoMaxBitrate = v; return this; }
            public Builder setVideoCodec(String v) { return this; }
            public Builder setVideoCodecHwAcceleration(boolean v) { return this; }
            public Builder setVideoFlexfecEnabled(boolean v) { return this; }
            public Builder setAudioSendEnabled(boolean v) { return this; }
            public Builder setAudioRecvEnabled(boolean v) { return this; }
            public Builder setAudioSource(int v) { return this; }
            public Builder setAudioStartBitrate(int v) { return this; }
            public Builder setNoAudioProcessing(boolean v) { return this; }
            public Builder setAecDump(boolean v) { return this; }
            public Builder setUseOpenSLES(boolean v) { return this; }
            public Builder setDisableBuiltInAEC(boolean v) { return this; }
            public Builder setDisableBuiltInAGC(boolean v) { return this; }
            public Builder setDisableBuiltInNS(boolean v) { return this; }
            public Builder setDisableWebRtcAGCAndHPF(boolean v) { return this; }
            public Builder setDataChannelParameters(Object v) { return this; }
            public Builder setGuest(boolean v) { return this; }
            public Builder setDisableHostCandidates(boolean v) { disableHostCandidates = v; return this; }
            public Builder setEnableTCP(boolean v) { return this; }
            public Builder setEnableTunnelClient(boolean v) { return this; }
            public Builder setEnableTunnelServer(boolean v) { return this; }
            public Builder setEnableDebugLog(boolean v) { return this; }
            public Builder setIsFrameDropEnabled(boolean v) { return this; }
            public Builder setEnableFEC(boolean v) { return this; }
            public Builder setIsGetCodecMaxBitrateWithFPS(boolean v) { return this; }
            public Builder setEnableSharedContext(boolean v) { return this; }
            public Builder setEnableLowLatency(boolean v) { return this; }
            public Builder setDegradationPreference(String v) { return this; }

            public PeerConnectionParameters build() {
                PeerConnectionParameters parameters = new PeerConnectionParameters();
                parameters.videoMaxBitrate = videoMaxBitrate;
                parameters.disableHostCandidates = disableHostCandidates;
                return parameters;
            }
        }
    }

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription desc, PeerConnectionClient client);
        void onIceCandidate(IceCandidate candidate, PeerConnectionClient client);
        void onIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionClient client);
        void onIceConnected(PeerConnectionClient client);
        void onIceDisconnected(PeerConnectionClient client);
        void onConnected(PeerConnectionClient client);
        void onDisconnected(PeerConnectionClient client);
        void onPeerConnectionClosed(PeerConnectionClient client);
        void onPeerConnectionStatsReady(StatsReport[] reports, PeerConnectionClient client);
        void onPeerConnectionError(String description, PeerConnectionClient client);
        void onDataChannelOpen(PeerConnectionClient client);
        void onDataChannelClose(PeerConnectionClient client);
        void onTouchStateChanged(PeerConnectionClient client, String state);
        void onSignalingChange(PeerConnection.SignalingState newState);
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(PeerConnection.IceGatheringState newState);
        void onPeerConnectionLog(String serverUrl);
        void onRotationChanged(PeerConnectionClient client, String orientation);
        void onLocationChanged(PeerConnectionClient client, Location location);
        void onClipboardChanged(PeerConnectionClient client, String text);
        void onGameAction(PeerConnectionClient client, String action);
        void onAddAudioTrack();
        void onMaxBitrateUpdated(Integer kbps);
        void onReportStatsEvent(PeerConnectionClient client, String reportLog);
        void onSoftInputMethodEvent(PeerConnectionClient client, String params);
        void onClientCommand(PeerConnectionClient client, String[] cmds);
        void onInputDelayDetectionStart(PeerConnectionClient client, long t);
        void onBweReport(String sdpStr);
        void onCustomData(PeerConnectionClient client, String msg);
        void onTimestampDiffDetected(PeerConnectionClient client, long diff);
        void onPeerConnectionStatsReady();
        void onPeerConnectionInput(PeerConnectionClient client, PeerConnectionClient.InputParameter params);
    }
}
