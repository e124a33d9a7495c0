/*
 * Shows one stored message and lets the user delete it. createPresenter attaches a
 * MessagePresenter to this view. initViews reads the title and id from the intent extras and
 * queries greenDAO on an IO thread for the row with that id and the current username. A
 * MessageBoxInfoObserver built from the presenter then receives the result on the main thread. The
 * delete action does not touch storage: it returns RESULT_OK with the id and delete=true so the
 * calling list removes the row. Tapping the body or the link opens WebViewActivity only when the
 * message carries an http or https link.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import app.telribex.callback.MessageBoxInfoObserver;
import app.telribex.callback.MessagePresenter;
import app.mvp.view.MessageBoxView;
import app.session.SessionState;
import app.ui.base.MvpActivity;
import app.util.AppUtils;
import app.db.DbManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageBoxActivity extends MvpActivity<MessagePresenter> implements MessageBoxView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_function)
    public TextView tvFunction;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.message_text_tv)
    public TextView messageTextTv;
    @BindView(R.id.message_time_tv)
    public TextView messageTimeTv;
    @BindView(R.id.message_detail_tv)
    public TextView messageDetailTv;
    @BindView(R.id.message_url_tv)
    public TextView messageUrlTv;

    /**
     * Stays 0 when the intent carries no extras or no id extra.
     */
    public int messageId;
    public String title;
    public String linkUrl;

    @Override
    public void createPresenter() {
        super.createPresenter();
        MessagePresenter messageBoxPresenter = new MessagePresenter();
        presenter = messageBoxPresenter;
        // 将当前界面绑定到presenter
        synchronized (messageBoxPresenter) {
            messageBoxPresenter.view = this;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_box;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but lack a title, a built-in default title is used; with no extras
            // at all, title stays null and messageId stays 0.
            title = extras.getString("title", "消息中心");
            messageId = extras.getInt("id", 0);
        }
        // Stays null until showMessageBox supplies a link, so taps before the query returns do
        // nothing.
        linkUrl = null;
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MessagePresenter messageBoxPresenter = presenter;
        String username = SessionState.username;
        // The id is passed to the query as a string.
        String id = String.valueOf(messageId);
        if (messageBoxPresenter.isViewAttached()) {
            // 从本地数据库查询当前用户的指定消息
            MessageBoxInfoDao messageBoxInfoDao = DbManager.getInstance().daoSession.getMessageBoxInfoDao();
            QueryBuilder<MessageBoxInfo> queryBuilder = messageBoxInfoDao.queryBuilder();
            queryBuilder.where(MessageBoxInfoDao.Properties.Username.eq(username), MessageBoxInfoDao.Properties.Id.eq(id));
            // unique() yields a single matching row, or null when none matches; showMessageBox
            // skips null.
            queryBuilder.rx().unique()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MessageBoxInfoObserver(messageBoxPresenter));
        }
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("删除");
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", messageId);
                intent.putExtra("delete", true);
                // The id comes from the intent rather than the loaded message; the caller matches
                // it against its own list.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, String error) {
        // Error code -21 sends a logged-out user to the login screen; all other codes are ignored.
        if (errorCode == -21) {
            checkLogin();
        }
    }

    @Override
    public void showMessageList(List<MessageBoxInfo> results) {

    }

    @Override
    public void showMessageBox(MessageBoxInfo messageBoxInfo) {
        if (messageBoxInfo != null) {
            messageDetailTv.setText(messageBoxInfo.getBody());
            messageTextTv.setText(messageBoxInfo.getTitle());
            messageTimeTv.setText(messageBoxInfo.getDate());
            linkUrl = messageBoxInfo.getLinkUrl();
            // The link row is shown only for http/https links; anything else, including null,
            // hides it.
            if (isHttpUrl(linkUrl)) {
                AppUtils.showView(messageUrlTv);
                messageUrlTv.setText(linkUrl);
            } else {
                AppUtils.hideView(messageUrlTv);
            }
        }
    }

    @Override
    public void updateMessageBox(MessageBoxInfo messageBoxInfo) {
    }

    @OnClick({R.id.message_detail_tv, R.id.message_url_tv})
    public void onViewClick(View v) {
        // The body text and the link row both open the same web page, using the message's link and
        // this screen's title.
        switch (v.getId()) {
            case R.id.message_detail_tv: //点击'消息'的处理
            case R.id.message_url_tv:
                if (isHttpUrl(linkUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", linkUrl);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens Login2Activity when no user is logged in; a logged-in user stays on this screen.
     */
    public final void checkLogin() {
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(context, Login2Activity.class));
        }
    }

    /**
     * 验证url是否是http://或https://开头
     */
    public final boolean isHttpUrl(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        return message.startsWith("http://") || message.startsWith("https://");
    }
}
