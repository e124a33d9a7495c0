package app.mvp.view;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

/**
 * Argument order differs: fetchUserInfo takes func before token, while register takes token first.
 */
public interface ApiService {
    i.b.a.b.g_2<NetResponse<UserInfo>> fetchUserInfo(String func, String token);
    i.b.a.b.g_2<BaseResponse> register(String token, String func, String username, String phone, String pwd, String promotion);
}
