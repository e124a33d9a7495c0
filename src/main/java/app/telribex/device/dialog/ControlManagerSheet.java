/*
 * Bottom sheet with two batch group actions, script and shake, for a selection whose summary text
 * the caller passes in. initViews shows that text in tv_count and makes each button post its
 * MessageEvent to the default EventBus; the sheet never dismisses itself.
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
 * 控制管理
 */

public class ControlManagerSheet extends BaseBottomSheetDialog {


    public LinearLayout scriptButton;

    public LinearLayout shakeButton;

    public TextView countView;

    public String text;

    public ControlManagerSheet(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public void initViews() {
        scriptButton = findViewById(R.id.ll_script);
        shakeButton = findViewById(R.id.ll_shake);
        countView = findViewById(R.id.tv_count);
        countView.setText(this.text);

        // Each tap posts a fresh event, so repeated taps post repeated events.
        shakeButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_GROUP_SHAKE));
        });

        scriptButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_GROUP_SCRIPT));
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_control_manager_bottom_sheet;
    }

}
