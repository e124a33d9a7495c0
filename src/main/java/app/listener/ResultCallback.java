/*
 * Generic callback with a result method and a separate cancellation method.
 */
package app.listener;

public interface ResultCallback<T> {
    void onResult(T result);
    void cancel();
}
