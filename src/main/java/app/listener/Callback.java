package app.listener;

/**
 * A device request callback with onResult and onError.
 */
public interface Callback<T> extends app.codec.Callback<T> {
    void onResult(T result);
    void onError(int code, String message);

    @Override
    default void onSuccess(T result) {
        onResult(result);
    }

    @Override
    default void onFailure(int code, String message) {
        onError(code, message);
    }
}
