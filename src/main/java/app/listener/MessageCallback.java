/*
 * Single-method callback receiving one text message from its caller.
 */
package app.listener;

public interface MessageCallback {
    void onMessage(String text);
}
