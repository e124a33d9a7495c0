/*
 * Drop-down listing guest groups in a RecyclerView through a new DeviceTypeAdapter built on each
 * show, with guestListener as its selection callback. bindViews looks up every view again, then
 * adjusts a bottom modify row. In normal mode, tapping that row posts an EVENT_NOTIFY_TO_GROUP
 * event on the default EventBus and dismisses the popup. In move mode it becomes a gray,
 * non-clickable move-to-group label with no icon, and the adapter preselects targetGuest. The
 * readOnly flag is read only in bindViews, so set it before showing.
 */
package ui.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.NewguestListBean;

import app.adapter.DeviceTypeAdapter;
import app.listener.ValueIndexCallback;
import app.session.SessionState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupPopup extends BasePopup {

    public RecyclerView groupList;

    public List<NewguestListBean> guests;
    public ValueIndexCallback<NewguestListBean> guestListener;

    public boolean moveMode = false;
    public NewguestListBean targetGuest;

    /**
     * Passed to the adapter only when readOnly is set; -1 by default.
     */
    public int selectedPosition = -1;
    public boolean readOnly = false;

    public LinearLayout modifyLayout;
    public ImageView modifyIcon;
    public TextView modifyText;
    public View divider;
    public LinearLayout background;

    /**
     * Default form: left slide animation, normal mode and no preselection.
     */
    public GroupPopup(Activity activity, List<NewguestListBean> guests, ValueIndexCallback<NewguestListBean> guestListener) {
        super(activity, true);
        this.guests = guests;
        this.guestListener = guestListener;
    }

    public GroupPopup(Activity activity, List<NewguestListBean> guests, boolean useLeftAnim, int selectedPosition, ValueIndexCallback<NewguestListBean> guestListener) {
        super(activity, useLeftAnim);
        this.selectedPosition = selectedPosition;
        this.guests = guests;
        this.guestListener = guestListener;
    }

    /**
     * Move-mode form; targetGuest becomes the adapter's selected bean only when moveMode is true.
     */
    public GroupPopup(Activity activity, List<NewguestListBean> guests, NewguestListBean targetGuest, ValueIndexCallback<NewguestListBean> guestListener, boolean moveMode) {
        super(activity, false);
        this.guests = guests;
        this.guestListener = guestListener;
        this.moveMode = moveMode;
        this.targetGuest = targetGuest;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_group_layout;
    }

    @Override
    public void bindViews() {
        background = popupView.findViewById(R.id.ll_bg);
        divider = popupView.findViewById(R.id.sp_line);
        groupList = popupView.findViewById(R.id.rcv_group);
        modifyLayout = popupView.findViewById(R.id.ll_modify);
        modifyText = popupView.findViewById(R.id.tv_modify);
        modifyIcon = popupView.findViewById(R.id.iv_modify);

        groupList.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        DeviceTypeAdapter adapter = new DeviceTypeAdapter(guests);
        adapter.selectionListener = guestListener;
        groupList.setAdapter(adapter);
        // hide the modify entry unless the RAM control value is empty, "-1" or "1"
        if ((SessionState.isRamEnabled() && !TextUtils.isEmpty(SessionState.ramControl) && !SessionState.ramControl.equals("-1") && !SessionState.ramControl.equals("1"))) {
            // Hiding also requires isRamEnabled; when that returns false, the row and the divider
            // stay visible whatever ramControl holds.
            modifyLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            modifyLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        // In move mode no click listener is set on the row, so tapping it does nothing here.
        if (!moveMode) {
            modifyLayout.setOnClickListener(view -> {
                MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_NOTIFY_TO_GROUP);
                EventBus.getDefault().post(messageEvent);
                dismiss();
            });
        } else {
            adapter.selectedBean = targetGuest;
            modifyText.setText(R.string.move_to_group);
            modifyText.setTextColor(modifyText.getResources().getColor(R.color.common_tips_gray));
            modifyIcon.setVisibility(View.GONE);
        }
        // This runs last, so it hides the row and the divider even where the branch above showed
        // them. It also switches the adapter to multi-select and swaps in the gray background.
        if (readOnly) {
            adapter.multiSelect = true;
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = selectedPosition;
            divider.setVisibility(View.GONE);
            modifyLayout.setVisibility(View.GONE);
            background.setBackgroundResource(R.drawable.common_bg_shape_gray);
        }
    }
}
