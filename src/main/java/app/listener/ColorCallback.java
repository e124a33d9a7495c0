/*
 * Notified with the new UiColor whenever a color change is reported.
 */
package app.listener;

import com.zalverio.telribex.bean.UiColor;

public interface ColorCallback {
    void onColorChanged(UiColor color);
}
