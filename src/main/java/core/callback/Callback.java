package core.callback;

/**
 * A device request callback with onResult and onFailure.
 */
public interface Callback<T> extends app.codec.Callback<T> {
    void onResult(T result);
    void onFailure(int code, String message);

    @Override
    default void onSuccess(T result) {
        onResult(result);
    }
}
