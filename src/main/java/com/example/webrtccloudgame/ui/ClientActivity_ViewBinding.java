/*
 * Binds the client screen's views and click handlers onto a ClientActivity, then tears those
 * bindings down again. The constructor looks up each required id in an already-inflated view tree.
 * It stores most results in the activity's fields and attaches debouncing click listeners that
 * forward to the activity's onViewClicked or functionClick. Every view that gets a listener is
 * also kept in a field here, so unbind can detach it later. unbind clears the activity's fields
 * and listeners exactly once; a second call fails fast.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.view.CountingSizeView;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.DragFloatTextView;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.example.webrtccloudgame.view.TouchSurfaceViewRender;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.ClientOpBasicView;
import com.zalverio.telribex.view.ClientOpProSeniorView;
import com.zalverio.telribex.view.ClientOpSeniorView;

/**
 * Holds the state of one binding between a single activity and its view tree, from the constructor
 * until unbind.
 */
public class ClientActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a non-null value means the
   * bindings are live; unbind relies on this to reject a second call.
   */
  public ClientActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener. Some of these
   * views have no matching field on the activity, which makes this the only reference held to
   * them.
   */
  public View viewUploadExtendsCl;

  public View viewProQuality;

  public View viewProAspect;

  public View viewProVirtual;

  public View viewOperateRl;

  public View viewTvPing;

  public View viewTvName;

  public View viewTvQuality;

  public View viewScriptRl;

  public View viewRecordTime;

  public View viewRecordStart;

  public View viewRecordCancel;

  public View viewRunningScriptStatus;

  public View viewRlFunction;

  /**
   * The settings text view is bound only for its click, with no activity field, so this is the
   * sole handle unbind has to detach functionClick from it.
   */
  public View viewTvSetting;

  public View viewIvSettingBack;

  public View viewIvDeviceBack;

  public View viewTvDeviceTitle;

  public View viewBottomHome;

  public View viewBottomChange;

  public View viewBottomBack;

  public View viewRightExit;

  public View viewRightDefaultMode;

  public View viewVolumeUp;

  public View viewVolumeDown;

  public View viewRightShake;

  public View viewRightUpload;

  public View viewRightScreenshot;

  public View viewRightMore;

  /**
   * The mode view is wired to onViewClicked only, without an activity field, so this reference
   * exists just for listener removal.
   */
  public View viewClientMode;

  public View viewRecordBack;

  public View viewRecordHome;

  public View viewRecordRecent;

  public View viewRecordExit;

  public View viewUploadApkFab;

  public View viewUploadFileFab;

  public View viewFloatHome;

  public View viewFloatChange;

  public View viewFloatBack;

  public View viewBottomFirst;

  public View viewBottomSecond;

  public View viewBottomExit;

  public View viewFloatPlus;

  public View viewFloatMinus;

  /**
   * source must already contain every id below, because each lookup is required. When an id is
   * absent or has the wrong type, the constructor throws part way through, leaving the fields
   * assigned up to that point on target.
   */
  public ClientActivity_ViewBinding(final ClientActivity target, View source) {
    this.target = target;

    // One scratch local is reused for every click-bound lookup, so each value has to be copied
    // into its view* field before the next lookup overwrites it.
    View view;
    // A plain findRequiredView with no cast suits fields declared as View. The quoted description
    // only appears in the exception message when the id is missing.
    target.virtualSpline = Utils.findRequiredView(source, R.id.virtual_spline, "field 'virtualSpline'");
    target.virtualSpView = Utils.findRequiredView(source, R.id.virtual_spview, "field 'virtualSpView'");
    // The description names both the field and the handler because this one view serves both
    // purposes. The lookup happens once and the result is then cast and wired.
    view = Utils.findRequiredView(source, R.id.client_upload_extends_cl, "field 'uploadExtendsCl' and method 'onViewClicked'");
    // castView raises IllegalStateException, naming the field, when the found view is not a
    // ConstraintLayout, instead of letting a raw ClassCastException escape.
    target.uploadExtendsCl = Utils.castView(view, R.id.client_upload_extends_cl, "field 'uploadExtendsCl'", ConstraintLayout.class);
    // Kept here rather than read back from target.uploadExtendsCl: unbind nulls the activity
    // fields before it removes listeners, so it still needs this copy.
    viewUploadExtendsCl = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the view's
    // message queue has run. A fast double tap, or two bound views tapped together, therefore
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter rather than this.target, so nulling the
        // field in unbind does not stop it; only removing the listener does.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need a typed
    // field but no click handler.
    target.countingView = Utils.findRequiredViewAsType(source, R.id.counting_view, "field 'countingView'", CountingSizeView.class);
    target.fullscreenRenderer = Utils.findRequiredViewAsType(source, R.id.fullscreen_video_view, "field 'fullscreenRenderer'", TouchSurfaceViewRender.class);
    target.floatActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatActionButton'", DragFloatActionButton.class);
    target.ivFloatPing = Utils.findRequiredViewAsType(source, R.id.iv_float_ping, "field 'ivFloatPing'", ImageView.class);
    target.tvFloatPing = Utils.findRequiredViewAsType(source, R.id.tv_float_ping, "field 'tvFloatPing'", TextView.class);
    target.operateBasic = Utils.findRequiredViewAsType(source, R.id.operate_basic, "field 'operateBasic'", ClientOpBasicView.class);
    view = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.opProSettingsLl = Utils.findRequiredViewAsType(source, R.id.operate_professional_senior_settings_ll, "field 'opProSettingsLl'", LinearLayout.class);
    // The quality, aspect and virtual text views all feed the same onViewClicked handler, which is
    // passed the clicked View.
    view = Utils.findRequiredView(source, R.id.client_professional_quality_tv, "field 'proQualityTv' and method 'onViewClicked'");
    target.proQualityTv = Utils.castView(view, R.id.client_professional_quality_tv, "field 'proQualityTv'", TextView.class);
    viewProQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_professional_aspect_tv, "field 'proAspectTv' and method 'onViewClicked'");
    target.proAspectTv = Utils.castView(view, R.id.client_professional_aspect_tv, "field 'proAspectTv'", TextView.class);
    viewProAspect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_professional_virtual_tv, "field 'proVirtualTv' and method 'onViewClicked'");
    Utils.castView(view, R.id.client_professional_virtual_tv, "field 'proVirtualTv'", TextView.class);
    // The virtual text view is kept in viewProVirtual for listener removal. Its cast is checked
    // above, but no activity field is set from it.
    viewProVirtual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // parentView is bound as an untyped View, so the activity can only use View methods on it
    // without casting.
    target.parentView = Utils.findRequiredView(source, R.id.parent, "field 'parentView'");
    target.operateProfessionalSenior = Utils.findRequiredViewAsType(source, R.id.operate_professional_senior_rv, "field 'operateProfessionalSenior'", ClientOpProSeniorView.class);
    target.operateSenior = Utils.findRequiredViewAsType(source, R.id.operate_senior_rv, "field 'operateSenior'", ClientOpSeniorView.class);
    // This RelativeLayout container is both a typed field and a click target, so taps on its own
    // area are forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.operate_rl, "field 'operateRl' and method 'onViewClicked'");
    target.operateRl = Utils.castView(view, R.id.operate_rl, "field 'operateRl'", RelativeLayout.class);
    viewOperateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.operateLeftRl = Utils.findRequiredViewAsType(source, R.id.operate_left_rl, "field 'operateLeftRl'", RelativeLayout.class);
    // operateBottomRl is looked up without a cast, unlike its left and right siblings, because its
    // field is declared as a plain View.
    target.operateBottomRl = Utils.findRequiredView(source, R.id.operate_bottom_rl, "field 'operateBottomRl'");
    target.bottomVirtualView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_virtual, "field 'bottomVirtualView'", LinearLayout.class);
    target.rightVirtualView = Utils.findRequiredViewAsType(source, R.id.operate_virtual_rl, "field 'rightVirtualView'", LinearLayout.class);
    target.operateRightRl = Utils.findRequiredViewAsType(source, R.id.operate_right_rl, "field 'operateRightRl'", RelativeLayout.class);
    target.floatVirtualView = Utils.findRequiredView(source, R.id.rl_float_virtual, "field 'floatVirtualView'");
    target.llProMode = Utils.findRequiredViewAsType(source, R.id.ll_pro_mode, "field 'llProMode'", LinearLayout.class);
    target.llProFunction = Utils.findRequiredViewAsType(source, R.id.ll_pro_function, "field 'llProFunction'", LinearLayout.class);
    target.operateLandRightRl = Utils.findRequiredView(source, R.id.operate_land_right_rl, "field 'operateLandRightRl'");
    target.operateLandTopRl = Utils.findRequiredViewAsType(source, R.id.operate_land_top_rl, "field 'operateLandTopRl'", RelativeLayout.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'deviceNameTv'", TextView.class);
    target.landNameTv = Utils.findRequiredViewAsType(source, R.id.land_client_name, "field 'landNameTv'", TextView.class);
    target.operateBasicQualityRv = Utils.findRequiredViewAsType(source, R.id.quality_basic_select_rv, "field 'operateBasicQualityRv'", RecyclerView.class);
    target.rcvFeature = Utils.findRequiredViewAsType(source, R.id.rcv_feature, "field 'rcvFeature'", RecyclerView.class);
    target.tvProMode = Utils.findRequiredViewAsType(source, R.id.tv_pro_mode, "field 'tvProMode'", TextView.class);
    target.tvProFunciton = Utils.findRequiredViewAsType(source, R.id.tv_pro_function, "field 'tvProFunciton'", TextView.class);
    // The ping, name and quality text views go to functionClick, a separate handler from
    // onViewClicked. Changing which handler a view uses means changing the method named here and
    // in the description.
    view = Utils.findRequiredView(source, R.id.tv_ping, "field 'tvPing' and method 'functionClick'");
    target.tvPing = Utils.castView(view, R.id.tv_ping, "field 'tvPing'", TextView.class);
    viewTvPing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'functionClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    // The id text and icon are display-only: they are looked up and typed but get no listener, so
    // unbind only nulls their fields.
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'functionClick'");
    target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    viewTvQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.script_rl, "field 'recordScriptRl' and method 'onViewClicked'");
    target.recordScriptRl = Utils.castView(view, R.id.script_rl, "field 'recordScriptRl'", RelativeLayout.class);
    viewScriptRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recording timer is a DragFloatTextView that also receives clicks. Whatever separates a
    // drag from a tap lives in that view, not in this listener.
    view = Utils.findRequiredView(source, R.id.record_time, "field 'recordTime' and method 'onViewClicked'");
    target.recordTime = Utils.castView(view, R.id.record_time, "field 'recordTime'", DragFloatTextView.class);
    viewRecordTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recordOp = Utils.findRequiredViewAsType(source, R.id.record_op_ll, "field 'recordOp'", LinearLayout.class);
    // The start and cancel containers are click targets inside the recording panel bound just
    // above. Both route to onViewClicked along with the panel's other controls.
    view = Utils.findRequiredView(source, R.id.record_start_ll, "field 'recordLl' and method 'onViewClicked'");
    target.recordLl = Utils.castView(view, R.id.record_start_ll, "field 'recordLl'", LinearLayout.class);
    viewRecordStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_cancel_ll, "field 'cancelLl' and method 'onViewClicked'");
    target.cancelLl = Utils.castView(view, R.id.record_cancel_ll, "field 'cancelLl'", LinearLayout.class);
    viewRecordCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recordCounter = Utils.findRequiredViewAsType(source, R.id.record_counter, "field 'recordCounter'", ImageView.class);
    // The running-script status text is clickable and shares onViewClicked with the recording
    // controls.
    view = Utils.findRequiredView(source, R.id.running_script_status, "field 'runningScriptStatus' and method 'onViewClicked'");
    target.runningScriptStatus = Utils.castView(view, R.id.running_script_status, "field 'runningScriptStatus'", TextView.class);
    viewRunningScriptStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These function panels are bound as untyped Views with no listeners; only rl_function below
    // is wired to functionClick.
    target.functionView = Utils.findRequiredView(source, R.id.function_view, "field 'functionView'");
    target.functionHome = Utils.findRequiredView(source, R.id.function_home, "field 'functionHome'");
    target.functionSetting = Utils.findRequiredView(source, R.id.function_setting, "field 'functionSetting'");
    view = Utils.findRequiredView(source, R.id.rl_function, "field 'rlFunction' and method 'functionClick'");
    target.rlFunction = Utils.castView(view, R.id.rl_function, "field 'rlFunction'", RelativeLayout.class);
    viewRlFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    target.functionDevice = Utils.findRequiredView(source, R.id.function_device, "field 'functionDevice'");
    // The device group container is a plain View, while its title and list are typed as TextView
    // and RecyclerView for the activity to fill.
    target.deviceGroup = Utils.findRequiredView(source, R.id.rl_device_group, "field 'deviceGroup'");
    target.tvDeviceGroup = Utils.findRequiredViewAsType(source, R.id.tv_device_group, "field 'tvDeviceGroup'", TextView.class);
    target.rcvDeviceGroup = Utils.findRequiredViewAsType(source, R.id.rcv_device_group, "field 'rcvDeviceGroup'", RecyclerView.class);
    target.llMic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    target.llOrientation = Utils.findRequiredViewAsType(source, R.id.ll_orientation, "field 'llOrientation'", LinearLayout.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.llIme = Utils.findRequiredViewAsType(source, R.id.ll_ime, "field 'llIme'", LinearLayout.class);
    // The four toggles are only typed here. Any change listener they have must be attached by the
    // activity, and unbind does not remove one.
    target.toggleMic = Utils.findRequiredViewAsType(source, R.id.tog_mic, "field 'toggleMic'", IosLikeToggleButton.class);
    target.toggleIme = Utils.findRequiredViewAsType(source, R.id.tog_ime, "field 'toggleIme'", IosLikeToggleButton.class);
    target.toggleAudio = Utils.findRequiredViewAsType(source, R.id.tog_audio, "field 'toggleAudio'", IosLikeToggleButton.class);
    target.toggleOrientation = Utils.findRequiredViewAsType(source, R.id.tog_orientation, "field 'toggleOrientation'", IosLikeToggleButton.class);
    target.llWanMode = Utils.findRequiredViewAsType(source, R.id.ll_wan_mode, "field 'llWanMode'", LinearLayout.class);
    target.llVirtual = Utils.findRequiredViewAsType(source, R.id.ll_virtual, "field 'llVirtual'", LinearLayout.class);
    target.llResize = Utils.findRequiredViewAsType(source, R.id.ll_resize, "field 'llResize'", LinearLayout.class);
    target.tvWanMode = Utils.findRequiredViewAsType(source, R.id.tv_wan_mode, "field 'tvWanMode'", TextView.class);
    target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    target.tvResize = Utils.findRequiredViewAsType(source, R.id.tv_resize, "field 'tvResize'", TextView.class);
    target.rcvQuality = Utils.findRequiredViewAsType(source, R.id.rcv_quality, "field 'rcvQuality'", RecyclerView.class);
    // From this point on, views are bound only for their clicks: the description names a method
    // and no field. The view* field is therefore the only place the view is kept.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'functionClick'");
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    // The settings back, device back and device title views all use functionClick, like the
    // settings text view above.
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'functionClick'");
    viewIvSettingBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_back, "method 'functionClick'");
    viewIvDeviceBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_title, "method 'functionClick'");
    viewTvDeviceTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionClick(v);
      }
    });
    // The bottom home, change and back buttons forward to onViewClicked, which receives the
    // clicked View for each of them.
    view = Utils.findRequiredView(source, R.id.button_bottom_home, "method 'onViewClicked'");
    viewBottomHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bottom_change, "method 'onViewClicked'");
    viewBottomChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bottom_back, "method 'onViewClicked'");
    viewBottomBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right-hand exit, default-mode, volume, shake, upload, screenshot and more buttons all
    // share onViewClicked through separate listener instances.
    view = Utils.findRequiredView(source, R.id.button_right_exit, "method 'onViewClicked'");
    viewRightExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right_default_mode, "method 'onViewClicked'");
    viewRightDefaultMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_volume_up, "method 'onViewClicked'");
    viewVolumeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_volume_down, "method 'onViewClicked'");
    viewVolumeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right_shake, "method 'onViewClicked'");
    viewRightShake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right_upload, "method 'onViewClicked'");
    viewRightUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right_screenshot, "method 'onViewClicked'");
    viewRightScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right_more, "method 'onViewClicked'");
    viewRightMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_mode, "method 'onViewClicked'");
    viewClientMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recording-mode back, home, recent and exit buttons are separate ids from the bottom-bar
    // buttons, yet they reach the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.button_record_back, "method 'onViewClicked'");
    viewRecordBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_record_home, "method 'onViewClicked'");
    viewRecordHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_record_recent, "method 'onViewClicked'");
    viewRecordRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_record_exit, "method 'onViewClicked'");
    viewRecordExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two upload floating buttons are bound by id only and, like the other method-only views,
    // have no typed field on the activity.
    view = Utils.findRequiredView(source, R.id.client_upload_apk_fab, "method 'onViewClicked'");
    viewUploadApkFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_upload_file_fab, "method 'onViewClicked'");
    viewUploadFileFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The floating panel's home, change and back icons forward to onViewClicked. Because every
    // bound view shares one debounce, a tap here is ignored when another bound view was clicked
    // just before.
    view = Utils.findRequiredView(source, R.id.iv_float_home, "method 'onViewClicked'");
    viewFloatHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_change, "method 'onViewClicked'");
    viewFloatChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_back, "method 'onViewClicked'");
    viewFloatBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The first, second and exit bottom buttons complete the onViewClicked group.
    view = Utils.findRequiredView(source, R.id.button_bottom_first, "method 'onViewClicked'");
    viewBottomFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bottom_second, "method 'onViewClicked'");
    viewBottomSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bottom_exit, "method 'onViewClicked'");
    viewBottomExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The plus and minus icons are the last bindings. If either id is missing, construction fails
    // here after every earlier field has already been set.
    view = Utils.findRequiredView(source, R.id.iv_float_plus, "method 'onViewClicked'");
    viewFloatPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_minus, "method 'onViewClicked'");
    viewFloatMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor: it clears the activity's view fields, then detaches and drops every
   * listener view. It may run only once per binding.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared at once while the fields below are still
    // reached through the local.
    ClientActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of calling
    // setOnClickListener on view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means a call that fails part way still counts as
    // unbound.
    this.target = null;

    // Each activity field the constructor set is nulled, so the activity no longer holds these
    // views after unbind.
    target.virtualSpline = null;
    target.virtualSpView = null;
    target.uploadExtendsCl = null;
    target.countingView = null;
    target.fullscreenRenderer = null;
    target.floatActionButton = null;
    target.ivFloatPing = null;
    target.tvFloatPing = null;
    target.operateBasic = null;
    target.opProSettingsLl = null;
    target.proQualityTv = null;
    target.proAspectTv = null;
    target.etInput = null;
    target.parentView = null;
    target.operateProfessionalSenior = null;
    target.operateSenior = null;
    target.operateRl = null;
    target.operateLeftRl = null;
    target.operateBottomRl = null;
    target.bottomVirtualView = null;
    target.rightVirtualView = null;
    target.operateRightRl = null;
    target.floatVirtualView = null;
    target.llProMode = null;
    target.llProFunction = null;
    target.operateLandRightRl = null;
    target.operateLandTopRl = null;
    target.deviceNameTv = null;
    target.landNameTv = null;
    target.operateBasicQualityRv = null;
    target.rcvFeature = null;
    target.tvProMode = null;
    target.tvProFunciton = null;
    target.tvPing = null;
    target.tvName = null;
    target.tvID = null;
    target.ivIcon = null;
    target.tvQuality = null;
    target.recordScriptRl = null;
    target.recordTime = null;
    target.recordOp = null;
    target.recordLl = null;
    target.cancelLl = null;
    target.recordCounter = null;
    target.runningScriptStatus = null;
    target.functionView = null;
    target.functionHome = null;
    target.functionSetting = null;
    target.rlFunction = null;
    target.functionDevice = null;
    target.deviceGroup = null;
    target.tvDeviceGroup = null;
    target.rcvDeviceGroup = null;
    target.llMic = null;
    target.llOrientation = null;
    target.llAudio = null;
    target.llIme = null;
    target.toggleMic = null;
    target.toggleIme = null;
    target.toggleAudio = null;
    target.toggleOrientation = null;
    target.llWanMode = null;
    target.llVirtual = null;
    target.llResize = null;
    target.tvWanMode = null;
    target.tvVirtual = null;
    target.tvResize = null;
    target.rcvQuality = null;

    // Removing the listener is what cuts the link from the view to the activity, because the
    // listener holds the captured target. The reference is dropped right after.
    viewUploadExtendsCl.setOnClickListener(null);
    viewUploadExtendsCl = null;
    viewProQuality.setOnClickListener(null);
    viewProQuality = null;
    viewProAspect.setOnClickListener(null);
    viewProAspect = null;
    // viewProVirtual is detached like the rest even though no activity field was set for it,
    // because it still carries an onViewClicked listener.
    viewProVirtual.setOnClickListener(null);
    viewProVirtual = null;
    viewOperateRl.setOnClickListener(null);
    viewOperateRl = null;
    viewTvPing.setOnClickListener(null);
    viewTvPing = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvQuality.setOnClickListener(null);
    viewTvQuality = null;
    viewScriptRl.setOnClickListener(null);
    viewScriptRl = null;
    viewRecordTime.setOnClickListener(null);
    viewRecordTime = null;
    viewRecordStart.setOnClickListener(null);
    viewRecordStart = null;
    viewRecordCancel.setOnClickListener(null);
    viewRecordCancel = null;
    viewRunningScriptStatus.setOnClickListener(null);
    viewRunningScriptStatus = null;
    viewRlFunction.setOnClickListener(null);
    viewRlFunction = null;
    // The method-only views from the constructor are detached here in the same order they were
    // bound. None of them had an activity field to null above.
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewIvSettingBack.setOnClickListener(null);
    viewIvSettingBack = null;
    viewIvDeviceBack.setOnClickListener(null);
    viewIvDeviceBack = null;
    viewTvDeviceTitle.setOnClickListener(null);
    viewTvDeviceTitle = null;
    viewBottomHome.setOnClickListener(null);
    viewBottomHome = null;
    viewBottomChange.setOnClickListener(null);
    viewBottomChange = null;
    viewBottomBack.setOnClickListener(null);
    viewBottomBack = null;
    viewRightExit.setOnClickListener(null);
    viewRightExit = null;
    viewRightDefaultMode.setOnClickListener(null);
    viewRightDefaultMode = null;
    viewVolumeUp.setOnClickListener(null);
    viewVolumeUp = null;
    viewVolumeDown.setOnClickListener(null);
    viewVolumeDown = null;
    viewRightShake.setOnClickListener(null);
    viewRightShake = null;
    viewRightUpload.setOnClickListener(null);
    viewRightUpload = null;
    viewRightScreenshot.setOnClickListener(null);
    viewRightScreenshot = null;
    viewRightMore.setOnClickListener(null);
    viewRightMore = null;
    viewClientMode.setOnClickListener(null);
    viewClientMode = null;
    viewRecordBack.setOnClickListener(null);
    viewRecordBack = null;
    viewRecordHome.setOnClickListener(null);
    viewRecordHome = null;
    viewRecordRecent.setOnClickListener(null);
    viewRecordRecent = null;
    viewRecordExit.setOnClickListener(null);
    viewRecordExit = null;
    viewUploadApkFab.setOnClickListener(null);
    viewUploadApkFab = null;
    viewUploadFileFab.setOnClickListener(null);
    viewUploadFileFab = null;
    viewFloatHome.setOnClickListener(null);
    viewFloatHome = null;
    viewFloatChange.setOnClickListener(null);
    viewFloatChange = null;
    viewFloatBack.setOnClickListener(null);
    viewFloatBack = null;
    viewBottomFirst.setOnClickListener(null);
    viewBottomFirst = null;
    viewBottomSecond.setOnClickListener(null);
    viewBottomSecond = null;
    viewBottomExit.setOnClickListener(null);
    viewBottomExit = null;
    viewFloatPlus.setOnClickListener(null);
    viewFloatPlus = null;
    // The last listener removal. Every view* field is null after this, matching the cleared
    // target, so the object can no longer reach any view or the activity.
    viewFloatMinus.setOnClickListener(null);
    viewFloatMinus = null;
  }
}
