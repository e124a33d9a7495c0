/*
 * Popup ad dialog that shows an image from the ad info and, when the image is tapped, opens the
 * ad's link in a web view screen. Back and outside touches do not close it; only the close button
 * does. When the remember box is checked, the close button also stores false under "first show
 * event". If the ad has no image URL, the dialog dismisses itself during onCreate.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.webrtccloudgame.ui.WebViewActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.PopupADInfo;

import androidx.appcompat.app.AppCompatDialog;

import app.session.StringUtils;

public class PopupAdDialog extends AppCompatDialog implements View.OnClickListener {
  public ImageView coverImage;
  public ImageView closeButton;
  public CheckBox rememberCheckBox;
  public LinearLayout checkLayout;
  public PopupADInfo adInfo;

  public PopupAdDialog(Context context, PopupADInfo adInfo) {
    super(context, R.style.loadingDialog);
    this.adInfo = adInfo;
  }

  @Override
  public void onClick(View v) {
    super.dismiss();
  }

  @SuppressLint("CheckResult")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_alert);
    setCanceledOnTouchOutside(false);

    coverImage = findViewById(R.id.iv_alert);
    closeButton = findViewById(R.id.iv_close);
    rememberCheckBox = findViewById(R.id.cb_remember);
    checkLayout = findViewById(R.id.ll_check);
    // The whole check row toggles the box, so taps beside the box itself also count.
    checkLayout.setOnClickListener(view -> {
      rememberCheckBox.setChecked(!rememberCheckBox.isChecked());
    });
    closeButton.setOnClickListener(this::onCloseClicked);
    // The ad info, its image URL and a non-empty URL are all needed; otherwise there is nothing to
    // show.
    if (adInfo != null && adInfo.getImageUrl() != null && !adInfo.getImageUrl().isEmpty()) {
      Glide.with(coverImage.getContext()).load(adInfo.getImageUrl()).into(coverImage);
      coverImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The link must be non-empty and contain "http" somewhere; any other link makes the
          // image tap do nothing.
          if (adInfo.getDirectedUrl() != null && !adInfo.getDirectedUrl().isEmpty()
              && adInfo.getDirectedUrl().contains("http")) {
            Intent intent = new Intent(closeButton.getContext(), WebViewActivity.class);
            // The web view screen receives the link under "url" and the ad title under "title".
            intent.putExtra("url", adInfo.getDirectedUrl());
            intent.putExtra("title", adInfo.getTitle());
            closeButton.getContext().startActivity(intent);
          }
        }
      });
    } else {
      // With no image to show, the dialog is closed at once.
      super.dismiss();
    }
  }

  public void onCloseClicked(View view) {
    // Dismisses first, then saves false only if the box is checked; an unchecked box leaves the
    // stored value as it was.
    super.dismiss();
    if (rememberCheckBox.isChecked()) {
      StringUtils.putBoolean(getContext(), "first show event", false);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is kept from the default handler, so it does not close the dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void show() {
    super.show();

    // Applied after super.show: the window spans the full width, wraps its content height and is
    // centred vertically with no decor padding.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.CENTER_VERTICAL;
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getWindow().setAttributes(lp);
  }
}
