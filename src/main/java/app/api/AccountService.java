/*
 * Builds signed requests for account, phone, device-list and QQ-binding operations and sends them
 * through the ApiService proxy from ApiClient. Every method except the WeChat token call fills a
 * TreeMap with its request fields plus the shared channel and system values, and most also add
 * client_version. It passes the map to StringUtils.sign and stores the result under "sign" before
 * making the call. All calls except cancelOrder return a cold RxJava Observable, which sends
 * nothing until it is subscribed. The WeChat token call skips signing and uses ApiClient's
 * separate wechatRetrofit.
 */
package app.api;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import com.zalverio.telribex.bean.WXAppIdInfo;

import app.util.AppUtils;
import app.session.DeviceIdProvider;
import app.session.Hasher;
import app.session.StringUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

public class AccountService {
  public static AccountService instance;

  public static AccountService getInstance() {
    if (instance == null) {
      instance = new AccountService();
      // Recomputes channel from the application context on first access, replacing the value the
      // static initializer produced when the class loaded.
      channel = DeviceIdProvider.getDeviceId(CApplication.appContext);
    }
    return instance;
  }

  // 用于微信登录时获取token
  public Observable<WXAppIdInfo> getWeChatAccessToken(String appId, String secret,
                                               String code) {
    // Uses the WeChat-specific Retrofit rather than getApi(), so switchBaseUrl never redirects
    // this call. grant_type is fixed to authorization_code.
    return ApiClient.getInstance().wechatRetrofit.create(WeChatApi.class)
        .getAccessToken(appId, secret, code, "authorization_code");
  }

  /**
   * Blocks the calling thread until the response arrives, so it cannot run on the Android main
   * thread. A network failure surfaces as IOException, and body() is null for a non-2xx status.
   * Unlike the other signed calls, it sends no action key.
   */
  public BaseResponse cancelOrder(String userName,
                                  String accessToken,
                                  String orderNo) throws IOException {
    // TreeMap keeps its entries sorted by key, so sign sees accesstoken, channel, client_version,
    // orderno, system, username in that order whatever the put order is.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("accesstoken", accessToken);
    params.put("username", userName);
    params.put("orderno", orderNo);
    // The map is signed before "sign" itself is added, so the signature covers only the request
    // fields. A null argument stays in the map as a null value, which TreeMap accepts.
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getPayResult(params).execute().body();
  }

  // 获取游客帐号
  public Observable<BaseResponse> getGuestUser(String userName,
                                        String accessToken) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("accesstoken", accessToken);
    params.put("system", "android");
    params.put("action", "getuserguest");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("username", userName);
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getGuestUser(params);
  }

  // 重置密码
  public Observable<BaseResponse> resetPassword(String phoneNumber,
                                         String smsCode,
                                         String password) {
    // The plaintext password never enters the map. A fixed suffix is appended, the result goes
    // through Hasher("md5"), and only that output is sent as password.
    String hashedPassword = new Hasher("md5").encrypt(password + "77781102");
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "forgotpassword");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("phonenumber", phoneNumber);
    params.put("smscode", smsCode);
    params.put("password", hashedPassword);
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().resetPassword(params);
  }

  // 验证验证码
  public Observable<BaseResponse> verifyCode(String phoneNumber,
                                      String smsCode) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "verifycode");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("phonenumber", phoneNumber);
    params.put("smscode", smsCode);
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().verifyAccount(params);
  }

  // 获取设备列表
  public Observable<NetResponse<List<HardwareDeviceProduct>>>
  getDeviceProducts(String action,
                    String userName,
                    String accessToken,
                    String guestUuid) {
    TreeMap<String, String> params = new TreeMap<>();
    // The action comes from the caller rather than a constant, so the caller chooses which server
    // action this signed request names.
    params.put("action", action);
    params.put("channel", channel);
    params.put("accesstoken", accessToken);
    params.put("system", "android");
    params.put("username", userName);
    params.put("guestuuid", guestUuid);
    params.put("client_version", clientVersion);
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getProducts(params);
  }

  // 获取个人信息
  public Observable<NetResponse<UserInfo>> getUserInfo(String userName,
                                                String accessToken) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "getuserinfo");
    params.put("system", "android");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("username", userName);
    params.put("accesstoken", accessToken);
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getUserInfo(params);
  }

  public Observable<BaseResponse> rebindPhone(String userName, String accessToken,
                                       String oldCode, String phoneNumber,
                                       String smsCode, String thirdLoginType) {
    // Sends no client_version field, unlike the other signed calls.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "rebindphone");
    params.put("username", userName);
    params.put("accesstoken", accessToken);
    params.put("oldcode", oldCode);
    params.put("phonenumber", phoneNumber);
    params.put("smscode", smsCode);
    params.put("channel", channel);
    params.put("thirdlogintype", thirdLoginType);
    params.put("system", "android");
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().rebindPhone(params);
  }

  public Observable<BaseResponse> verifyPhone(String phoneNumber, String check) {
    // Sends no action key, and the check argument goes out unchanged under check.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("phonenumber", phoneNumber);
    params.put("check", check);
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().sendSms(params);
  }
  // 绑定QQ
  public Observable<BaseResponse> bindQq(String userName, String accessToken,
                                         String openId, String qqAccessToken,
                                         String nickname, String avatarUrl) {
    TreeMap<String, String> params = new TreeMap<>();
    // The QQ openId and token go under the generic openid and thirdaccesstoken keys, with
    // thirdlogintype fixed to qq.
    params.put("action", "bindthirdparty");
    params.put("username", userName);
    params.put("accesstoken", accessToken);
    params.put("openid", openId);
    params.put("thirdaccesstoken", qqAccessToken);
    params.put("thirdlogintype", "qq");
    params.put("nickname", nickname);
    params.put("avatarurl", avatarUrl);
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    String sign = StringUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().thirdPartyAction(params);
  }
  /**
   * Evaluated once at class initialization from CApplication.appContext, then overwritten on the
   * first getInstance call. Every signed request sends it as channel.
   */
  public static String channel = DeviceIdProvider.getDeviceId(CApplication.appContext);
  /**
   * Read once at class initialization, so every request carries the same client_version for the
   * life of the process.
   */
  public static final String clientVersion = AppUtils.getAppVersionName();
}
