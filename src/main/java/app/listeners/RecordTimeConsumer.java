/*
 * Formats the elapsed recording seconds into the activity's recordTime text on each tick.
 */
package app.listeners;

import android.widget.TextView;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.session.StringUtils;

import io.reactivex.rxjava3.functions.Consumer;

public class RecordTimeConsumer implements Consumer {
    public final ClientActivity activity;

    public RecordTimeConsumer(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object seconds) throws Throwable {
        // Shows the elapsed time as h:mm:ss; from ten hours on the text is cleared
        String time = "0:00:00";
        int currentTime = (int) (long)seconds;

        // Zero or negative ticks keep the default "0:00:00". With 3600 seconds per hour, 35999 is
        // the last value that still gets formatted.
        if (currentTime > 0) {
            int hour = currentTime / 3600;
            if (hour < 10) {
                StringBuilder sb = new StringBuilder();
                int min = 0;
                if (currentTime > 0) {
                    int sec;
                    if (currentTime >= 3600) {
                        // Example: 3725 seconds gives hour 1 and a remainder of 125. That yields
                        // min 2 and sec 5, shown as the hour, padZero(2) and padZero(5) joined by
                        // colons.
                        currentTime %= 3600;
                    }

                    if (currentTime >= 60) {
                        min = currentTime / 60;
                    }

                    sec = currentTime % 60;
                    sb.append(hour);
                    sb.append(":");
                    sb.append(StringUtils.padZero(min));
                    sb.append(":");
                    sb.append(StringUtils.padZero(sec));
                    time = sb.toString();
                }
            } else {
                time = null;
            }
        }

        activity.recordTime.setText(time);
    }
}
