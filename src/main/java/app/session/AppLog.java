/*
 * Collects formatted log lines in a shared queue that a separate writer thread drains into writer.
 * log() does nothing unless enabled is true.
 */
package app.session;

import android.os.Environment;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

public class AppLog {
    public static FileWriter writer;
    public static boolean enabled = false;
    public final static String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/Download/ysphone.log";
    public final static File logFile = new File(logFilePath);
    public static Thread writerThread = null;
    /**
     * Shared with LogWriterTask and guarded by its own monitor. The same monitor carries the
     * wait/notify signal between callers of log() and the writer.
     */
    public static final Queue<String> pendingLines = new LinkedList<String>();

    public static void log(String msg) {
        if (!enabled) {
            return;
        }
        synchronized (pendingLines) {
            // Each entry is one line holding the timestamp, the process id and thread id joined by
            // a dash, a tab, and the message.
            String logmsg = String.format("%s: %s-%s\t %s\n",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())),
                    Process.myPid(), Thread.currentThread()
                            .getId(), msg);
            AppLog.pendingLines.add(logmsg);
            // Wakes the writer thread if it is blocked in wait() on an empty queue.
            AppLog.pendingLines.notifyAll();
        }
    }
}
