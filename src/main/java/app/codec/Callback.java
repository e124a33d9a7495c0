package app.codec;

/**
 * Result of a device request: onSuccess gets the reply, onFailure a code and a message.
 */
public interface Callback<T> {
    void onSuccess(T result);
    void onFailure(int code, String message);
}
