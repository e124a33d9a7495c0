package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.microvirt.telribex.R;

/**
 * Binds the @BindView fields of PhoneSettingActivity. Clicks are set up by the activity itself.
 */
public class PhoneSettingActivity_ViewBinding implements Unbinder {
  public PhoneSettingActivity target;

  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    target.tvWanMode = Utils.findRequiredViewAsType(source, R.id.tv_wan_mode, "field 'tvWanMode'", TextView.class);
    target.llWanMode = Utils.findRequiredViewAsType(source, R.id.ll_wan_mode, "field 'llWanMode'", LinearLayout.class);
    target.tvResize = Utils.findRequiredViewAsType(source, R.id.tv_resize, "field 'tvResize'", TextView.class);
    target.tvResolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tvResolution'", TextView.class);
    target.toggleMic = Utils.findRequiredViewAsType(source, R.id.tog_mic, "field 'toggleMic'", IosLikeToggleButton.class);
    target.toggleImeMode = Utils.findRequiredViewAsType(source, R.id.tog_ime_mode, "field 'toggleImeMode'", IosLikeToggleButton.class);
    target.toggleAudio = Utils.findRequiredViewAsType(source, R.id.tog_audio, "field 'toggleAudio'", IosLikeToggleButton.class);
    target.toggleOrientation = Utils.findRequiredViewAsType(source, R.id.tog_orientation, "field 'toggleOrientation'", IosLikeToggleButton.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_client_mode, "field 'tvMode'", TextView.class);
    target.llVirtual = Utils.findRequiredViewAsType(source, R.id.ll_virtual, "field 'llVirtual'", LinearLayout.class);
    target.llResize = Utils.findRequiredViewAsType(source, R.id.ll_resize, "field 'llResize'", LinearLayout.class);
    target.llResolution = Utils.findRequiredViewAsType(source, R.id.ll_resolution, "field 'llResolution'", LinearLayout.class);
    target.llMic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.llIme = Utils.findRequiredViewAsType(source, R.id.ll_ime_mode, "field 'llIme'", LinearLayout.class);
    target.llOrientation = Utils.findRequiredViewAsType(source, R.id.ll_orientation, "field 'llOrientation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvVirtual = null;
    target.tvWanMode = null;
    target.llWanMode = null;
    target.tvResize = null;
    target.tvResolution = null;
    target.toggleMic = null;
    target.toggleImeMode = null;
    target.toggleAudio = null;
    target.toggleOrientation = null;
    target.tvMode = null;
    target.llVirtual = null;
    target.llResize = null;
    target.llResolution = null;
    target.llMic = null;
    target.llAudio = null;
    target.llMode = null;
    target.llIme = null;
    target.llOrientation = null;
  }
}
