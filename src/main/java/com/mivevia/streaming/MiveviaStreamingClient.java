package com.mivevia.streaming;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * The signaling client of a streaming session: joins the room of a cloud instance and exchanges
 * SDP and ICE candidates with it.
 */
public interface MiveviaStreamingClient {

    void setPeerConnectionClient(PeerConnectionClient peerConnectionClient);

    void connectToRoom(RoomConnectionParameters connectionParameters);

    void disconnectFromRoom();

    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    void sendRemoteHwCtrlRequest(int requestType);

    void onReceiveMsg(String msg);

    void setCandidateInfoFromCloud(String code, int codeCiEncode);

    /**
     * The room to join and the TURN/STUN servers as JSON text.
     */
    class RoomConnectionParameters {
        public final String roomId;
        public final String turnInfo;

        public RoomConnectionParameters(String roomId, String turnInfo) {
            this.roomId = roomId;
            this.turnInfo = turnInfo;
        }
    }

    /**
     * What a joined room gives: the ICE servers, the caller role, this client's id and, when the
     * room already holds them, the remote offer and candidates.
     */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;
        public final String clientId;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator,
                                   String clientId, SessionDescription offerSdp,
                                   List<IceCandidate> iceCandidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.clientId = clientId;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    /**
     * Signaling events, each with the peer connection client of the session.
     */
    interface SignalingEvents {
        void onConnectedToRoom(SignalingParameters params, PeerConnectionClient client);

        void onRemoteDescription(SessionDescription sdp, PeerConnectionClient client);

        void onRemoteIceCandidate(IceCandidate candidate, PeerConnectionClient client);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionClient client);

        void onChannelClose(PeerConnectionClient client);

        void onRemoteHwCtrlRequest(int request, PeerConnectionClient client);

        void onChannelError(int errorCode, String description, PeerConnectionClient client);
    }
}
