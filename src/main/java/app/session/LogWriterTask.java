/*
 * Background consumer for AppLog: it takes the head of the shared queue, writes and flushes it to
 * AppLog.writer, and repeats. On interruption or an I/O failure it closes the writer and clears
 * the field.
 */
package app.session;

import java.io.FileWriter;
import java.io.IOException;

public final class LogWriterTask implements Runnable {

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) {
                synchronized (AppLog.pendingLines) {
                    if (AppLog.pendingLines.isEmpty())
                        AppLog.pendingLines.wait();
                    AppLog.writer.write(AppLog.pendingLines.remove());
                    // Flushing after every line keeps the file current even if the thread stops
                    // abruptly.
                    AppLog.writer.flush();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileWriter writer = AppLog.writer;
            if (writer != null) {
                try {
                    writer.close();
                    // Cleared only after a successful close.
                    AppLog.writer = null;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

}
