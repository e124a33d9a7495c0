package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PaymentListBean;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.BannerHolder;
import app.mvp.view.PaymentView;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * Loads the payment list for a position, signed with the session's username and token.
 */
public class PaymentPresenter extends BasePresenter<PaymentView> {

    public final BannerHolder model;

    public PaymentPresenter() {
        model = new BannerHolder();
    }

    public void loadPaymentList(int position) {
        // Sorted map, with the sign computed last from every other parameter.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("action", "paymentlist");
        map.put("position", String.valueOf(position));
        map.put("system", "android");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("username", SessionState.username);
        map.put("accesstoken", SessionState.userToken);
        map.put("sign", StringUtils.sign(map));
        // Not bound to the view's lifecycle, so the reply can arrive after the view is gone.
        ApiClient.getInstance().getApi().getPaymentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResponse<PaymentListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResponse<PaymentListBean> value) {
                        int rc = value.getRc();
                        if (rc == 0) {
                            if (view != null) {
                                view.showPaymentList(value.getData());
                            }
                        } else if (view != null) {
                            view.showError(rc, AppUtils.errorCodeMessage(rc));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures reach the view as rc -1 with a fixed message,
                        // separate from server error codes.
                        if (view != null) {
                            view.showError(-1, "错误");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
