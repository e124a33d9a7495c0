/*
 * Drives one WebRTC session with a remote device. It signs in to an HTTP signaling server, builds
 * the peer connection factory and connection, answers offers, forwards ICE candidates through
 * sendMessage, and hands remote media to the ClientActivity listener. handleMessage routes
 * incoming signaling text to createPeerConnection and to the SignalDispatcher in peerSession, so
 * peerSession must already be set when an offer or candidate arrives. Side commands to the device,
 * such as the IME query and the market app toggle, go through TaskDispatcher using deviceHost,
 * devicePort and deviceToken. Worker threads are kept in fields so interruptThreads and close can
 * stop them, and a peerId of null or "-1" means no active sign-in.
 */
package app.input;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.bean.AppAuth;

import app.util.AppUtils;

import app.listeners.FailureToastRunnable;

import app.session.SessionState;
import app.session.Hasher;
import app.session.PayConfigs;

import app.hostcmd.ClipboardClient;

import app.packet.InputMessage;
import app.packet.SessionPacket;

import app.rtc.signal.SignalDispatcher;

import app.upload.TaskDispatcher;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Queue;

import app.net.ByteCrypto;
import app.codec.Callback;
import app.net.HttpGetTask;
import app.net.MessageListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

import webtrc.ss.ICrypt;

public class PeerClient implements SdpObserver, PeerConnection.Observer {

    /**
     * Base path under the shared Download folder, computed once when the class loads.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/appfiles/";

    /**
     * Set by ImeDetectCallback from the last IME query; being static, these flags are shared by
     * every PeerClient.
     */
    public static boolean hasAndroidIme = false;

    public static boolean hasPinyinIme = false;

    /**
     * ICE servers passed to each RTCConfiguration built in createPeerConnection; the constructor
     * adds one STUN entry.
     */
    public final LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();

    /**
     * Used by SignalDispatcher and for the local audio source: receive both audio and video, with
     * DTLS-SRTP key agreement.
     */
    public final MediaConstraints mediaConstraints = new MediaConstraints();

    /**
     * Built in the constructor and reused whenever signIn or createPeerConnection has to rebuild
     * the factory after close.
     */
    public PeerConnectionFactory.Options factoryOptions;

    public PeerConnectionFactory peerConnectionFactory;

    public PeerConnection peerConnection;

    public String backupUrl;

    public String remotePeerId;
    public String signalingUrl;

    /**
     * Id assigned by the signaling server on sign-in; null before sign-in or after disconnect, and
     * "-1" after a sign-out. handleMessage and startControlLoop parse it as an int.
     */
    public volatile String peerId;
    // Macro recording: the thread RecordRunnable runs on, and the flag that ends it.
    public Thread recordThread;
    public volatile boolean recordStopped;
    // Time of the last ping sent (PingCommand) and the label sent in the video request.
    public volatile long lastActivityTime;
    public String label;
    public boolean isStopped = false;

    /**
     * Outgoing input messages. enqueueMessage adds to sendQueue and, while connected, to
     * connectedQueue, and each queue doubles as the monitor its consumers wait on.
     */
    public final Queue<InputMessage> sendQueue = new LinkedList<>();
    public final Queue<InputMessage> pendingQueue = new LinkedList<>();
    public final Queue<InputMessage> connectedQueue = new LinkedList<>();

    /**
     * While true, enqueueMessage also copies each message into connectedQueue.
     */
    public volatile boolean connected = false;

    public volatile boolean running = false;

    public String lastMessage = null;

    /**
     * Volatile because callbacks arrive on network and WebRTC threads; every use casts it to
     * ClientActivity, so it must be one.
     */
    public volatile ClientListener listener;

    /**
     * Address and token of the device command channel used by TaskDispatcher and ClipboardClient.
     */
    public String deviceHost;
    public int devicePort;
    public String deviceToken;

    /**
     * Relay endpoint placed in the SessionPacket that startControlLoop builds.
     */
    public String relayHost;
    public int relayPort;

    /**
     * Created together with the first peer connection; handleMessage passes offers and candidates
     * to its messageListener.
     */
    public SignalDispatcher peerSession;

