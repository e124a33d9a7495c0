package app.download;

import m.k0.t;
import m.k0.u;

import okhttp3.ResponseBody;

public interface DownloadApi {
    @m.k0.e_2
    @t
    i.b.a.b.g_2<ResponseBody> downloadFile(@u String url);
}
