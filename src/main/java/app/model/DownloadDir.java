/*
 * Fixes, at class load, the Download folder path under external storage.
 */
package app.model;

import android.os.Environment;

import java.io.File;

public class DownloadDir {
    public static String downloadPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Download";
}
