/*
 * Bottom sheet with two upload choices; a tap posts a MessageEvent whose type comes from the
 * tapped row, then closes the sheet.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 云文件上传
 */

public class FileUploadSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public FileUploadSheet(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        findViewById(R.id.file_upload_file).setOnClickListener(this);
        findViewById(R.id.file_upload_app).setOnClickListener(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_upload;
    }

    @Override
    public void onClick(View view) {

        // file_upload_file maps to type 15 and file_upload_app to 17; any other view returns
        // early, so nothing is posted and the sheet stays open.
        int type = 0;
        switch (view.getId()) {
            case R.id.file_upload_file:
                type = 15;
                break;
            case R.id.file_upload_app:
                type = 17;
                break;
            default:
                return;
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEventType(type);
        EventBus.getDefault().post(messageEvent);
        // The sheet closes only after the event has been posted.
        dismiss();
    }
}
