/*
 * Android signaling over socket.io for a WebRTC peer connection. connectToRoom takes a socket from
 * the static socketCreator, attaches the listeners, and turns the TURN JSON into ICE servers. It
 * then builds SignalingParameters, marks the room CONNECTED, calls events.onConnectedToRoom and
 * emits "register". Incoming "msg" events are dispatched by their "type" to SignalingEvents, and
 * the send methods emit "msg" payloads in the same JSON shape. The state in roomState gates
 * sending, reportError latches it to ERROR once, and disconnectFromRoom emits "leave" and detaches
 * the listeners.
 */
package com.mivevia.streaming;

import android.util.Log;

import com.mivevia.streaming.util.GetResult;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class SocketIORTCClient implements MiveviaStreamingClient {

    /**
     * Socketio Connect Error Code
     */
    public static final int SocketConnectFailed = 502001;
    /**
     * Reported through onChannelError when socket.io fires connect_timeout; SocketConnectFailed
     * and SocketConnectError cover connect_error and error.
     */
    public static final int SocketConnectTimeout = 502002;
    public static final int SocketConnectError = 502003;

    private static final String TAG = "SORTCClient";

    /**
     * Shared by every instance; if it is null, or get() yields null, connectToRoomInternal returns
     * silently and no event is raised.
     */
    public static GetResult<Socket> socketCreator;
    public enum ConnectionState {NEW, CONNECTED, CLOSED, ERROR}

    // Call initiator role.
    private boolean initiator;

    private Socket ioClient;

    /**
     * Goes NEW on construction and on each connect, CONNECTED in signalingParametersReady, ERROR
     * on the first reported error, and CLOSED on disconnect; only CONNECTED allows most sends.
     */
    private ConnectionState roomState;

    private SignalingEvents events;

    private RoomConnectionParameters connectionParameters;

    private PeerConnectionClient peerConnectionClient;

    private Map<String, String> customHeaders;

    /**
     * Message-level error codes, each passed to onChannelError by reportError together with a log
     * text.
     */
    public static final int AnswerInitiatorError = 501001;
    public static final int OfferInitiatorError = 501002;
    public static final int UnexpectedMessage = 501003;
    public static final int MessageJSONParseError = 501004;
    public static final int SocketNotConnect = 501005;

    // Initiator role reported in the signaling parameters.
    private boolean mShouldbeInitiator = true;

    public boolean isShouldbeInitiator() {
        return mShouldbeInitiator;
    }

    public void setShouldbeInitiator(boolean shouldbeInitiator) {
        this.mShouldbeInitiator = shouldbeInitiator;
    }

    /**
     * Sent as "clientid" in register and leave and put into SignalingParameters, so it must be set
     * before connectToRoom to take effect.
     */
    private String mClientId = "2222222";

    public String getClientId(){
        return mClientId;
    }

    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders){
        customHeaders = httpHeaders;
    }

    public SocketIORTCClient(SignalingEvents events) {
        this.events = events;
        roomState = ConnectionState.NEW;
    }

    @Override
    public void setPeerConnectionClient(PeerConnectionClient peerConnectionClient) {
        this.peerConnectionClient = peerConnectionClient;
    }

    @Override
    public void connectToRoom(RoomConnectionParameters connectionParameters) {
        // Kept for later use, because roomId is read again when building the register and leave
        // payloads.
        this.connectionParameters = connectionParameters;
        connectToRoomInternal();
    }

    @Override
    public void disconnectFromRoom() {
        // A null socket means connect never obtained one or disconnect already ran, so repeated
        // calls do nothing.
        if (ioClient == null) return;
        Log.d(TAG, "Disconnect. Room state: " + roomState);
        // "leave" is emitted only from CONNECTED, so a client already in ERROR leaves without
        // telling the server.
        if (roomState == ConnectionState.CONNECTED) {
            Log.d(TAG, "Leaving room.");
            ioClient.emit("leave", new JSONObject(){
                {
                    jsonPut(this, "roomid", connectionParameters.roomId);
                    jsonPut(this, "clientid", getClientId());
                }
            });
        }
        roomState = ConnectionState.CLOSED;
        // Removal uses the same listener field instances that connectToRoomInternal registered,
        // which is what lets off() find and detach them.
        ioClient.off("msg", mMsgHandler);
        ioClient.off("disconnect", mDisconnectHandler);
        ioClient.off("connect_error", mConnectErrorHandler);
        ioClient.off("connect_timeout", mConnectTimeoutHandler);
        ioClient.off("error", mErrorHandler);

        ioClient = null;
    }

    /**
     * Expects a JSON array of objects, each with a "urls" array and optional
     * "username"/"credential" (empty string when absent), and makes one IceServer per URL. For
     * example, one entry with two urls gives two IceServers sharing the same credentials. A
     * missing "urls" or malformed text throws JSONException.
     */
    private LinkedList<PeerConnection.IceServer> requestTurnServers(String turnInfo) throws JSONException {
        LinkedList<PeerConnection.IceServer> turnServers = new LinkedList<>();

        // The TURN info carries credentials, so only its presence is logged.
        Log.d(TAG, "turnServerOverride received");
        JSONArray respArray = new JSONArray(turnInfo);
        for(int idx = 0; idx < respArray.length(); idx++){
            JSONObject item = respArray.getJSONObject(idx);

            JSONArray jsonURLs = item.getJSONArray("urls");
            String username = item.has("username") ? item.getString("username") : "";
            String creditial = item.has("credential") ? item.getString("credential") : "";

            for(int urlIdx = 0; urlIdx < jsonURLs.length(); urlIdx++){
                String turnUrl = jsonURLs.getString(urlIdx);
                turnServers.add(
                        new PeerConnection.IceServer(turnUrl,
                                username, creditial)
                );
            }
        }

        return turnServers;
    }

    private void connectToRoomInternal() {
        Log.d(TAG, "Connect to room: " + connectionParameters.roomId);
        // Reset so that a reconnect after CLOSED or ERROR starts from NEW again.
        roomState = ConnectionState.NEW;

        if (socketCreator != null) {
            ioClient = socketCreator.get();
        }

        if(ioClient == null) return;

        // Listeners go on before signalingParametersReady emits "register", so messages arriving
        // in reply are already dispatched.
        ioClient.on("msg", mMsgHandler);
        ioClient.on("disconnect", mDisconnectHandler);
        ioClient.on("connect_error", mConnectErrorHandler);
        ioClient.on("connect_timeout", mConnectTimeoutHandler);
        ioClient.on("error", mErrorHandler);

        // Request TURN servers.
        LinkedList<PeerConnection.IceServer> turnServers;
        // A TURN parse failure is only logged, and the connection continues with an empty server
        // list.
        try {
            turnServers = requestTurnServers(connectionParameters.turnInfo);
        } catch (JSONException e) {
            Log.d(TAG, "turn info parsing error: " + e.toString());
            turnServers = new LinkedList<>();
        }

        // Report connection parameters.
        SignalingParameters parameters = new SignalingParameters(turnServers, isShouldbeInitiator(),
                getClientId(), null, null);
        // offerSdp is passed as null here, so a non-initiator always hits the warning below.
        signalingParametersReady(parameters);
    }

    private void signalingParametersReady(final SignalingParameters params) {
        Log.d(TAG, "Room connection completed.");
        if (!params.initiator && params.offerSdp == null) {
            Log.w(TAG, "No offer SDP in room response.");
        }
        // Latches the role that decides whether incoming answers or offers are accepted by
        // mMsgHandler.
        initiator = params.initiator;
        // Set before the callback so that send methods called from inside onConnectedToRoom pass
        // their CONNECTED check.
        roomState = ConnectionState.CONNECTED;

        events.onConnectedToRoom(params, peerConnectionClient);


        // Registration is emitted after onConnectedToRoom returns, using the clientId carried in
        // the parameters.
        ioClient.emit("register", new JSONObject() {
            {
                jsonPut(this, "roomid", connectionParameters.roomId);
                jsonPut(this, "clientid", params.clientId);
            }
        });
    }

    /**
     * *******************************socket.io handler***********************************
     */
    private io.socket.emitter.Emitter.Listener mMsgHandler = args -> {
        try {
            // The payload must be a JSONObject; anything else throws ClassCastException, which the
            // JSONException catch below does not cover.
            JSONObject json = (JSONObject) args[0];
            String type = json.optString("type");
            int type_code = -1;
            // Maps the type string to a code; a missing type gives "" from optString, which falls
            // to -1 and is reported as UnexpectedMessage.
            switch (type) {
                case "candidate":
                    type_code = 0; break;
                case "remove-candidates":
                    type_code = 1; break;
                case "answer":
                    type_code = 2; break;
                case "offer":
                    type_code = 3; break;
                case "bye":
                    type_code = 4; break;
                case "remote-hw-ctrl":
                    type_code = 5; break;
                default:
                    type_code = -1; break;
            }

            switch (type_code) {
                case 0: {// candidate
                    events.onRemoteIceCandidate(toJavaCandidate(json), peerConnectionClient);
                }break;
                case 1: {// remove-candidates
                    // Each element is parsed with toJavaCandidate, so one malformed entry aborts
                    // the whole removal through the JSONException catch.
                    JSONArray candidateArray = json.getJSONArray("candidates");
                    IceCandidate[] candidates = new IceCandidate[candidateArray.length()];
                    for (int i = 0; i < candidateArray.length(); ++i) {
                        candidates[i] = toJavaCandidate(candidateArray.getJSONObject(i));
                    }
                    events.onRemoteIceCandidatesRemoved(candidates, peerConnectionClient);
                }
                break;
                case 2: {// answer
                    // Only the initiator expects an answer; the type string itself ("answer") is
                    // reused as the SDP type via fromCanonicalForm.
                    if (initiator) {
                        SessionDescription sdp = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp"));
                        events.onRemoteDescription(sdp, peerConnectionClient);
                    } else {
                        reportError(AnswerInitiatorError,"Received answer for call initiator: " + json.toString());
                    }
                }break;
                case 3: {// offer
                    // The mirror case: only the non-initiator accepts an offer.
                    if (!initiator) {
                        SessionDescription sdp = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp"));
                        events.onRemoteDescription(sdp, peerConnectionClient);
                    } else {
                        reportError(OfferInitiatorError,"Received offer for call receiver: " + json.toString());
                    }
                }break;
                case 4: {// bye
                    events.onChannelClose(peerConnectionClient);
                }break;
                case 5: {// hardware ctrl
                    // "request" must be an int, otherwise getInt throws and MessageJSONParseError
                    // is reported.
                    events.onRemoteHwCtrlRequest(json.getInt("request"), peerConnectionClient);
                }break;
                case -1:
                    reportError(UnexpectedMessage,"Unexpected message: " + json.toString());
                    break;
            }
        } catch (JSONException e) {
            // Missing fields such as "sdp", "candidates" or "request" land here as one parse
            // error.
            reportError(MessageJSONParseError,"message JSON parsing error: " + e.toString());
        }
    };

    //no use listener
    private io.socket.emitter.Emitter.Listener mDisconnectHandler = args -> {};

    // socket连接失败
    private io.socket.emitter.Emitter.Listener mConnectErrorHandler = args -> {
        // args[0] carries socket.io's error payload and is only stringified into the message.
        reportError(SocketConnectFailed,"socket connect failed: " + args[0]);
    };

    // socket连接超时
    private io.socket.emitter.Emitter.Listener mConnectTimeoutHandler = args -> {
        reportError(SocketConnectTimeout,"socket connect timeout: " + args[0]);
    };

    private io.socket.emitter.Emitter.Listener mErrorHandler = args -> {
        Log.d(TAG,"socket error: " + args[0]);
        reportError(SocketConnectError,"socket connect error: " + args[0]);
    };

    @Override
    public void sendOfferSdp(final SessionDescription sdp) {
        // Once reportError has set ERROR, this check blocks all further offers until a new
        // connect.
        if (roomState != ConnectionState.CONNECTED) {
            reportError(SocketNotConnect,"Sending offer SDP in non connected state.");
            return;
        }
        ioClient.emit("msg", new JSONObject(){
            {
                jsonPut(this, "sdp", sdp.description);
                jsonPut(this, "type", "offer");
            }
        });
    }

    @Override
    public void sendAnswerSdp(final SessionDescription sdp) {
        if (roomState != ConnectionState.CONNECTED) {
            reportError(SocketNotConnect,"Sending answer SDP in non connected state.");
            return;
        }
        ioClient.emit("msg", new JSONObject(){
            {
                jsonPut(this, "sdp", sdp.description);
                jsonPut(this, "type", "answer");
            }
        });
    }

    @Override
    public void sendLocalIceCandidate(final IceCandidate candidate) {
        if (roomState != ConnectionState.CONNECTED) {
            reportError(SocketNotConnect,"Sending local candidate in non connected state.");
            return;
        }
        // Field names label/id/candidate match what toJavaCandidate reads on the other side.
        ioClient.emit("msg", new JSONObject() {
            {
                jsonPut(this, "type", "candidate");
                jsonPut(this, "label", candidate.sdpMLineIndex);
                jsonPut(this, "id", candidate.sdpMid);
                jsonPut(this, "candidate", candidate.sdp);
            }
        });
    }

    // 通知远端停止旧candidate
    @Override
    public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates) {
        // Unlike the other senders, this checks only for a socket; the room state is checked just
        // for the initiator below.
        if (ioClient == null) return;

        final JSONObject json = new JSONObject();
        jsonPut(json, "type", "remove-candidates");
        JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
            jsonArray.put(toJsonCandidate(candidate));
        }
        jsonPut(json, "candidates", jsonArray);
        // Only the initiator is gated on CONNECTED, while a non-initiator emits the removals in
        // any state.
        if (initiator) {
            // Wait for answer SDP and Ice candidates.
            if (roomState != ConnectionState.CONNECTED) {
                reportError(SocketNotConnect,"Sending ICE candidate removals in non connected state.");
            }else{
                ioClient.emit("msg", json);
            }
        } else {
            // Wait for offer SDP and other Ice candidates.
            ioClient.emit("msg", json);
        }
    }

    @Override
    public void sendRemoteHwCtrlRequest(int requestType) {
        if (roomState != ConnectionState.CONNECTED) {
            reportError(SocketNotConnect,"Sending remote hardware ctrl request in non connected state.");
            return;
        }

        JSONObject json = new JSONObject();
        jsonPut(json, "type", "remote-hw-ctrl");
        // validate
        switch (requestType) {
            case 1:
            case 2:
            case 3:
            case 4:
                jsonPut(json, "request", requestType); break;
            default: {
                Log.w(TAG,"undefined requestType request: "+ requestType);
                jsonPut(json, "request", requestType);
            } break;
        }

        ioClient.emit("msg", json);
    }

    /**
     * Only the first error after a connect reaches onChannelError, because later ones see ERROR
     * and are just logged until connectToRoomInternal resets the state to NEW.
     */
    private void reportError(int errorCode,final String errorMessage) {
        Log.e(TAG, errorMessage);
        if (roomState != ConnectionState.ERROR) {
            roomState = ConnectionState.ERROR;
            events.onChannelError(errorCode,errorMessage, peerConnectionClient);
        }
    }


    // ----------------------------------- util -------------------------------------
    // Put a |key|->|value| mapping in |json|.
    private static void jsonPut(JSONObject json, String key, Object value) {
        // Converts org.json's checked exception, thrown for example for a null key or a NaN or
        // infinite number, into an unchecked one so the anonymous-initializer payloads can call
        // it.
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same shape as sendLocalIceCandidate's payload minus "type", used inside remove-candidates
     * arrays.
     */
    private JSONObject toJsonCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, "label", candidate.sdpMLineIndex);
        jsonPut(json, "id", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }

    // Converts a JSONObject to a Java candidate.
    public IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        // Throws JSONException if "id", "label" or "candidate" is missing, or if label is not an
        // integer.
        return new IceCandidate(json.getString("id"),
                json.getInt("label"),
                json.getString("candidate"));
    }

    /********************************************** no use ************************************************/
    @Override
    public void onReceiveMsg(String msg) { }

    @Override
    public void setCandidateInfoFromCloud(String code, int codeCiEncode) { }

    /***********************************************end**************************************************/

}
