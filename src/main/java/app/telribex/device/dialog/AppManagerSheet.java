/*
 * Bottom sheet of batch app actions that shows a caller-supplied count text and turns each of its
 * six buttons into an EventBus post. initViews binds the views from the layout named by
 * getLayoutId and writes the count into tv_count. It then wires install, start, stop, uninstall,
 * home and clear-process to their own MessageEvent types. The sheet runs no action itself;
 * whatever subscribes to the default EventBus does the work.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * App管理
 */

public class AppManagerSheet extends BaseBottomSheetDialog {


    public LinearLayout installButton;

    public LinearLayout startButton;

    public LinearLayout stopButton;

    public LinearLayout removeButton;

    public LinearLayout homeButton;

    public LinearLayout clearButton;

    public TextView countView;


    /**
     * Text shown in tv_count, kept from the constructor and written to the view in initViews;
     * changes made after that do not reach the view.
     */
    public String count;

    public AppManagerSheet(Context context, String count) {
        super(context);
        this.count = count;
    }

    @Override
    public void initViews() {
        installButton = findViewById(R.id.ll_install);
        startButton = findViewById(R.id.ll_start);
        stopButton = findViewById(R.id.ll_stop);
        removeButton = findViewById(R.id.ll_remove);
        homeButton = findViewById(R.id.ll_home);
        clearButton = findViewById(R.id.ll_clear);
        countView = findViewById(R.id.tv_count);
        countView.setText(this.count);

        // Each click posts and returns without dismissing, so the sheet stays open and the same
        // batch action can be posted again by another tap.
        stopButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_APP_KILL));
        });

        installButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_APP_INSTALL));
        });

        removeButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_APP_UNINSTALL));
        });

        startButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_APP_START));
        });

        homeButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_HOME));
        });

        clearButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_CLEAR_PROCESS));
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_manager_bottom_sheet;
    }

}
