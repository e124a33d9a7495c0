/*
 * Delivers a result as a code and message, both as strings.
 */
package app.listener;

public interface ResultPairCallback {
    void onResult(String code, String message);
}
