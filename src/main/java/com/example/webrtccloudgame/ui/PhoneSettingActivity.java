/*
 * A settings screen that loads saved choices for virtual keys, aspect, quality, network mode and
 * professional mode. It also loads the audio, microphone, input and orientation switches held in
 * AppUtils, and shows all of these as labels and toggles. Each row opens a popup or flips a
 * switch, and each choice is written back through StringUtils or an AppUtils setter. The
 * virtual-key, aspect and quality popups get listener objects built with this activity. The
 * refresh*Text methods redraw labels from the current fields, so a field must be updated before
 * its refresh call.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.microvirt.telribex.R;

import app.util.AppUtils;

import app.ui.base.BaseActivity;
import app.listeners.PhoneSettingPermissionCallback;
import app.listeners.VirtualKeyModeListener;
import app.listeners.AspectModeListener;
import app.listeners.QualityModeListener;
import app.session.StringUtils;
import app.session.PermissionHelper;
import app.session.SessionState;
import ui.popup.ModePopup;
import ui.popup.ResizePopup;
import ui.popup.ResolutionPopup;
import ui.popup.VirtualPopup;
import app.popup.WanModePopup;

public class PhoneSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_virtual)
    public TextView tvVirtual;

    @BindView(R.id.tv_wan_mode)
    public TextView tvWanMode;

    @BindView(R.id.ll_wan_mode)
    public LinearLayout llWanMode;

    @BindView(R.id.tv_resize)
    public TextView tvResize;

    @BindView(R.id.tv_resolution)
    public TextView tvResolution;

    @BindView(R.id.tog_mic)
    public IosLikeToggleButton toggleMic;

    @BindView(R.id.tog_ime_mode)
    public IosLikeToggleButton toggleImeMode;

    @BindView(R.id.tog_audio)
    public IosLikeToggleButton toggleAudio;

    @BindView(R.id.tog_orientation)
    public IosLikeToggleButton toggleOrientation;

    @BindView(R.id.tv_client_mode)
    public TextView tvMode;

    @BindView(R.id.ll_virtual)
    public LinearLayout llVirtual;

    @BindView(R.id.ll_resize)
    public LinearLayout llResize;

    @BindView(R.id.ll_resolution)
    public LinearLayout llResolution;

    @BindView(R.id.ll_mic)
    public LinearLayout llMic;

    @BindView(R.id.ll_audio)
    public LinearLayout llAudio;

    @BindView(R.id.ll_mode)
    public LinearLayout llMode;

    @BindView(R.id.ll_ime_mode)
    public LinearLayout llIme;

    @BindView(R.id.ll_orientation)
    public LinearLayout llOrientation;




    /**
     * These are mode indices as stored in preferences; they select label texts and index
     * wanModeNames. Defaults are 0 for the virtual-key values and 2 for aspect and quality.
     */
    public int virtualKeyVisible, virtualKeyDirection, aspectMode, qualityMode, wanMode;

    public boolean professionalMode;

    public String[] wanModeNames;


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public void initViews() {
        // Keys must match the ones used when saving. The WAN key is spelled "clitent_wan_mode"
        // both here and in showWanModePopup, so the two must change together.
        virtualKeyDirection = StringUtils.getInt(activity, "mode_virtual_key_direction", 0);
        virtualKeyVisible = StringUtils.getInt(activity, "mode_virtual_key_visible", 0);
        aspectMode = StringUtils.getInt(activity, "client_aspect_mode", 2);
        qualityMode = StringUtils.getInt(activity, "client_quality_mode", 2);
        professionalMode = StringUtils.getBoolean(activity, "mode_professional", false);
        wanMode = StringUtils.getInt(activity, "clitent_wan_mode", SessionState.defaultWan);
        wanModeNames = getResources().getStringArray(R.array.client_wan_mode_str);
        toggleAudio.setChecked(AppUtils.audioSupport);
        toggleImeMode.setChecked(AppUtils.fullscreenEnabled);
        toggleMic.setChecked(AppUtils.micSupport);
        toggleOrientation.setChecked(AppUtils.orientationSupport);
        // A stored WAN index past the end of the client_wan_mode_str array would throw here, so
        // saved values must stay within its bounds.
        tvWanMode.setText(wanModeNames[wanMode]);
        llWanMode.setOnClickListener(this::showWanModePopup);
        // The listeners sit on whole rows, so tapping anywhere in a row flips its switch through
        // the handlers below.
        llMic.setOnClickListener(this::onMicToggleClick);
        llAudio.setOnClickListener(this::onAudioToggleClick);
        llIme.setOnClickListener(this::onImeToggleClick);
        llOrientation.setOnClickListener(this::onOrientationToggleClick);
        tvTitle.setText("云手机设置");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> onBackPressed());
        refreshVirtualKeyText();
        refreshAspectText();
        refreshQualityText();
        tvMode.setText(professionalMode ? "专业模式" : "默认模式");
        llMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModePopup popup = new ModePopup(PhoneSettingActivity.this, professionalMode);
                // Both callbacks dismiss the popup, save the flag and relabel. The label is
                // derived from the new flag, with true giving the professional text.
                popup.listener = new PhoneSettingCallback() {
                    @Override
                    public void onNormalModeClick() {
                        popup.dismiss();
                        professionalMode = false;
                        StringUtils.putBoolean(activity, "mode_professional", professionalMode);
                        tvMode.setText(professionalMode ? "专业模式" : "默认模式");
                    }

                    @Override
                    public void onProModeClick() {
                        popup.dismiss();
                        professionalMode = true;
                        StringUtils.putBoolean(activity, "mode_professional", professionalMode);
                        tvMode.setText(professionalMode ? "专业模式" : "默认模式");
                    }
                };
                popup.showAsDropDown(tvMode);
            }
        });
        llVirtual.setOnClickListener(this::showVirtualKeyPopup);
        llResize.setOnClickListener(this::showAspectPopup);
        llResolution.setOnClickListener(this::showQualityPopup);
    }

    public void showVirtualKeyPopup(View view) {
        // a hidden virtual key bar is shown as option 2
        VirtualPopup pop = new VirtualPopup(this, virtualKeyVisible == 1 ? 2 : virtualKeyDirection);
        // The listener is handed this activity and the popup. The aspect and quality popups below
        // follow the same pattern.
        pop.listener = new VirtualKeyModeListener(this, pop);
        pop.showAsDropDown(tvVirtual);
    }

    public void showWanModePopup(View view){
        WanModePopup pop = new WanModePopup(this,wanMode);
        pop.fullScreen = true;
        pop.xoff = getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff_big);
        pop.listener = position -> {
            // Reselecting the current mode returns before dismiss, so the popup stays open and
            // nothing is written.
            if(wanMode == position){
                return;
            }
            wanMode = position;
            tvWanMode.setText(wanModeNames[position]);
            StringUtils.putInt(activity,"clitent_wan_mode",wanMode);
            pop.dismiss();
        };
        pop.showAsDropDown(tvWanMode);
    }

    public void showAspectPopup(View view){
        ResizePopup pop = new ResizePopup(this, aspectMode);
        pop.listener = new AspectModeListener(this, pop);
        pop.showAsDropDown(tvResize);
    }

    public void showQualityPopup(View view){
        ResolutionPopup pop = new ResolutionPopup(this, qualityMode);
        pop.listener = new QualityModeListener(this, pop);
        pop.showAsDropDown(tvResolution);
    }

    public void onMicToggleClick(View v) {
        // toggle runs before checked is read, so the branch sees the new state. Turning the mic on
        // enables it at once, then asks for the audio permission, and
        // PhoneSettingPermissionCallback handles the answer.
        toggleMic.toggle();
        if(toggleMic.checked) {
            AppUtils.setMicSupport(true);
            permissionHelper.requestPermissions(PhoneSettingActivity.this, PermissionHelper.AUDIO_PERMISSIONS, "麦克风", "用于输入音频到云手机", new PhoneSettingPermissionCallback(this));
        } else {
            AppUtils.setMicSupport(false);
        }
    }

    public void onAudioToggleClick(View view){
        toggleAudio.toggle();
        AppUtils.setAudioSupport(toggleAudio.checked);
    }

    public void onImeToggleClick(View view){
        toggleImeMode.toggle();
        // Unlike the other switches, this one sets the AppUtils field directly and saves it under
        // "ime input" with the application context.
        AppUtils.fullscreenEnabled = toggleImeMode.checked;
        StringUtils.putBoolean(CApplication.context, "ime input", AppUtils.fullscreenEnabled);
    }

    public void onOrientationToggleClick(View view){
        toggleOrientation.toggle();
        AppUtils.setOrientationSupport(toggleOrientation.checked);
    }

    /**
     * Values other than 0 to 2 leave the label unchanged. 2 is the default loaded in initViews.
     */
    public final void refreshAspectText(){
        switch (aspectMode) {
            case 0:
            tvResize.setText("无缩放画面");
            break;
            case 1:
            tvResize.setText("拉伸画面");
            break;
            case 2:
            tvResize.setText("全屏画面");
        }
    }

    /**
     * Index 0 means automatic, and 1 to 4 are four quality levels from highest to smoothest. Any
     * other value keeps the old text.
     */
    public final void refreshQualityText(){
        switch (qualityMode){
            case 0:
                tvResolution.setText("自动");
                break;
            case 1:
                tvResolution.setText("超清");
                break;
            case 2:
                tvResolution.setText("高清");
                break;
            case 3:
                tvResolution.setText("标清");
                break;
            case 4:
                tvResolution.setText("流畅");
                break;
        }
    }

    /**
     * Visibility takes priority: any value other than 0 shows the hidden label, so visible 1 with
     * direction 0 still reads hidden. With visible 0, direction 0 and 1 pick the forward and
     * reverse labels, and other directions return without changing the text.
     */
    public final void refreshVirtualKeyText() {
        if (virtualKeyVisible == 0) {
            switch (virtualKeyDirection) {
                case 0:
                    tvVirtual.setText("正向虚拟键");
                    return;
                case 1:
                    tvVirtual.setText("反向虚拟键");
                    return;
                default:
                    return;
            }
        }
        tvVirtual.setText("隐藏虚拟键");
    }

}
