package app.download;

import k.s;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody delegate;
    public final DownloadCallback listener;

    public ProgressResponseBody(ResponseBody responseBody, DownloadCallback listener) {
        this.delegate = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public k.g_2 source() {
        k.g_2 source = delegate.source();
        return new s(new ProgressSource(this, source));
    }

}
