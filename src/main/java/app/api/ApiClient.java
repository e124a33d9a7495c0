package app.api;

import android.content.Context;

import com.example.webrtccloudgame.CApplication;

import app.util.AppUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.d0;
import m.i0.a.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

  public d0 retrofit;
  public final d0 wechatRetrofit;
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
    d0.b retrofitBuilder = new d0.b();
    retrofitBuilder.a(getBaseUrl());
    retrofitBuilder.d.add(Objects.requireNonNull(m.j0.a.a.c(), "factory == null"));
    retrofitBuilder.e.add(Objects.requireNonNull(h_2.b(), "factory == null"));
    retrofitBuilder.c(httpClient);
    retrofit = retrofitBuilder.b();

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
    d0.b builder = new d0.b();
    builder.a("https://api.weixin.qq.com/");
    builder.d.add(Objects.requireNonNull(m.j0.a.a.c(), "factory == null"));
    builder.e.add(Objects.requireNonNull(h_2.b(), "factory == null"));
    builder.c(httpClient2);
    wechatRetrofit = builder.b();
  }

  public void switchBaseUrl() {
    Context context = CApplication.appContext;
    AppUtils.saveIntPreference(context,
                               "base url index",
                               context.getSharedPreferences("cp_config", 0)
                                       .getInt("base url index", 1) == 1 ? 2 : 1);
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
    d0.b retrofitBuilder = new d0.b();
    retrofitBuilder.a(getBaseUrl());
    retrofitBuilder.d.add(Objects.requireNonNull(m.j0.a.a.c(), "factory == null"));
    retrofitBuilder.e.add(Objects.requireNonNull(h_2.b(), "factory == null"));
    retrofitBuilder.c(httpClient);
    retrofit = retrofitBuilder.b();
  }

  public ApiService getApi() {
    return retrofit.b(ApiService.class);
  }

  public static String getBaseUrl() {
    int baseUrlIndex = CApplication.appContext.getSharedPreferences("cp_config", 0).getInt(
        "base url index", 1);
    return baseUrlIndex == 1 ? "https://www.service.example/" :
                               "https://www2.service.example/";
  }
}
