/*
 * Declares two RxJava calls: one fetches user info by user name and access token, and one submits
 * a registration with phone number, SMS code and login type.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import io.reactivex.rxjava3.core.Observable;

public interface ApiService {
    Observable<NetResponse<UserInfo>> fetchUserInfo(String userName, String accessToken);
    Observable<BaseResponse> register(String userName, String accessToken, String oldCode, String phoneNumber, String smsCode, String thirdLoginType);
}
