/*
 * Generic callback passing a value and its index, value first.
 */
package app.listener;

public interface LongClickCallback<T> {
    void onValue(T value, int index);
}
