package app.mvp.view;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import io.reactivex.rxjava3.core.Observable;

/**
 * Argument order differs: fetchUserInfo takes func before token, while register takes token first.
 */
public interface ApiService {
    Observable<NetResponse<UserInfo>> fetchUserInfo(String func, String token);
    Observable<BaseResponse> register(String token, String func, String username, String phone, String pwd, String promotion);
}
