/*
 * Looks up the required phone_number view in the inflated source and stores it as the dialog's
 * textInputPhone. The lookup fails with an exception if the view is missing or is not a
 * TextInputLayout.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.microvirt.telribex.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  public BindPhoneDialog target;

  public BindPhoneDialog_ViewBinding(BindPhoneDialog target, View source) {
    this.target = target;
    target.textInputPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'textInputPhone'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
