package app.download;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileWriteConsumer implements Consumer {

    public final DownloadClient downloader;
    public final String filePath;
    public final String expectedPrefix;

    public FileWriteConsumer(DownloadClient downLoader, String filePath, String expectedPrefix) {
        this.downloader = downLoader;
        this.filePath = filePath;
        this.expectedPrefix = expectedPrefix;
    }

    @Override
    public void accept(Object o) throws Throwable {
        InputStream stream = (InputStream) o;
        String filepath = filePath;
        String expectedPrefix = this.expectedPrefix;
        File file = new File(filepath);

        if(file.exists()) {
            String md5 = AppUtils.md5File(filepath);
            if (md5 != null && md5.startsWith(expectedPrefix))
                return;
            else
                file.delete();
        }
        if(!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        try {
            // 实例化将要写入的文件
            FileOutputStream outputStream = new FileOutputStream(file);
            //每次读取1024byte
            byte[] buf = new byte[1024];
            int len = 0;
            while((len = stream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            stream.close();
            outputStream.close();

        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
