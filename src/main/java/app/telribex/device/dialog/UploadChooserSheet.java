/*
 * Bottom sheet offering a file or an APK upload: each choice calls the matching OnSelectListener
 * method and then closes the sheet.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.microvirt.telribex.R;

public class UploadChooserSheet extends BaseBottomSheetDialog {

    public interface OnSelectListener {
        public void onFileSelected();
        public void onApkSelected();
    }

    public LinearLayout fileButton;

    public LinearLayout apkButton;


    /**
     * Called without a null check, so the constructor must receive a non-null listener.
     */
    public OnSelectListener callback;

    public UploadChooserSheet(Context context, OnSelectListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void initViews() {

        fileButton = findViewById(R.id.ll_upload_file);
        apkButton = findViewById(R.id.ll_upload_apk);

        fileButton.setOnClickListener(view -> {
            // The listener runs before dismiss, so it runs while the sheet is still showing.
            callback.onFileSelected();
            dismiss();
        });

        apkButton.setOnClickListener(view -> {
            callback.onApkSelected();
            dismiss();
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_upload_bottom_sheet;
    }
}
