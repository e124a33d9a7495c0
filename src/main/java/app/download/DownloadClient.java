/*
 * Builds a Retrofit instance for downloads whose OkHttp client runs a ProgressInterceptor made
 * from the given listener. The client retries on connection failure and allows 15 seconds to
 * connect. The RxJava 3 call adapter lets DownloadApi methods return Observables; the listener is
 * kept so observers can reach it later.
 */
package app.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class DownloadClient {

    public final DownloadCallback listener;
    public final Retrofit retrofit;

    public DownloadClient(DownloadCallback listener) {
        this.listener = listener;
        ProgressInterceptor interceptor = new ProgressInterceptor(listener);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL even though DownloadApi passes full URLs through @Url,
        // which take precedence.
        retrofitBuilder.baseUrl("https://download.example/");
        retrofitBuilder.client(client);
        RxJava3CallAdapterFactory factory = RxJava3CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(factory);

        retrofit = retrofitBuilder.build();

    }



}
