/*
 * Callback for a tapped item, passing its position, sub-position, view and data.
 */
package app.cloud.ui;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int position, int subPosition, View view, T data);
}
