/*
 * Shows a closable about dialog whose email, QQ and phone TextViews are filled from
 * CloudStateCache.contactInfo when it exists. Tapping the background layout or the close icon
 * dismisses it, and the companion binding class installs the long-press copy handlers.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;

import app.telribex.device.dialog.ButterKnifeAlertDialog;
import app.session.CloudStateCache;

public class AboutDialog extends ButterKnifeAlertDialog {
    @BindView(R.id.about_contact_email_tv)
    public TextView copyEmailTv;

    @BindView(R.id.about_contact_qq_tv)
    public TextView copyQqTv;

    @BindView(R.id.about_contact_phone_tv)
    public TextView copyPhoneTv;

    public AboutDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_about, null);
    }

    @Override
    public void onViewCreated(View view) {
        setCanceledOnTouchOutside(true);
        // With no cached contact info, all three TextViews keep whatever text the layout gives
        // them.
        if (CloudStateCache.contactInfo == null) {
            return;
        }

        // Each value is written only when non-null, so a missing field leaves the layout's text in
        // place rather than clearing it.
        if(CloudStateCache.contactInfo.getEmail()!=null){
            copyEmailTv.setText(CloudStateCache.contactInfo.getEmail());
        }

        if(CloudStateCache.contactInfo.getQq()!=null){
            copyQqTv.setText(CloudStateCache.contactInfo.getQq());
        }

        if(CloudStateCache.contactInfo.getPhone()!=null){
            String phoneStr = CloudStateCache.contactInfo.getPhone();
            copyPhoneTv.setText(phoneStr);
        }

    }

    @OnClick({R.id.about_parent_rl, R.id.about_close_iv})
    public void onViewClicked(View view) {
        // Both bound ids fall through to the same dismiss; any other id is ignored.
        switch (view.getId()) {
            case R.id.about_close_iv:
            case R.id.about_parent_rl:
                dismiss();
                break;
        }
    }
}
