/*
 * ResponseBody wrapper that passes content type and length straight through to the wrapped body.
 * Its source is wrapped in ProgressSource, so every read also updates download progress.
 */
package app.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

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
    public BufferedSource source() {
        BufferedSource source = delegate.source();
        // Each call creates a new ProgressSource with its own byte counter, so calling source()
        // twice restarts the count at zero.
        return Okio.buffer(new ProgressSource(this, source));
    }

}
