package app.impl;

import app.api.AccountService;
import app.mvp.view.ApiService;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import io.reactivex.rxjava3.core.Observable;

public class ApiGatewayImpl implements ApiService {
    /**
     * register forwards to rebindPhone, so a register call here rebinds a phone.
     */
    @Override
    public Observable<BaseResponse> register(String code, String token, String str3, String str4, String str5, String str6) {
        return AccountService.getInstance().rebindPhone(code, token, str3, str4, str5, str6);
    }

    /**
     * Arguments pass through unchanged to the shared AccountService instance.
     */
    @Override
    public Observable<NetResponse<UserInfo>> fetchUserInfo(String name, String token) {
        return AccountService.getInstance().getUserInfo(name, token);
    }
}
