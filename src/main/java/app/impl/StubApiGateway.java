/*
 * Implements the view-layer ApiService; fetchUserInfo forwards the user name and access token to
 * the AccountService singleton and returns its Observable unchanged.
 */
package app.impl;

import app.api.AccountService;
import app.mvp.view.ApiService;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import io.reactivex.rxjava3.core.Observable;

public class StubApiGateway implements ApiService {
    @Override
    public Observable<BaseResponse> register(String userName, String accessToken, String oldCode, String phoneNumber, String smsCode, String thirdLoginType) {
        return null;
    }

    @Override
    public Observable<NetResponse<UserInfo>> fetchUserInfo(String userName, String accessToken) {
        return AccountService.getInstance().getUserInfo(userName, accessToken);
    }
}
