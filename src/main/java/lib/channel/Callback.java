package lib.channel;

/**
 * A device request callback with onMessage and onStatus.
 */
public interface Callback<T> extends app.codec.Callback<T> {
    void onMessage(T result);
    void onStatus(int code, String message);

    @Override
    default void onSuccess(T result) {
        onMessage(result);
    }

    @Override
    default void onFailure(int code, String message) {
        onStatus(code, message);
    }
}
