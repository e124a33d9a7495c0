package app.download;

import okhttp3.ResponseBody;

public class ByteStreamMapper implements i.b.a.e.d_2 {

    public ByteStreamMapper(DownloadClient downLoader) {

    }

    @Override
    public Object a(Object o) throws Throwable {
//拿到字节流
        return ((ResponseBody) o).byteStream();
    }
}