    /**
     * Worker threads interrupted by interruptThreads; of these, only controlThread is started in
     * this class.
     */
    public Thread mainThread = null;
    public Thread controlThread = null;
    public Thread clipboardThread = null;
    public Thread sendThread = null;
    public Thread receiveThread = null;
    public Thread statusThread;
    public Thread ackThread;
    public Thread keepAliveThread;
    public Thread inputThread;

    public int deviceIndex = -1;

    public int displayId;

    public VideoEncoderFactory encoderFactory;

    public VideoDecoderFactory decoderFactory;

    public int screenHeight = -1;

    public int screenWidth = -1;

    /**
     * Counts consecutive sign-in failures; signIn stops retrying once it reaches 5, and a success
     * resets it.
     */
    public int signInRetries = 0;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so a PeerClient must be
     * built on a thread that has one; sign-in and market retries are posted here.
     */
    public Handler mainHandler = new Handler();

    /**
     * Retry count for toggleMarketApp, reset to 0 when output arrives or after 100 empty results.
     */
    public int inputRetries = 0;

    public long timestamp;

    /**
     * Stores the credentials in static ByteCrypto fields, so they are shared by every request made
     * through ByteCrypto.
     */
    public static void setConfig(String accessKey, int appId, String appToken) {
        ByteCrypto.accessKey = accessKey;
        ByteCrypto.appId = String.valueOf(appId);
        ByteCrypto.appToken = appToken;
    }

    /**
     * Encrypts the bytes of message.toString() in the platform default charset with crypt, then
     * flushes so the packet is not held in the buffer.
     */
    public static void writePacket(PeerClient peerClient, OutputStream outputStream, InputMessage message, ICrypt crypt) throws IOException {
        String payload = message.toString();
        byte[] encrypted = crypt.encrypt(payload.getBytes());
        outputStream.write(encrypted);
        outputStream.flush();
    }

    /**
     * Initialize a new instance.
     *
     * @param listener  The object listening for connection events.
     * @param dev       EGL context shared by the video encoder and decoder factories
     * @param height
     * @param width
     * @param displayId
     */
    public PeerClient(Context context, EglBase dev,
                      ClientListener listener, int displayId, int devIndex, int width, int height) {
        // Only stores settings and prepares factories; the PeerConnectionFactory itself is built
        // later in signIn or createPeerConnection.
        screenWidth = width;
        screenHeight = height;
        this.listener = listener;
        deviceIndex = devIndex;
        remotePeerId = "-1";
        this.displayId = displayId;

        // Global WebRTC setup, which has to run before any PeerConnectionFactory is built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(context)
                .setEnableInternalTracer(true)
                .createInitializationOptions());
        factoryOptions = new PeerConnectionFactory.Options();
        // With the network monitor off, the factory does not react to device network changes.
        factoryOptions.disableNetworkMonitor = true;

        // Encoder and decoder share the EGL context so frames stay on that context; the two true
        // flags enable the Intel VP8 encoder and H.264 high profile.
        encoderFactory = new DefaultVideoEncoderFactory(dev.getEglBaseContext(), true, true);
        decoderFactory = new DefaultVideoDecoderFactory(dev.getEglBaseContext());

        iceServers.add(new PeerConnection.IceServer("stun:stun.relay.example"));

