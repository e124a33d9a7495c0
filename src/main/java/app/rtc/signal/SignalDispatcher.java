package app.rtc.signal;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Routes the signalling messages PeerClient receives (offer, candidate) to its one PeerConnection:
 * an offer becomes the remote description and is answered through the observer (PeerClient sends
 * the answer); a candidate is added to the connection.
 */
public class SignalDispatcher {

    public final MediaConstraints constraints;
    public final PeerConnection peerConnection;
    public final SdpObserver observer;

    public final MessageListener messageListener = new MessageListener();

    public SignalDispatcher(MediaConstraints constraints, PeerConnection peerConnection, SdpObserver observer) {
        this.constraints = constraints;
        this.peerConnection = peerConnection;
        this.observer = observer;
    }

    public class MessageListener {
        public void onEvent(Object[] args) {
            JSONObject json = (JSONObject) args[0];
            try {
                String type = json.optString("type");
                if ("offer".equals(type)) {
                    SessionDescription sdp = new SessionDescription(SessionDescription.Type.OFFER, json.getString("sdp"));
                    peerConnection.setRemoteDescription(observer, sdp);
                    peerConnection.createAnswer(observer, constraints);
                } else if ("candidate".equals(type)) {
                    peerConnection.addIceCandidate(new IceCandidate(json.getString("sdpMid"),
                            json.getInt("sdpMLineIndex"), json.getString("candidate")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
