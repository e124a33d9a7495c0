/*
 * Bottom sheet for batch actions on the selected cloud phones; it shows a caller-supplied text and
 * maps seven buttons to MessageEvent types posted on the default EventBus. initViews binds every
 * view first, then writes the text, then attaches the click listeners. Copy UUID, sub-account,
 * rename, reboot, factory reset, change phone and overdue destroy are each a single post. None of
 * them dismisses the sheet or checks the selection.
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
 * 云手机管理
 */

public class DeviceManagerSheet extends BaseBottomSheetDialog {


    public TextView countView;
    public LinearLayout renameButton;
    public LinearLayout shareButton;
    public LinearLayout copyButton;
    public LinearLayout rebootButton;
    public LinearLayout destroyButton;
    public LinearLayout renewButton;
    public LinearLayout resetButton;


    /**
     * Text for tv_count, kept from the constructor and written to the view when initViews runs.
     */
    public String text;

    public DeviceManagerSheet(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public void initViews() {

        countView = findViewById(R.id.tv_number);
        renameButton = findViewById(R.id.ll_rename);
        // shareButton is bound to the child-account row, and its click posts the sub-account
        // event.
        shareButton = findViewById(R.id.ll_child_account);
        LinearLayout cloneButton = findViewById(R.id.ll_clone);
        copyButton = findViewById(R.id.ll_copy);
        rebootButton = findViewById(R.id.ll_reboot);
        destroyButton = findViewById(R.id.ll_destroy);
        resetButton = findViewById(R.id.ll_reset);
        renewButton = findViewById(R.id.ll_renew);

        countView = findViewById(R.id.tv_count);
        countView.setText(this.text);

        copyButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_COPY_UUID));
        });

        shareButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_SUB_ACCOUNT));
        });

        renameButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_RENAME_DEVICE));
        });

        rebootButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_REBOOT));
        });

        resetButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_FACTORY_RESET));
        });

        // The renew button posts EVENT_BATCH_CHANGE_PHONE, so subscribers to that event type are
        // the ones that react to it.
        renewButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_CHANGE_PHONE));
        });

        destroyButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BATCH_OVERDUE_DESTROY));
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_manager_bottom_sheet;
    }

}
