/*
 * Reports a status code together with a title and message text.
 */
package app.listener;

public interface StatusCallback {
    void onStatus(int status, String title, String message);
}
