/*
 * Declares the Retrofit GET for WeChat's OAuth2 access-token endpoint, sending all four arguments
 * as query parameters against wechatRetrofit's base URL.
 */
package app.api;

import com.zalverio.telribex.bean.WXAppIdInfo;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeChatApi {
  @GET("sns/oauth2/access_token")
  Observable<WXAppIdInfo> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
          @Query("code") String code, @Query("grant_type") String grant_type);
}
