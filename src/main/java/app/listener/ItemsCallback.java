/*
 * Generic callback delivering items with a starting index and a count.
 */
package app.listener;

public interface ItemsCallback<T> {
    void onItems(int index, T items, int count);
}
