/*
 * Receives auth outcomes, update notices and errors, each carrying a status code and text.
 */
package app.listener;

public interface AuthCallback {
    void onAuthResult(int code, String title, String message, boolean isBlock);
    void onUpdate(int status, String title, String message);
    void onError(int status, String msg);
}
