/*
 * Generic callback passing a value and its index, value first.
 */
package app.listener;

public interface ValueIndexCallback<T> {
    void onValue(T value, int index);
}
