/*
 * Bottom sheet that lists DeviceInfo items from the devices list and reports the picked position
 * through resultCallback, inherited from BaseBottomSheetDialog. A row tap records its position and
 * marks only that item selected; OK sends the position, and both OK and Cancel dismiss. Nothing
 * here adds to devices, so the list is filled from outside, and the adapter and the click handler
 * read that same list object.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;

import app.cloud.ui.OnItemClickListener;
import app.adapter.DeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceChangeBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public RecyclerView recyclerView;
    public MaterialTextView contentText1;
    public MaterialTextView contentText2;
    public MaterialTextView contentText3;
    public DeviceAdapter deviceAdapter;

    /**
     * Final, so the adapter built in initViews keeps pointing at the one list whose contents
     * change.
     */
    public final List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Starts at 0, so pressing OK without tapping any row reports position 0.
     */
    public int selectedPosition;

    public DeviceChangeBottomSheet(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        contentText1 = findViewById(R.id.change_content1);
        contentText2 = findViewById(R.id.change_content2);
        contentText3 = findViewById(R.id.change_content3);

        recyclerView = findViewById(R.id.device_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceAdapter = new DeviceAdapter(devices, getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(int action, int position, View view, Object obj) {
                DeviceInfo item = (DeviceInfo) obj;
                selectedPosition = position;
                // Every flag is cleared before one is set, so at most one item stays selected; a
                // null item leaves none selected, yet selectedPosition still changes.
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setSelected(false);
                }
                if (item != null) {
                    item.setSelected(true);
                }
                // A full refresh redraws both the previously selected row and the new one.
                deviceAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(deviceAdapter);

        findViewById(R.id.btn_change_cancel).setOnClickListener(this);
        findViewById(R.id.btn_change_ok).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_change;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_cancel:
                break;
            case R.id.btn_change_ok:
                if (resultCallback != null) {
                    // Only the second argument carries data, the index into devices; the first and
                    // third are fixed at 0.
                    resultCallback.onItemChanged(0, selectedPosition, 0);
                }
                break;
            default:
                // Clicks from any other view return here without dismissing.
                return;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
