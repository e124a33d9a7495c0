package app.callback;

/**
 * A device request callback whose failure method is named onError.
 */
public interface Callback<T> extends app.codec.Callback<T> {
    void onSuccess(T result);
    void onError(int code, String message);

    @Override
    default void onFailure(int code, String message) {
        onError(code, message);
    }
}
