/*
 * Click handler receiving the Android View that was clicked.
 */
package app.listener;

import android.view.View;

public interface ClickCallback {
    void onClick(View view);
}
