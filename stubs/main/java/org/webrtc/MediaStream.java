// Stand-in for the WebRTC Android library (org.webrtc), which is not served here: only the members
// the app calls. No rendering and no media; it answers offers and reports the connection as up, so
// the session comes up while the app's input and command messages go to the device over its sockets.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final String id;
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    public MediaStream(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
