package app.cloud.ui;

/**
 * Reports an upload: onProgress(state, percent) with state 1 = checking the file, 2 = checking
 * its size, 0 = sending; onError for a failed upload; onMessage for a message to show.
 */
public interface ProgressListener {
    void onProgress(int state, int progress);
    void onError(int code, String msg);
    void onMessage(int code, String msg);
}
