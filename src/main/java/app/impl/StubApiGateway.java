package app.impl;

import app.api.AccountService;
import app.mvp.view.ApiService;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import io.reactivex.rxjava3.core.Observable;

public class StubApiGateway implements ApiService {
    @Override
    public Observable<BaseResponse> register(String str, String str2, String str3, String str4, String str5, String str6) {
        return null;
    }

    /**
     * Delegates straight to the shared AccountService instance, passing the arguments in order.
     */
    @Override
    public Observable<NetResponse<UserInfo>> fetchUserInfo(String token, String str2) {
        return AccountService.getInstance().getUserInfo(token, str2);
    }
}
