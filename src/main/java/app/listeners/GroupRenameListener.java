/*
 * Takes the text from a rename dialog and, if usable, sends a grouprename request for one group.
 * Blank text shows a toast, text equal to the current name after trimming is dropped, and nothing
 * is sent unless the presenter still has a view. The request is built from session state and
 * signed, run on an IO thread and observed on the main thread. GroupActionCallback calls the
 * view's onGuestLoadStart when the server answers rc 0.
 */
package app.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import app.telribex.callback.GuestGroupPresenter;
import app.telribex.callback.GroupActionCallback;
import app.api.AccountService;
import app.api.ApiClient;
import app.listener.ResultCallback;
import app.session.SessionState;
import app.session.StringUtils;

import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

public class GroupRenameListener implements ResultCallback {

    public final NewguestListBean group;

    public final DeviceGroupModifyActivity activity;

    public GroupRenameListener(DeviceGroupModifyActivity groupModifyActivity, NewguestListBean group) {
        this.activity = groupModifyActivity;
        this.group = group;
    }

    @Override
    public void onResult(Object value) {
        String t = (String) value;
        // Null, empty and whitespace-only input all stop here; for example "   " trims to length
        // 0.
        if (TextUtils.isEmpty(t) || t.trim().length() <= 0) {
            StringUtils.makeToast(activity.appContext, activity.getString(R.string.cant_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        NewguestListBean bean = group;
        // The comparison uses the trimmed text, so " A " against a group named "A" sends nothing;
        // the request below still carries the untrimmed text.
        if (bean.getGroupname().equals(t.trim())) {
            return;
        }
        GuestGroupPresenter presenter = activity.presenter;
        String username = SessionState.username;
        String token = SessionState.userToken;
        String groupid = bean.getGroupid();
        // presenter.view is used below for bindUntilDestroy and the result, so without an attached
        // view the rename is dropped silently.
        if (!presenter.isViewAttached()) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accesstoken", token);
        map.put("system", "android");
        map.put("action", "grouprename");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("username", username);
        map.put("groupname", t);
        map.put("groupid", groupid);
        // The signature is computed over the eight entries already present, in the TreeMap's
        // sorted key order, and is added last so it does not cover itself.
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().groupRename(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(presenter.view.bindUntilDestroy())
                .subscribe(new GroupActionCallback(presenter));
    }

    @Override
    public void cancel() {

    }
}
