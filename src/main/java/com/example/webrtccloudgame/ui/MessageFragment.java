/*
 * A fragment on the MessagePresenter MVP base that inflates the notice layout; every view and item
 * callback body is empty, so lists, single messages, loading states and errors delivered to it
 * change nothing on screen.
 */
package com.example.webrtccloudgame.ui;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import app.mvp.view.MessageBoxView;
import app.listener.ItemsCallback;
import app.telribex.callback.MessagePresenter;
import app.ui.base.MvpFragment;

import java.util.List;

public class MessageFragment extends MvpFragment<MessagePresenter> implements MessageBoxView,
    ItemsCallback<MessageBoxInfo> {

  @Override
  public void initData() {
  }

  @Override
  public int getLayoutId() {
    // This layout must contain message_list_rv, because MessageFragment_ViewBinding looks it up as
    // a required view.
    return R.layout.fragment_notice;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void onItems(int index, MessageBoxInfo items, int count) {

  }

  public void onFinish(String msg, boolean success) {

  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showError(int type, String msg) {
  }

  @Override
  public void showMessageBox(MessageBoxInfo infoBys) {
  }

  @Override
  public void updateMessageBox(MessageBoxInfo infoBys) {
  }

  @Override
  public void showMessageList(List<MessageBoxInfo> receivedInfoBys) {
  }
}
