/*
 * Implements the view-layer ApiService by delegating to the AccountService singleton and returning
 * its Observable as is: register passes all six arguments, in order, to rebindPhone, and
 * fetchUserInfo passes its two to getUserInfo.
 */
package app.impl;

import app.api.AccountService;
import app.mvp.view.ApiService;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import io.reactivex.rxjava3.core.Observable;

public class ApiGatewayImpl implements ApiService {
    @Override
    public Observable<BaseResponse> register(String userName, String accessToken, String oldCode, String phoneNumber, String smsCode, String thirdLoginType) {
        return AccountService.getInstance().rebindPhone(userName, accessToken, oldCode, phoneNumber, smsCode, thirdLoginType);
    }

    @Override
    public Observable<NetResponse<UserInfo>> fetchUserInfo(String userName, String accessToken) {
        return AccountService.getInstance().getUserInfo(userName, accessToken);
    }
}
