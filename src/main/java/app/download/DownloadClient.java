package app.download;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.d0;

import okhttp3.OkHttpClient;

public class DownloadClient {

    public final DownloadCallback listener;
    public final d0 retrofit;

    public DownloadClient(DownloadCallback listener) {
        this.listener = listener;
        ProgressInterceptor interceptor = new ProgressInterceptor(listener);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        d0.b retrofitBuilder = new d0.b();
        retrofitBuilder.a("https://download.example/");
        retrofitBuilder.c(client);
        m.i0.a.h_2 factory = m.i0.a.h_2.b();
        retrofitBuilder.e.add(Objects.requireNonNull(factory, "factory == null"));

        retrofit = retrofitBuilder.b();

    }



}
