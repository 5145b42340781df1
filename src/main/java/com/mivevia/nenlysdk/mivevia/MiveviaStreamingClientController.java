package com.mivevia.nenlysdk.mivevia;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;
import com.mivevia.nenlysdk.utils.NLog;
import com.mivevia.streaming.MiveviaStreamingClient;
import com.mivevia.streaming.PeerConnectionClient;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Turns the signaling events of the room into peer connection steps: the room's offer is set and
 * answered, remote candidates are added, a "bye" ends the session and remote hardware requests
 * go to the controller's command handling.
 */
public class MiveviaStreamingClientController implements MiveviaStreamingClient.SignalingEvents {
    private static final String TAG = "StreamingClientController";

    private final PeerConnectionController peerConnectionController;

    public MiveviaStreamingClientController(PeerConnectionController peerConnectionController) {
        this.peerConnectionController = peerConnectionController;
    }

    @Override
    public void onConnectedToRoom(MiveviaStreamingClient.SignalingParameters params, PeerConnectionClient client) {
        if (client == null) {
            return;
        }
        client.createPeerConnection(params);
        if (params.initiator) {
            client.createOffer();
        } else if (params.offerSdp != null) {
            client.setRemoteDescription(params.offerSdp);
            client.createAnswer();
        }
        if (params.iceCandidates != null) {
            for (IceCandidate candidate : params.iceCandidates) {
                client.addRemoteIceCandidate(candidate);
            }
        }
    }

    @Override
    public void onRemoteDescription(SessionDescription sdp, PeerConnectionClient client) {
        if (client == null) {
            return;
        }
        client.setRemoteDescription(sdp);
        // The receiver answers the offer; the initiator has just received its answer.
        if (!client.signalingParameters.initiator) {
            client.createAnswer();
        }
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate, PeerConnectionClient client) {
        if (client != null) {
            client.addRemoteIceCandidate(candidate);
        }
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionClient client) {
        if (client != null) {
            client.removeRemoteIceCandidates(candidates);
        }
    }

    /**
     * The cloud side left the room: the session is over, as on a media disconnect.
     */
    @Override
    public void onChannelClose(PeerConnectionClient client) {
        NLog.d(TAG, "remote bye");
        peerConnectionController.onDisconnected(client);
    }

    @Override
    public void onRemoteHwCtrlRequest(int request, PeerConnectionClient client) {
        peerConnectionController.onClientCommand(client, new String[]{"HwCtrlCmd", String.valueOf(request)});
    }

    @Override
    public void onChannelError(int errorCode, String description, PeerConnectionClient client) {
        NLog.e(TAG, "channel error " + errorCode + ": " + description);
        MiveviaCloudGamingHelper.getHelper().onChannelError(errorCode);
    }
}
