package app.net;

/**
 * Receives each message a device sends on an open session channel.
 */
public interface MessageListener<T> {
    void onMessage(T message);
}
