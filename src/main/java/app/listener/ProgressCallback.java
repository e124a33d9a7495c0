/*
 * Reports progress as an int percent, passed through as given.
 */
package app.listener;

public interface ProgressCallback {
    void onProgress(int percent);
}
