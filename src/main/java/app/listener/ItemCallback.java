/*
 * Generic callback for a changed item, with its index and the total count.
 */
package app.listener;

public interface ItemCallback<T> {
    void onItemChanged(int index, T item, int total);
}
