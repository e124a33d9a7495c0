package app.impl;

import app.api.AccountService;
import app.model.AccountModel;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import i.b.a.b.g_2;

public class StubApiGateway implements AccountModel {
    @Override
    public g_2<BaseResponse> register(String str, String str2, String str3, String str4, String str5, String str6) {
        return null;
    }

    /**
     * Delegates straight to the shared AccountService instance, passing the arguments in order.
     */
    @Override
    public g_2<NetResponse<UserInfo>> fetchUserInfo(String token, String str2) {
        return AccountService.getInstance().getUserInfo(token, str2);
    }
}
