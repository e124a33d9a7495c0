/*
 * Binds cloud-device cards in one of three item layouts picked by layoutStyle. In normal mode
 * (selectMode 0) the last entry is drawn as a buy-or-login card, with an optional free-plan offer
 * read from CloudStateCache. In select mode getItemCount drops that entry, and cards show a check
 * box instead of the more button. Device cards are laid out by status: 3 gets the expired view
 * with a destroy countdown, 1, 2, 4, 100 and 200 get a progress view, and any other status a
 * screenshot. Actions go to GuestListCallback as integer codes, and partial refreshes use string
 * payloads.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.view.TopCornerImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;

import app.listener.GuestListCallback;
import app.session.CloudStateCache;
import app.session.ImageLoader;
import app.session.ModuleIconLoader;
import app.session.SessionState;
import app.session.StringUtils;
import app.util.AppUtils;

import java.io.File;
import java.util.List;

public class GuestDeviceAdapter extends RecyclerView.Adapter {

    /**
     * The last entry is never shown as a device card. It becomes the buy card in normal mode and
     * is not counted in select mode. selectAll and setSelectMode also leave it untouched.
     */
    public List<GuestListBean> guestList;
    /**
     * Receives card actions as onGuestList(code, entry, position). The codes sent directly from
     * this class are 1, 2, 3, 5, 7, 8 and 11.
     */
    public GuestListCallback listener;
    /**
     * 0 is normal mode, and any other value is select mode, which hides the buy card and shows
     * check boxes. setSelectMode picks the select payload only for 1.
     */
    public int selectMode;
    /**
     * 1 and 2 choose the 3x3 and 4x4 item layouts, and any other value the default one. Only 0
     * adds the countdown in updateTimeText, and only non-zero styles can show the renew tip.
     */
    public int layoutStyle;

    public GuestDeviceAdapter(List<GuestListBean> guestList, int layoutStyle) {
        this.guestList = guestList;
        this.selectMode = 0;
        this.layoutStyle = layoutStyle;
    }

    /**
     * 全选或反选
     */
    public void selectAll(boolean isSelectAll) {
        // The loop stops before the last entry, so the buy entry's selected flag never changes.
        // Each change is sent with the "refresh_cb" payload, which updates only cards whose check
        // area is visible.
        for (int i = 0; i < guestList.size(); ++i) {
            if (i == guestList.size() - 1) {
                break;
            }
            guestList.get(i).setSelected(isSelectAll);
            notifyItemChanged(i, "refresh_cb");
        }
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        // Clears every device's selection, again skipping the last entry. It sends
        // "refresh_select" or "refresh_unselect" to swap the check box and the more button.
        for (int i = 0; i < guestList.size(); ++i) {
            if (i == guestList.size() - 1) {
                break;
            }
            guestList.get(i).setSelected(false);
            notifyItemChanged(i, selectMode == 1 ? "refresh_select" : "refresh_unselect");
        }
        // getItemCount depends on selectMode, so the count shifts by one here. The full refresh
        // after the partial ones makes the list take up the new count and rebind every card.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layoutId;
        if (layoutStyle == 1) {
            // 3X3布局
            layoutId = R.layout.item_cloud_device_3x3;
        } else if (layoutStyle == 2){
            // 4X4布局
            layoutId = R.layout.item_cloud_device_4x4;
        } else {
            layoutId = R.layout.item_cloud_device;
        }
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        GuestListBean guestListInfo = guestList.get(position);
        // In normal mode the final position is the buy card. The guest entry stored there is not
        // drawn, and binding returns once this card is set up.
        if (position == getItemCount() - 1 && selectMode == 0) {
            RechargeList useRechargeList = null;
            RechargeInfo useRechargeInfo = null;
            // Searches every product's plan lists for a price text containing ￥0. The break leaves
            // only the innermost loop, so scanning goes on and the last match found is the one
            // used.
            for (HardwareDeviceProduct bean : CloudStateCache.hardwareDevices) {
                for (RechargeList list : bean.getList()) {
                    for (RechargeInfo info : list.getList()) {
                        if (info.getPrice().contains("￥0")) {
                            useRechargeInfo = info;
                            useRechargeList = list;
                            break;
                        }
                    }
                }
            }

            viewHolder.buyCloudLayout.setVisibility(View.VISIBLE);
            viewHolder.enterCloudLayout.setVisibility(View.GONE);
            viewHolder.statusLayout.setVisibility(View.GONE);
            // Logged-in users see the buy text and others the login text. Both go through
            // OptionClickListener with this position.
            viewHolder.buyCloudText.setText(SessionState.isLoggedIn() ? R.string.buy_new_cloud_phone : R.string.login_text);
            viewHolder.buyCloudLayout.setOnClickListener(new OptionClickListener(this, position));

            // findViewById returns null when the inflated layout has no such view, so the offer is
            // set up only in layouts that contain it.
            if (viewHolder.zeroPayLayout != null) {
                if (useRechargeInfo == null) {
                    viewHolder.zeroPayLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.zeroPayLayout.setVisibility(View.VISIBLE);
                    viewHolder.tryContent.setText("点击领取，免费获得" + useRechargeList.getModule_tag() + "套餐");
                    SpannableString spss = new SpannableString(useRechargeInfo.getName());
                    // Each digit in the plan name is drawn 1.5 times larger and bold, one
                    // single-character span at a time. Other characters keep their normal style.
                    for (int i = 0; i < useRechargeInfo.getName().length(); i++) {
                        if (Character.isDigit(useRechargeInfo.getName().charAt(i))) {
                            spss.setSpan(new RelativeSizeSpan(1.5f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spss.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    RechargeInfo finalUseRechargeInfo = useRechargeInfo;
                    RechargeList finalUseRechargeList = useRechargeList;
                    // A tap marks the plan selected and stores it, with its list, in
                    // CloudStateCache before sending code 3 with no entry, so the handler reads
                    // the choice from the cache.
                    viewHolder.zeroPayLayout.setOnClickListener(view -> {
                        finalUseRechargeInfo.setSelected(true);
                        CloudStateCache.rechargeList = finalUseRechargeList;
                        CloudStateCache.rechargeInfo = finalUseRechargeInfo;
                        listener.onGuestList(3 , null , position);
                    });
                    viewHolder.tryTitle.setText(spss);
                }
            }

            return;
        }
        if (guestListInfo.getStatus() == 3) {      //云机已经到期
            viewHolder.overdueLayout.setVisibility(View.VISIBLE);
            viewHolder.enterCloudLayout.setVisibility(View.VISIBLE);
            viewHolder.statusLayout.setVisibility(View.GONE);
            viewHolder.renewTipsText.setVisibility(View.GONE);
            viewHolder.buyCloudLayout.setVisibility(View.GONE);
            viewHolder.cancelAssistText.setVisibility(View.GONE);
            viewHolder.screenshot.setImageResource(R.mipmap.device_destroy_bg);

            Context context = viewHolder.screenshot.getContext();
            String localTime = guestListInfo.getCurrenttime();
            String destoryTime = guestListInfo.getGuest_storage_destroy_time();
            String countDownLocal = "";
            // The destroy time is read as epoch seconds and compared with the current clock.
            // Example: 200000 seconds left gives day 2 (172800 s), leaving 27200 s and hour 7, so
            // the text is 2, the day string, 7, the hour string. Without whole days only hours are
            // shown, and under one hour the less-than-hour string.
            if (!StringUtils.isEmpty(destoryTime)) {
                long localTimeStamp = System.currentTimeMillis() / 1000;
                try {
                    long destoryTimeStamp = Long.parseLong(destoryTime);
                    long countDown = destoryTimeStamp - localTimeStamp;
                    if (countDown <= 0) {
                        // 直接显示已到期
                        countDownLocal = context.getString(R.string.expired);
                    } else {
                        StringBuilder time = new StringBuilder();
                        int day = (int) (countDown / (24 * 3600));
                        long residueSecond = countDown;
                        if (day > 0) {
                            residueSecond = residueSecond - (day * 24 * 3600);
                        }
                        int hour = (int) (residueSecond / 3600);
                        if (day > 0) {
                            time.append(day);
                            time.append(context.getString(R.string.day));
                            time.append(hour);
                            time.append(context.getString(R.string.hour));
                        } else if (hour > 0) {
                            time.append(hour);
                            time.append(context.getString(R.string.hour));
                        } else {
                            time.append(context.getString(R.string.less_than_hour));
                        }
                        countDownLocal = time.toString();
                    }
                } catch (NumberFormatException ignored) {
                    // 时间格式无效时不显示倒计时
                }
            }
            // The text is the countdown followed by the destroy string. With an empty or
            // unparsable time, only the destroy string is shown.
            viewHolder.destroyTimeText.setText(countDownLocal + viewHolder.destroyTimeText.getContext().getString(R.string.destory));

            updateTimeText(viewHolder.phoneName, guestListInfo);

            // Code 11 is sent both from this recharge button and from the renew tip set up further
            // down.
            viewHolder.rechargeText.setOnClickListener(view -> listener.onGuestList(11, guestList.get(position), position));

        } else if (guestListInfo.getStatus() == 1 || guestListInfo.getStatus() == 2
                || guestListInfo.getStatus() == 4
                || guestListInfo.getStatus() == 100 || guestListInfo.getStatus() == 200) {
            // These statuses show the status text with the progressbar drawable instead of the
            // screenshot. Tapping the status area opens the dialog from showStatusTips.
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.enterCloudLayout.setVisibility(View.VISIBLE);
            viewHolder.renewTipsText.setVisibility(View.GONE);
            viewHolder.buyCloudLayout.setVisibility(View.GONE);
            viewHolder.cancelAssistText.setVisibility(View.GONE);
            viewHolder.overdueLayout.setVisibility(View.GONE);

            updateTimeText(viewHolder.phoneName, guestListInfo);

            viewHolder.statusText.setText(StringUtils.getStatusText(viewHolder.statusText.getContext(), guestListInfo.getStatus()));
            ImageLoader.loadResource(viewHolder.progressView, R.drawable.progressbar);
            viewHolder.statusLayout.setOnClickListener(view -> showStatusTips(guestListInfo, view));
        } else {
            viewHolder.enterCloudLayout.setVisibility(View.VISIBLE);
            viewHolder.statusLayout.setVisibility(View.GONE);
            viewHolder.buyCloudLayout.setVisibility(View.GONE);
            viewHolder.overdueLayout.setVisibility(View.GONE);

            updateTimeText(viewHolder.phoneName, guestListInfo);

            // 显示续费按钮
            if (layoutStyle != 0 && StringUtils.isRenewDue(guestListInfo.getEndtime())) {
                // Reached only in the grid layouts and when StringUtils.isRenewDue accepts the end
                // time. The tip then sends code 11, like the recharge button.
                viewHolder.renewTipsText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.renewTipsText.setVisibility(View.GONE);
            }

            // Assistance value 2 shows the cancel-assistance text, which sends code 7. Otherwise
            // its click listener is cleared, so a reused holder cannot send code 7 for this entry.
            if (guestListInfo.getAssistance() == 2) {
                viewHolder.cancelAssistText.setVisibility(View.VISIBLE);
                viewHolder.cancelAssistText.setOnClickListener(v -> {
                    if (null != listener)
                        listener.onGuestList(7, guestList.get(position), position);
                });
            } else {
                viewHolder.cancelAssistText.setVisibility(View.GONE);
                viewHolder.cancelAssistText.setOnClickListener(null);
            }

            // When no screenshot file exists, loading shows a placeholder and asks the listener
            // for a new one with code 5.
            loadScreenshot(viewHolder.screenshot, position);
        }

        if (viewHolder.iconView != null) {
            ModuleIconLoader.loadModuleIcon(viewHolder.iconView, guestListInfo.getModule());
        }
        // Select mode swaps the more button for the check area and sets the check box from the
        // bean's selected flag.
        if (this.selectMode == 0) {
            AppUtils.hideView(viewHolder.selectLayout);
            AppUtils.showView(viewHolder.moreButton);
        } else {
            AppUtils.showView(viewHolder.selectLayout);
            AppUtils.hideView(viewHolder.moreButton);
            viewHolder.selectCheck.setChecked(guestListInfo.isSelected());
        }

        viewHolder.renewTipsText.setOnClickListener(view -> {
            listener.onGuestList(11, guestList.get(position), position);
        });

        viewHolder.selectLayout.setOnClickListener(view -> {
            // 仅开机状态下可切换选中
            boolean isSelect = guestListInfo.getStatus() == 0 ? !guestListInfo.isSelected() : false;
            // Any status other than 0 forces the flag to false. Code 8 is still sent, so the
            // listener also sees the cleared state.
            guestListInfo.setSelected(isSelect);
            viewHolder.selectCheck.setChecked(isSelect);
            if (null != listener)
                listener.onGuestList(8, guestList.get(position), position);
        });

        // Code 1 carries the entry for the more-options action.
        viewHolder.moreButton.setOnClickListener(view -> {
            if (null != listener)
                listener.onGuestList(1, guestListInfo, position);
        });

        viewHolder.screenshot.setOnClickListener(view -> {
            if (listener == null)
                return;

            // 非选择模式且端口有效时才可进入
            if (selectMode == 0 &&
                    guestListInfo.getSignal_port() != null
                    && guestListInfo.getPort() != null) {
                listener.onGuestList(2, guestListInfo, position);
            }
        });
    }

    /**
     * Runs on every full bind and for the "refresh_name" payload, so the displayed countdown
     * advances only when the card is rebound.
     */
    public final void updateTimeText(TextView phoneName, GuestListBean guestListInfo) {
        String resultName;
        // The countdown is only worked out for the default layout on non-expired devices. A
        // non-empty result switches the name to the formatted form followed by a space and the
        // countdown.
        if (layoutStyle == 0 && guestListInfo.getStatus() != 3) {
            Context phoneItemContext = phoneName.getContext();
            String endTime = guestListInfo.getEndtime();

            String countDown = null;
            if (!StringUtils.isEmpty(endTime) && StringUtils.remainingSeconds(endTime) != Long.MIN_VALUE) {
                // endtime is parsed as epoch seconds. Like the destroy time, a non-numeric value
                // shows no countdown.
                Long countDownTime = Long.parseLong(endTime);
                Long timeStamp = System.currentTimeMillis() / 1000;
                countDownTime = countDownTime - timeStamp;
                if (countDownTime <= 0) {
                    // 直接显示已到期
                    countDown = phoneItemContext.getString(R.string.expired);
                } else {
                    StringBuilder time = new StringBuilder(phoneItemContext.getString(R.string.time_title));
                    // Only the largest unit follows the time title: days if there are any,
                    // otherwise hours, otherwise the less-than-hour string. Example: 90000 seconds
                    // gives day 1 and shows the title, 1 and the day string; 7200 seconds gives
                    // hour 2.
                    int day = (int) (countDownTime / (24 * 3600));
                    long residueSecond = countDownTime;
                    if (day > 0) {
                        residueSecond = residueSecond - (day * 24 * 3600);
                    }
                    int hour = (int) (residueSecond / 3600);
                    if (day > 0) {
                        time.append(day).append(phoneItemContext.getString(R.string.day));
                    } else if (hour > 0) {
                        time.append(hour).append(phoneItemContext.getString(R.string.hour));
                    } else {
                        time.append(phoneItemContext.getString(R.string.less_than_hour));
                    }

                    countDown = time.toString();
                }
            }

            if (StringUtils.isEmpty(countDown)) {
                resultName = guestListInfo.getNametag();
            } else {
                resultName = StringUtils.formatName(guestListInfo.getNametag()) + " " + countDown;
            }
        } else {
            resultName = guestListInfo.getNametag();
        }
        phoneName.setText(resultName);
    }

    /**
     * Status 0 gets no dialog. Any other status opens a tips dialog whose message embeds the
     * status text from StringUtils.getStatusText.
     */
    public void showStatusTips(GuestListBean guestListInfo, View v) {
        if (guestListInfo.getStatus() == 0) {
            return;
        }
        int status = guestListInfo.getStatus();
        String hint = v.getContext().getString(R.string.tips_phone_is_during,
                StringUtils.getStatusText(v.getContext(), status));

        TipsDialog tipsDialog = new TipsDialog(v.getContext());
        tipsDialog.setTitle(v.getContext().getString(R.string.common_tips));
        tipsDialog.setMessage(hint);
        tipsDialog.show();
    }

    @Override
    public int getItemViewType(int position) {
        // All cards share one view type. The layout is chosen from layoutStyle in
        // onCreateViewHolder, so a changed layoutStyle only affects holders created afterwards.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever entries move.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Without payloads the base class performs a full bind. Only the first payload is read,
        // cast to String, and an unknown value leaves the card as it is.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            switch ((String) payloads.get(0)) {
                case "refresh_name":
                    updateTimeText(viewHolder.phoneName, guestList.get(position));
                    break;
                case "refresh_screen":
                    loadScreenshot(viewHolder.screenshot, position);
                    break;
                case "refresh_select":
                    AppUtils.showView(viewHolder.selectLayout);
                    AppUtils.showView(viewHolder.selectCheck);
                    AppUtils.hideView(viewHolder.moreButton);
                    viewHolder.selectCheck.setChecked(guestList.get(position).isSelected());
                    break;
                // Skips cards whose selection area is hidden, so a selectAll call does not touch
                // check boxes outside select mode.
                case "refresh_cb":
                    if (viewHolder.selectLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    viewHolder.selectCheck.setChecked(guestList.get(position).isSelected());
                    break;
                case "refresh_unselect":
                    viewHolder.selectCheck.setChecked(false);
                    AppUtils.showView(viewHolder.moreButton);
                    AppUtils.hideView(viewHolder.selectLayout);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Dropping the trailing buy entry in select mode keeps positions equal to guestList
        // indexes.
        return selectMode == 0 ? guestList.size() : guestList.size() - 1;
    }

    /**
     * Loads the stored screenshot for the entry's guestuuid when the file exists. Otherwise it
     * shows the placeholder and requests an update with code 5. With no file and no listener the
     * image view keeps its previous image, which on a reused holder may belong to another card.
     */
    public final void loadScreenshot(ImageView v, int position) {
        String path = StringUtils.getScreenshotPath(guestList.get(position).getGuestuuid());
        if (new File(path).exists()) {
            ImageLoader.loadFile(v, path);
        } else if (listener != null) {
            v.setImageResource(R.mipmap.device_holder);
            listener.onGuestList(5, guestList.get(position), position);
        }
    }

    /**
     * Holds every view any of the three item layouts may contain. Views whose id is absent from
     * the inflated layout stay null, which is why binding checks zeroPayLayout and iconView before
     * use.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView tryTitle;
        public final TextView tryContent;
        public final View zeroPayLayout;
        public final TopCornerImageView screenshot;
        public final ImageView iconView;
        public final RelativeLayout buyCloudLayout;
        public final TextView buyCloudText;
        public final RelativeLayout enterCloudLayout;
        public final RelativeLayout overdueLayout;
        public final RelativeLayout selectLayout;
        public final ConstraintLayout statusLayout;
        public final TextView statusText;
        public final TextView destroyTimeText;
        public final TextView rechargeText;
        public final CheckBox selectCheck;
        public final ImageView moreButton;
        public final TextView renewTipsText;
        public final TextView cancelAssistText;
        public final ImageView progressView;
        public final DrawableTextView phoneName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tryTitle = itemView.findViewById(R.id.tv_try_title);
            tryContent = itemView.findViewById(R.id.tv_try_content);
            zeroPayLayout = itemView.findViewById(R.id.ll_zero_pay);
            iconView = itemView.findViewById(R.id.iv_icon);

            rechargeText = itemView.findViewById(R.id.tv_recharge);
            enterCloudLayout = itemView.findViewById(R.id.enter_cloud_phone);
            overdueLayout = itemView.findViewById(R.id.device_overdue_rl);
            buyCloudLayout = itemView.findViewById(R.id.buy_cloud_phone);
            buyCloudText = itemView.findViewById(R.id.buy_cloud_text);

            statusLayout = itemView.findViewById(R.id.device_status_cl);
            statusText = itemView.findViewById(R.id.device_status_tv);

            ConstraintLayout infoLayout = itemView.findViewById(R.id.device_info_cl);
            phoneName = itemView.findViewById(R.id.phone_name);

            moreButton = itemView.findViewById(R.id.btn_more_info);

            screenshot = itemView.findViewById(R.id.screenshot);
            destroyTimeText = itemView.findViewById(R.id.device_destroy_time);
            cancelAssistText = itemView.findViewById(R.id.cancel_assistance_tv);
            progressView = itemView.findViewById(R.id.device_progress_view);

            selectCheck = itemView.findViewById(R.id.device_select_cb);
            selectLayout = itemView.findViewById(R.id.device_select_rl);
            renewTipsText = itemView.findViewById(R.id.device_renew_tips_tv);
        }
    }
}
