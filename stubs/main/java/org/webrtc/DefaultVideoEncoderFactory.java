// Stand-in for the WebRTC Android library (org.webrtc), which is not served here: only the members
// the app calls. No rendering and no media; it answers offers and reports the connection as up, so
// the session comes up while the app's input and command messages go to the device over its sockets.
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context context, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
