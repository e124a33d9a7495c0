package app.cloud.phone.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.device.dialog.BaseBottomSheetDialog;

/**
 * Per-device menu of the home screen. The host fills it after show(); every item click goes to
 * clickListener.
 */
public class DeviceMenuDialog extends BaseBottomSheetDialog {

    public final View.OnClickListener clickListener;

    public GuestListBean guest;

    public TextView idText, nameText, endTimeText;
    public ImageView moduleIcon;

    public LinearLayout actionRow, secondRow;
    public View expiredRow;

    public View restartItem, upgradeItem, newPhoneItem, migrateItem, restoreItem, renameItem;
    public ImageView restartIcon, upgradeIcon, newPhoneIcon, migrateIcon, restoreIcon, renameIcon;
    public TextView restartLabel, upgradeLabel, newPhoneLabel, migrateLabel, restoreLabel, renameLabel;

    public DeviceMenuDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_menu;
    }

    @Override
    public void initViews() {
        idText = findViewById(R.id.device_id_tv);
        nameText = findViewById(R.id.device_name_tv);
        endTimeText = findViewById(R.id.device_end_time_tv);
        moduleIcon = findViewById(R.id.device_module_iv);
        actionRow = findViewById(R.id.ll_action_row);
        secondRow = findViewById(R.id.ll_second_row);
        expiredRow = findViewById(R.id.ll_expired_row);
        restartItem = findViewById(R.id.btn_bottom_restart);
        upgradeItem = findViewById(R.id.device_upgrade);
        newPhoneItem = findViewById(R.id.ll_new_phone);
        migrateItem = findViewById(R.id.btn_bottom_migration);
        restoreItem = findViewById(R.id.btn_bottom_restore);
        renameItem = findViewById(R.id.btn_bottom_rename);
        restartIcon = findViewById(R.id.iv_restart);
        upgradeIcon = findViewById(R.id.iv_upgrade);
        newPhoneIcon = findViewById(R.id.iv_new_phone);
        migrateIcon = findViewById(R.id.iv_migration);
        restoreIcon = findViewById(R.id.iv_restore);
        renameIcon = findViewById(R.id.iv_rename);
        restartLabel = findViewById(R.id.tv_restart);
        upgradeLabel = findViewById(R.id.tv_upgrade);
        newPhoneLabel = findViewById(R.id.tv_new_phone);
        migrateLabel = findViewById(R.id.tv_migration);
        restoreLabel = findViewById(R.id.tv_restore);
        renameLabel = findViewById(R.id.tv_rename);
        int[] clickIds = {R.id.device_name, R.id.device_copy, R.id.btn_bottom_clone, R.id.btn_bottom_migration,
                R.id.ll_new_phone, R.id.btn_over_renew, R.id.btn_bottom_renew, R.id.btn_bottom_rename,
                R.id.btn_bottom_restart, R.id.btn_bottom_restore, R.id.device_upgrade, R.id.ll_destroy};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(clickListener);
        }
    }

    /**
     * Shows an action icon as unavailable.
     */
    public void grayOut(ImageView icon) {
        icon.setColorFilter(Color.GRAY);
    }
}
