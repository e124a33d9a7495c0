package client.callback;

/**
 * A device request callback with onStatusUpdate and onError.
 */
public interface Callback<T> extends app.codec.Callback<T> {
    void onStatusUpdate(T result);
    void onError(int code, String message);

    @Override
    default void onSuccess(T result) {
        onStatusUpdate(result);
    }

    @Override
    default void onFailure(int code, String message) {
        onError(code, message);
    }
}
