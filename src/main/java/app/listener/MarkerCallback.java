/*
 * Reports state changes as codes, and failures with a code and message.
 */
package app.listener;

public interface MarkerCallback {
    void onStateChanged(int state);

    void onStatusFailed(int code, String msg);
}