        // Offering to receive both audio and video makes the remote side send its streams.
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        mediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
    }

    // Parses a dotted IPv4 address without a DNS lookup
    public static InetAddress parseAddress(String address) throws UnknownHostException {
        String[] parts = address.split("\\.");
        byte[] raw = new byte[4];
        raw[0] = (byte) Integer.parseInt(parts[0]);
        raw[1] = (byte) Integer.parseInt(parts[1]);
        raw[2] = (byte) Integer.parseInt(parts[2]);
        raw[3] = (byte) Integer.parseInt(parts[3]);

        return InetAddress.getByAddress(raw);
    }

    // Signs out from the signaling server and reports the reason to the listener
    public synchronized void signOutAndNotify(int reason) {
        // Never signed in: the reason is reported straight away and no state changes.
        if (peerId == null) {
            if (this.listener != null) {
                ((ClientActivity) listener).onConnectionEvent(reason);
            }
            return;
        }

        // Signed in: signs out over HTTP on a new thread, for example signalingUrl +
        // "sign_out?peer_id=12", and the listener hears the reason when the request ends, whether
        // it succeeds or fails. When peerId is already "-1", only reason 0 notifies the listener.
        if (!"-1".equals(this.peerId)) {
            String sign_out_url = signalingUrl + "sign_out?peer_id=" + peerId;
            HttpGetTask httpGetTask = new HttpGetTask(sign_out_url,
                    new Callback() {
                        @Override
                        public void onFailure(int i, String errorMessage) {
                            if (PeerClient.this.listener != null) {
                                ((ClientActivity) listener).onConnectionEvent(reason);
                            }
                        }

                        @Override
                        public void onSuccess(Object result) {
                            result = (String) result;
                            if (PeerClient.this.listener != null) {
                                ((ClientActivity) listener).onConnectionEvent(reason);
                            }
                        }
                    });
            new Thread(httpGetTask).start();
            // Cleared at once, so a second call made before the request ends takes the "-1" path.
            peerId = "-1";


        } else if (reason == 0 && listener != null) {
            ((ClientActivity) listener).onConnectionEvent(reason);
        }
        // Reason 0 also marks the client stopped and forces peerId to "-1" whichever branch ran
        // above.
        if (reason == 0) {
            peerId = "-1";
            isStopped = true;
        }
    }


    // Check what the IME is
    public static void queryInputMethod(final PeerClient client) {
        // ImeDetectCallback reads the command output and sets hasAndroidIme and hasPinyinIme.
        TaskDispatcher.getInstance().submitChunked(client.deviceHost, client.devicePort, client.deviceToken, "settings get secure default_input_method\n", new ImeDetectCallback(client));
    }

    // Enables or disables the market app depending on the auth flags, retrying while the device returns no output
    public void toggleMarketApp() {
        AppAuth auth = PayConfigs.appAuth;
        String command = "";
        // Authorized when bit 0 of getFt() is set, and with no AppAuth the market is enabled. For
        // example, ft 3 gives 3 & 1 = 1, so the market is disabled, while ft 2 gives 0, so it is
        // enabled.
        boolean isAuth = auth != null && ((auth.getFt() & 1) == 1);
        // 授权过，需要关闭应用商店
        if (isAuth) {
            command += "pm disable com.android.market\n";
        } else {
            // 开启应用商店
            command += "pm enable com.android.market\n";
        }

        TaskDispatcher.getInstance().submitChunked(deviceHost, devicePort, deviceToken, command, new Callback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(Object result) {
                // Empty output is treated as the device not being ready, so the command is retried
                // every second, up to 100 times. After that the counter is reset and no further
                // retry is made.
                if (((String) result).trim().isEmpty()) {
                    if (inputRetries < 100) {
                        inputRetries++;
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toggleMarketApp();
                            }
                        }, 1_000);
                        return;
                    }
                }
                inputRetries = 0;
            }
        });
    }

    // Send a message to a peer
    public final void sendMessage(String messageBody) {
        // The ids are read when this is called, not when the thread runs, and the request runs on
        // its own thread so WebRTC and UI callers do not block.
        String sendMessageUrl = signalingUrl + "message?peer_id=" + peerId +
                "&to=" + remotePeerId;
        Thread messageThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteCrypto.send(sendMessageUrl, messageBody);
            }
        });
        messageThread.start();
    }

    public final void startControlLoop() {
        // Only messages starting with "ping##" are parsed, and each pass strips one token from the
        // front until none matches. For example, "ping##orientation=1##showInput" yields
        // orientation "1", then showInput, and the empty string left over ends the loop.
        MessageListener<String> messageListener = new MessageListener<String>() {
            @Override
            public void onMessage(String message) {
                if (message.startsWith("ping##")) {
                    while (true) {
                        if (message.startsWith("ping##")) {
                            String temp = message.replaceFirst("ping##", "");
                            message = temp;
                        } else if (message.startsWith("clipboard=")) {
                            message = message.replaceFirst("clipboard=", "");
                            // The clipboard text must be followed by "##"; everything before it is
                            // the payload, and the marker is removed with it.
                            int index = message.indexOf("##");
                            String payload = message.substring(0, index);
                            if (listener != null) {
                                ((ClientActivity) listener).handleJsBridgeCommand("clipboard", payload);
                            }
                            String temp = new StringBuilder(message).replace(0, index + "##".length(), "").toString();
                            message = temp;
                        } else if (message.startsWith("orientation=")) {
                            message = message.replaceFirst("orientation=", "");
                            // The orientation value is exactly one character and is followed by
                            // "##".
                            String orientation = message.substring(0, 1);
                            if (listener != null) {
                                ((ClientActivity) listener).handleJsBridgeCommand("orientation", orientation);
                            }
                            String temp = message.replaceFirst(orientation + "##", "");
                            message = temp;
                        } else if (message.startsWith("showInput")) {
                            message = message.replaceFirst("showInput", "");
                            if (listener != null) {
                                ((ClientActivity) listener).handleJsBridgeCommand("showInput", "");
                            }
                        } else if (message.startsWith("hideInput")) {
                            message = message.replaceFirst("hideInput", "");
                            if (listener != null) {
                                ((ClientActivity) listener).handleJsBridgeCommand("hideInput", "");
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        };
        // Packet type 7 carries the relay endpoint, the device token and the numeric peerId, so
        // this must run after sign-in, when peerId parses as an int.
        SessionPacket sessionPacket = SessionPacket.create(7,
                relayHost, relayPort, deviceToken, Integer.parseInt(peerId));
        ClipboardClient<String> administrator = new ClipboardClient<>(deviceHost, devicePort, sessionPacket, messageListener);
        // ClipboardClient runs on controlThread with the listener above, and interruptThreads
        // interrupts it.
        controlThread = new Thread(administrator);
        controlThread.start();
    }

    /**
     * Interrupts the workers, then disposes the connection before the factory that created it.
     * Both are nulled so signIn or createPeerConnection builds fresh ones.
     */
    public synchronized void close() {
        // Call thread interrupt method on different threads
        interruptThreads();
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
    }

    // Create a new peer connection
    public final synchronized void createPeerConnection(String peerId) {
        // Records the remote id used by sendMessage, even when a connection already exists.
        remotePeerId = peerId;
        if (peerConnectionFactory == null) {
            peerConnectionFactory = PeerConnectionFactory.builder()
                    .setOptions(factoryOptions)
                    .setVideoEncoderFactory(encoderFactory)
                    .setVideoDecoderFactory(decoderFactory)
                    .createPeerConnectionFactory();
        }
        // Allows TCP candidates, bundles all media on one transport, gathers candidates once,
        // pre-gathers a pool of 8 candidates, and allows every candidate type.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(this.iceServers);
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE;
        configuration.iceCandidatePoolSize = 8;
        configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        // The first call builds the connection with this as observer and a SignalDispatcher bound
        // to it. Later calls keep both and only make sure the audio track exists.
        if (this.peerConnection == null) {
            this.peerConnection = peerConnectionFactory.createPeerConnection(configuration, this);
            addAudioTrack();
            peerSession = new SignalDispatcher(mediaConstraints,
                    peerConnection, this);
        } else {
            addAudioTrack();
        }
    }

    public void enqueueMessage(InputMessage inputMessage) {
        synchronized (this.sendQueue) {
            // Once 1024 messages are waiting, the queue is emptied and this message is dropped, so
            // the next call starts from an empty queue.
            if (this.sendQueue.size() >= 1024) {
                this.sendQueue.clear();
                return;
            }
            this.sendQueue.add(inputMessage);
            // Wakes the threads waiting on sendQueue.
            this.sendQueue.notifyAll();
        }
        // While connected, the same message object also goes to connectedQueue, and waiters on it
        // are woken.
        if (connected) {
            synchronized (this.connectedQueue) {
                this.connectedQueue.add(inputMessage);
                this.connectedQueue.notifyAll();
            }
        }
    }


    // Adds a local audio track once, if the microphone is enabled
    public void addAudioTrack() {
        // Does nothing when mic support is off or the connection is closed; peerConnection must be
        // non-null.
        if (AppUtils.micSupport && (this.peerConnection.connectionState() != PeerConnection.PeerConnectionState.CLOSED)) {
            for (int i = 0; i < this.peerConnection.getSenders().size(); i++) {
                // A sender whose id is "audio" is taken to mean the track is already added, which
                // keeps repeat calls from adding another.
                if (this.peerConnection.getSenders().get(i).id().equals("audio")) {
                    return;
                }
            }
            final AudioSource createAudioSource = this.peerConnectionFactory.createAudioSource(this.mediaConstraints);
            // Uses the same id "audio" that the loop above looks for.
            AudioTrack audioTrack = this.peerConnectionFactory.createAudioTrack("audio", createAudioSource);
            this.peerConnection.addTrack(audioTrack);
        }
    }

    /**
     * Only interrupts: it neither joins the threads nor clears the fields, so each worker has to
     * watch its interrupt status in order to stop.
     */
    public void interruptThreads() {
        if (controlThread != null) {
            controlThread.interrupt();
        }
        if (clipboardThread != null) {
            clipboardThread.interrupt();
        }
        if (inputThread != null) {
            inputThread.interrupt();
        }
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        if (statusThread != null) {
            statusThread.interrupt();
        }
        if (ackThread != null) {
            ackThread.interrupt();
        }
        if (keepAliveThread != null) {
            keepAliveThread.interrupt();
        }
        if (sendThread != null) {
            sendThread.interrupt();
        }
        if (mainThread != null) {
            mainThread.interrupt();
        }
    }

    // Used by ClientConnectListener to retry: connect signs in again, disconnect ends the threads
    // and the connection and signs the old id out.
    public void connect() {
        signIn();
    }

    public void disconnect() {
        // Tears everything down first, then clears peerId before the sign-out request so later
        // code sees the client as signed out; the request uses the saved old id on its own thread.
        close();
        final String oldId = peerId;
        peerId = null;
        if (oldId != null && !"-1".equals(oldId)) {
            new Thread(() -> ByteCrypto.request(signalingUrl + "sign_out?peer_id=" + oldId)).start();
        }
    }

    /**
     * Sign in to the Peerconnection server.
     */
    public synchronized void signIn() {
        // A factory is built only if none is held, so retries reuse the existing one.
        if (peerConnectionFactory == null) {
            PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                    .setOptions(factoryOptions)
                    .setVideoEncoderFactory(encoderFactory)
                    .setVideoDecoderFactory(decoderFactory);
            peerConnectionFactory = builder.createPeerConnectionFactory();
        }


        // The token is the MD5 digest of the session access token, computed through Hasher.
        final String token = new Hasher("md5").encrypt(SessionState.accessToken);
        String signInTag = "v101";
        // The URL takes the form signalingUrl + "sign_in?" + digest + "@my_name&v101".
        String signInUrl = signalingUrl + "sign_in?" + token + "@my_name&" + signInTag;
        Callback signInCallback = new Callback() {
            // Gives up with a toast when the URL or token is empty or after 5 retries, and
            // otherwise retries after 600 ms on mainHandler. For example, the sixth failure in a
            // row shows the toast. The counter is not reset on giving up, so a later failure
            // toasts at once.
            @Override
            public void onFailure(int errorCode, String msg) {
                // Failed to sign in
                if (TextUtils.isEmpty(signalingUrl) || TextUtils.isEmpty(token) ||
                        signInRetries >= 5) {
                    if (listener != null) {
                        ClientActivity activity = (ClientActivity) listener;
                        activity.runOnUiThread(new FailureToastRunnable(activity, msg));
                    }
                } else {
                    signInRetries++;
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 尝试登录
                            signIn();
                        }
                    }, 600L);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // Success stores the id and resets the retry count, then tells the listener under
                // the client lock.
                String id = (String) result;
                signInRetries = 0;
                peerId = id;
                synchronized (PeerClient.this) {
                    if (listener != null) {
                        ((ClientActivity) listener).onSignedIn(id);
                    }
                    if (listener != null) {
                        ((ClientActivity) listener).onWanState("READY");
                    }
                }
            }
        };
        Runnable signInRunnable = new Runnable() {
            @Override
            public void run() {
                ByteCrypto.request(signInUrl, signInCallback);
            }
        };
        new Thread(signInRunnable).start();
    }


    /**
     * CALLBACKS.
     */


    @Override
    public void onCreateFailure(final String error) {
    }

    /**
     * When the SDP is successfully created we send it to the remote peer as an answer.
     */
    @Override
    public void onCreateSuccess(final SessionDescription originalSdp) {

        // Sets the description locally, with this as observer of the set, and sends it to the
        // remote peer typed as "answer".
        peerConnection.setLocalDescription(this, originalSdp);
        String sdp = originalSdp.description;
        try {
            JSONObject reply = new JSONObject();
            reply.put("sdp", originalSdp.description);
            reply.put("type", "answer");
            sendMessage(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetFailure(final String s) {
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        signalingState.name();
    }

    /**
     * Reports ICE connection state changes to the listener.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        // Forwards the state name, for example "CONNECTED" or "FAILED", to onWanState, the same
        // call signIn uses with "READY".
        if (listener != null) {
            ((ClientActivity) listener).onWanState(iceConnectionState.name());
        }

        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {

        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        iceGatheringState.name();
    }

    /**
     * When a new candidate is found we send it to the remote peer.
     */
    @Override
    public void onIceCandidate(final IceCandidate iceCandidate) {
        iceCandidate.toString();
        try {
            // Sent with the keys sdpMid, sdpMLineIndex and candidate, a shape that handleMessage
            // on the receiving side recognizes by the word "candidate".
            JSONObject reply = new JSONObject();
            reply.put("sdpMid", iceCandidate.sdpMid);
            reply.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
            reply.put("candidate", iceCandidate.sdp);
            sendMessage(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddStream(final MediaStream mediaStream) {
        mediaStream.toString();

        // add to activity
        if (this.listener != null) {
            ClientActivity activity = (ClientActivity) listener;
            // Only the first video and audio tracks are used. Video is enabled and drawn through
            // the activity's sink, while audio is enabled only when audio support is on.
            if (mediaStream.videoTracks.size() > 0) {
                activity.remoteVideoTrack = mediaStream.videoTracks.get(0);
                activity.remoteVideoTrack.setEnabled(true);
                activity.remoteVideoTrack.addSink(activity.remoteVideoSink);
            }
            if (mediaStream.audioTracks.size() > 0) {
                activity.remoteAudioTrack = mediaStream.audioTracks.get(0);
                activity.remoteAudioTrack.setEnabled(AppUtils.audioSupport);
            }
        }
    }

    @Override
    public void onRemoveStream(final MediaStream mediaStream) {
        mediaStream.toString();
    }

    @Override
    public void onDataChannel(final DataChannel dataChannel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    public void onAddTrack(final RtpReceiver rtpReceiver, final MediaStream[] mediaStreams) {
        rtpReceiver.id();
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] iceCandidates) {
    }

    @Override
    public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {
    }

    public static void handleMessage(PeerClient client, String message, String headers) {
        if (!message.startsWith("my_name") && !TextUtils.isEmpty(headers) && headers.contains("Pragma")) {
            String[] lines = headers.split("\n");
            int pragma = -1;
            for (String line : lines) {
                if (!line.contains("Pragma")) {
                    continue;
                }
                String[] parts = line.split(":");
                // Connect to the peer named in the Pragma header
                pragma = Integer.parseInt(parts[1]);
                client.createPeerConnection(pragma + "");
                break;
            }
            int toPragma = Integer.parseInt(client.peerId);
            if (pragma == toPragma) {
                String[] parts = message.split(",");
                String toPeer = parts[1];
                if (!TextUtils.isEmpty(toPeer) && Integer.parseInt(toPeer) != 0) {
                    client.createPeerConnection(toPeer);
                }
            }
        }

        // Body path: text containing "offer" is parsed as JSON and passed to peerSession, with
        // from filled in from peerId when it is absent. "offer" is checked first, so a message
        // containing both words takes this branch.
        if (message.contains("offer")) {
            // Converting to a JSON object
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(message);
                if (!jsonObject.has("from")) {
                    jsonObject.put("from", client.peerId);
                }
                client.peerSession.messageListener.onEvent(new Object[]{jsonObject});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.contains("candidate")) {
            // Converting to a JSON object
            JSONObject jsonObjectCandidate;
            try {
                jsonObjectCandidate = new JSONObject(message);
                // A missing type, from or id is filled in so the dispatcher gets a complete
                // candidate event, with from and id defaulting to this client's peerId.
                if (!jsonObjectCandidate.has("type")) {
                    jsonObjectCandidate.put("type", "candidate");
                }
                if (!jsonObjectCandidate.has("from")) {
                    jsonObjectCandidate.put("from", client.peerId);
                }
                if (!jsonObjectCandidate.has("id")) {
                    jsonObjectCandidate.put("id", client.peerId);
                }
                client.peerSession.messageListener.onEvent(new Object[]{jsonObjectCandidate});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
