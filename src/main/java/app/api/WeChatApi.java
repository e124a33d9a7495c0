package app.api;

import com.zalverio.telribex.bean.WXAppIdInfo;

import i.b.a.b.g_2;

import m.k0.q;

public interface WeChatApi {
  @m.k0.e_2("sns/oauth2/access_token")
  g_2<WXAppIdInfo> getAccessToken(@q("appid") String appid, @q("secret") String secret,
          @q("code") String code, @q("grant_type") String grant_type);
}
