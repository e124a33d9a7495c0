/*
 * Builds and holds the Retrofit clients used for network calls. One client serves the app's own
 * server, whose base URL comes from shared preferences and can be flipped between two stored
 * hosts. A separate client serves WeChat. Both use the same OkHttp setup: the platform hostname
 * check, connection retry and 45-second connect, read and write timeouts. Callers reach the app
 * server through getApi, so a host switch applies to every proxy created afterwards.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.webrtccloudgame.CApplication;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

  /**
   * Not final because switchBaseUrl replaces it. Proxies created earlier by getApi keep pointing
   * at the old host.
   */
  public Retrofit retrofit;
  /**
   * Built only in the constructor, so a changed stored WeChat URL takes effect only in a new
   * ApiClient.
   */
  public final Retrofit wechatRetrofit;
  public static ApiClient instance;

  public static ApiClient getInstance() {
    if (instance == null) {
      instance = new ApiClient();
    }
    return instance;
  }

  public ApiClient() {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient httpClient =
        (new OkHttpClient.Builder())
            .hostnameVerifier(new ApiHostnameVerifier())
            .retryOnConnectionFailure(true)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .build();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.baseUrl(getBaseUrl());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
    retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    retrofitBuilder.client(httpClient);
    retrofit = retrofitBuilder.build();

    //微信用，独立
    HttpLoggingInterceptor logging2 = new HttpLoggingInterceptor();
    logging2.setLevel(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient httpClient2 =
        (new OkHttpClient.Builder())
            .hostnameVerifier(new ApiHostnameVerifier())
            .retryOnConnectionFailure(true)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .build();
    Retrofit.Builder builder = new Retrofit.Builder();
    // Mode 0 is Context.MODE_PRIVATE. A stored URL with a path must end in "/", as the default
    // does, or Retrofit.Builder.baseUrl throws.
    builder.baseUrl(CApplication.appContext.getSharedPreferences("cp_config", 0)
                        .getString("wechat url", "https://api.weixin.qq.com/"));
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    builder.client(httpClient2);
    wechatRetrofit = builder.build();
  }

  public void switchBaseUrl() {
    Context context = CApplication.appContext;
    // Toggles the stored index. A missing key counts as 1 and becomes 2, while 2 or any other
    // value becomes 1. apply() updates the in-memory preferences at once, so getBaseUrl below
    // already sees the new index.
    context.getSharedPreferences("cp_config", 0).edit().putInt("base url index",
                               context.getSharedPreferences("cp_config", 0)
                                       .getInt("base url index", 1) == 1 ? 2 : 1).apply();
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient httpClient =
        (new OkHttpClient.Builder())
            .hostnameVerifier(new ApiHostnameVerifier())
            .retryOnConnectionFailure(true)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .build();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.baseUrl(getBaseUrl());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
    retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    retrofitBuilder.client(httpClient);
    // Only the app server Retrofit is rebuilt; wechatRetrofit keeps its host.
    retrofit = retrofitBuilder.build();
  }

  public ApiService getApi() {
    return retrofit.create(ApiService.class);
  }

  public static String getBaseUrl() {
    SharedPreferences prefs = CApplication.appContext.getSharedPreferences("cp_config", 0);
    int baseUrlIndex = prefs.getInt("base url index", 1);
    // Index 1, which is also the default, selects "base url", and any other index selects "base
    // url 2". For example, after one switchBaseUrl call on a fresh install the index is 2, so the
    // second host is used.
    return baseUrlIndex == 1 ? prefs.getString("base url", "https://www.service.example/") :
                               prefs.getString("base url 2", "https://www2.service.example/");
  }
}
