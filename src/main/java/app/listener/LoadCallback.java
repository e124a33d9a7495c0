/*
 * Generic callback for one loaded item, with its index and the total.
 */
package app.listener;

public interface LoadCallback<T> {
    void onItemLoaded(int index, T item, int total);
}
