/*
 * Lists the current user's messages from the local greenDAO store and lets the user open them or
 * swipe-delete them. initViews sets up a SwipeRecyclerView with a right-side delete button. It
 * then queries rows whose Username equals SessionState.username on an IO thread, filters them with
 * MessagePresenter.removeDeletedMessageBoxes and hands the result on the main thread to a
 * ListResultObserver built from the presenter. showMessageList refills the messages list that the
 * adapter reads. Tapping an item marks it read and opens MessageBoxActivity with request code 123.
 * A delete reply from there works like a swipe delete: the row is flagged, a copy is passed to the
 * presenter, and the row is removed from the list.
 */
package com.example.webrtccloudgame.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import app.adapter.MessageBoxAdapter;
import app.telribex.callback.ListResultObserver;
import app.telribex.callback.MessagePresenter;
import app.list.decoration.SpacingDecoration;
import app.listener.ItemsCallback;
import app.mvp.view.MessageBoxView;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.MvpActivity;
import app.db.DbManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends MvpActivity<MessagePresenter> implements MessageBoxView, ItemsCallback {

    @BindView(R.id.message_list_rv)
    public SwipeRecyclerView messageListRv;
    @BindView(R.id.message_status)
    public RelativeLayout messageStatus;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    public MessageBoxAdapter adapter;
    /**
     * Backing list shared with MessageBoxAdapter; every change here must be followed by a matching
     * notify call on the adapter.
     */
    public final List<MessageBoxInfo> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // The presenter is created and given this view here; initViews later reads presenter and
        // checks isViewAttached before querying.
        MessagePresenter messageBoxPresenter = new MessagePresenter();
        presenter = messageBoxPresenter;
        // 将当前界面绑定到presenter
        synchronized (messageBoxPresenter) {
            messageBoxPresenter.view = this;
        }
        return R.layout.fragment_message_box;
    }

    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The single delete button is dp_70 wide and fills the row height.
            int mDefaultWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem addItem = new SwipeMenuItem(MessageActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(mDefaultWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(addItem); // 添加菜单到右侧。
        }
    };

    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Close the swipe menu first so the row is not left open while it is removed.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // -1 表示右侧菜单
            if (direction == -1) {
                // Only the first right-side item, the delete button, exists.
                if (menuPosition == 0) {
                    // The record is flagged with delete=1 and a clone is passed to
                    // presenter.saveMessageBox rather than being removed from storage. If clone
                    // throws, only the stack trace is printed and the row still leaves the list.
                    messages.get(adapterPosition).setDelete(1);
                    try {
                        MessageBoxInfo clone = messages.get(adapterPosition).clone();
                        presenter.saveMessageBox(clone);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    messages.remove(adapterPosition);
                    adapter.notifyItemRemoved(adapterPosition);
                    // Rebinds the rows after the removed one so their positions stay current;
                    // removing index 2 of 6 leaves 5 items, so 5 − 2 = 3 rows starting at position
                    // 2 are refreshed.
                    adapter.notifyItemRangeChanged(adapterPosition, messages.size() - adapterPosition);
                }
            }
        }
    };

    @Override
    public void initViews() {
        adapter = new MessageBoxAdapter(messages, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Half a dp of spacing between rows, converted to pixels.
        SpacingDecoration spacingDecoration = new SpacingDecoration(StringUtils.dip2px(context, 0.5f));
        messageListRv.setSwipeMenuCreator(swipeMenuCreator);
        messageListRv.setOnItemMenuClickListener(menuClickListener);
        messageListRv.setLayoutManager(layoutManager);
        messageListRv.addItemDecoration(spacingDecoration);
        messageListRv.setAdapter(adapter);
        MessagePresenter messageBoxPresenter = presenter;
        String username = SessionState.username;
        // Query only while the presenter still has a view attached.
        if (messageBoxPresenter.isViewAttached()) {
            // 从本地数据库查询当前用户的消息
            MessageBoxInfoDao messageBoxInfoDao = DbManager.getInstance().daoSession.getMessageBoxInfoDao();
            QueryBuilder<MessageBoxInfo> queryBuilder = messageBoxInfoDao.queryBuilder();
            queryBuilder.where(MessageBoxInfoDao.Properties.Username.eq(username));
            // rx().list() runs the query on subscription; subscribeOn moves it to the IO
            // scheduler, and observeOn brings results back to the main thread where the adapter
            // may be touched.
            Observable<List<MessageBoxInfo>> observable = queryBuilder.rx().list().subscribeOn(Schedulers.io());
            observable.filter(MessagePresenter::removeDeletedMessageBoxes)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultObserver(messageBoxPresenter));
        }
        tvTitle.setText(R.string.msg_center);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    }

    @Override
    public void showMessageList(List<MessageBoxInfo> results) {
        // A null or empty result shows the empty-state layout and hides the list, leaving messages
        // unchanged.
        if (results != null && results.size() > 0) {
            messageStatus.setVisibility(View.GONE);
            messageListRv.setVisibility(View.VISIBLE);
            messages.clear();
            messages.addAll(results);
            adapter.notifyDataSetChanged();
        } else {
            messageStatus.setVisibility(View.VISIBLE);
            messageListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessageBox(MessageBoxInfo messageBoxInfo) {//Ignore it in this activity. Handled in MessageBoxActivity
    }

    @Override
    public void updateMessageBox(MessageBoxInfo messageBoxInfo) {
        // Linear search by id. Only the first matching row is rebound and nothing happens if none
        // matches; the passed object is not put into the list.
        for (int i = 0; i < messages.size(); i++) {
            if (messageBoxInfo.getId() == messages.get(i).getId()) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onItems(int operation, Object obj, int position) {
        MessageBoxInfo messageBoxInfo = (MessageBoxInfo) obj;
        // Only operation 1 is handled; other operations are ignored.
        if (operation == 1) {
            // Unread items are marked read, redrawn and saved before the detail screen opens, so
            // the list already shows them as read on return.
            if (messageBoxInfo.getHasRead() == 0) {
                messageBoxInfo.setHasRead(1);
                adapter.notifyItemChanged(position);
                presenter.saveMessageBox(messageBoxInfo);
            }
            Intent intent = new Intent(this, MessageBoxActivity.class);
            // MessageBoxActivity loads the message by this id and sends the same id back when the
            // user deletes.
            intent.putExtra("id", messageBoxInfo.getId());
            startActivityForResult(intent, 123);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 123 with delete=true and an id other than the -1
        // default removes anything. The matching row gets the same flag-and-save removal as a
        // swipe, followed by a confirmation toast.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            boolean isDelete = data.getBooleanExtra("delete", false);
            int id = data.getIntExtra("id", -1);
            if (isDelete && id != -1) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getId() == id) {
                        messages.get(i).setDelete(1);
                        try {
                            MessageBoxInfo clone = messages.get(i).clone();
                            presenter.saveMessageBox(clone);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        messages.remove(i);
                        adapter.notifyItemRemoved(i);
                        adapter.notifyItemRangeChanged(i, messages.size() - i);
                        Toast toast = StringUtils.showToast(getApplicationContext(), getString(R.string.remove_success), Toast.LENGTH_LONG);
                        toast.show();
                        break;
                    }
                }
            }
        }
    }
}
