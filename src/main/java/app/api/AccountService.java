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

import common.util.VersionUtils;

import i.b.a.b.g_2;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

public class AccountService {
  public static AccountService instance;

  public static AccountService getInstance() {
    if (instance == null) {
      instance = new AccountService();
      channel = DeviceIdProvider.getDeviceId(CApplication.appContext);
    }
    return instance;
  }

  // 用于微信登录时获取token
  public g_2<WXAppIdInfo> getWeChatAccessToken(String appId, String secret,
                                               String code) {
    return ApiClient.getInstance().wechatRetrofit.b(WeChatApi.class)
        .getAccessToken(appId, secret, code, "authorization_code");
  }

  public BaseResponse cancelOrder(String userName,
                                  String accessToken,
                                  String orderNo) throws IOException {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("accesstoken", accessToken);
    params.put("username", userName);
    params.put("orderno", orderNo);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().cancelOrder(params).execute().b;
  }

  // 获取游客帐号
  public g_2<BaseResponse> getGuestUser(String userName,
                                        String accessToken) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("accesstoken", accessToken);
    params.put("system", "android");
    params.put("action", "getuserguest");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("username", userName);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getGuestUser(params);
  }

  // 重置密码
  public g_2<BaseResponse> resetPassword(String phoneNumber,
                                         String smsCode,
                                         String password) {
    String hashedPassword = new Hasher("md5").encrypt(password + "77781102");
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "forgotpassword");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("phonenumber", phoneNumber);
    params.put("smscode", smsCode);
    params.put("password", hashedPassword);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().resetPassword(params);
  }

  // 验证验证码
  public g_2<BaseResponse> verifyCode(String phoneNumber,
                                      String smsCode) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "verifycode");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("phonenumber", phoneNumber);
    params.put("smscode", smsCode);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().verifyCode(params);
  }

  // 获取设备列表
  public g_2<NetResponse<List<HardwareDeviceProduct>>>
  getDeviceProducts(String action,
                    String userName,
                    String accessToken,
                    String guestUuid) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", action);
    params.put("channel", channel);
    params.put("accesstoken", accessToken);
    params.put("system", "android");
    params.put("username", userName);
    params.put("guestuuid", guestUuid);
    params.put("client_version", clientVersion);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getDeviceProducts(params);
  }

  // 获取个人信息
  public g_2<NetResponse<UserInfo>> getUserInfo(String userName,
                                                String accessToken) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("action", "getuserinfo");
    params.put("system", "android");
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("username", userName);
    params.put("accesstoken", accessToken);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().getUserInfo(params);
  }

  public g_2<BaseResponse> rebindPhone(String userName, String accessToken,
                                       String oldCode, String phoneNumber,
                                       String smsCode, String thirdLoginType) {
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
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().rebindPhone(params);
  }

  public g_2<BaseResponse> verifyPhone(String phoneNumber, String check) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", channel);
    params.put("client_version", clientVersion);
    params.put("system", "android");
    params.put("phonenumber", phoneNumber);
    params.put("check", check);
    String sign = AppUtils.sign(params);
    params.put("sign", sign);
    return ApiClient.getInstance().getApi().verifyPhone(params);
  }
  public static String channel;
  public static final String clientVersion = VersionUtils.getAppVersionName();
}
