// Stand-in for the WebRTC Android library (org.webrtc), which is not served here: only the members
// the app calls. No rendering and no media; it answers offers and reports the connection as up, so
// the session comes up while the app's input and command messages go to the device over its sockets.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    public final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
