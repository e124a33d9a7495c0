/*
 * Updates the recording countdown image on each tick. The image is picked from base minus the
 * number of elapsed ticks.
 */
package app.listeners;

import android.widget.ImageView;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import io.reactivex.rxjava3.functions.Consumer;

public class RecordCounterConsumer implements Consumer {
    public final ClientActivity activity;
    public final int base;

    public RecordCounterConsumer(ClientActivity activity, int i) {
        this.activity = activity;
        this.base = i;
    }

    @Override
    public void accept(Object seconds) throws Throwable {
        // Cycles the countdown image through record_3, record_2 and record_1
        int delta = (int) (base - (long) seconds);
        // Example with base 4: ticks 0, 1, 2 and 3 give remainders 0, 3, 2 and 1, which show
        // record_3, record_2, record_1 and record_1. A negative difference gives a negative
        // remainder, which also shows record_1.
        int phase = delta % 4;
        if (phase == 0) {
            activity.recordCounter.setImageResource(R.mipmap.record_3);
        } else if (phase == 3) {
            activity.recordCounter.setImageResource(R.mipmap.record_2);
        } else {
            activity.recordCounter.setImageResource(R.mipmap.record_1);
        }
    }

}
