/*
 * RxJava mapping function that turns a downloaded ResponseBody into its raw byte InputStream so
 * later steps can read the file.
 */
package app.download;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.ResponseBody;

public class ByteStreamMapper implements Function {

    public ByteStreamMapper(DownloadClient downLoader) {

    }

    /**
     * The input is cast to ResponseBody, so any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object o) throws Throwable {
//拿到字节流
        return ((ResponseBody) o).byteStream();
    }
}
