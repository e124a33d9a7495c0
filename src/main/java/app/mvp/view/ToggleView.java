/*
 * A BaseView that can enable or disable a button and retry.
 */
package app.mvp.view;

import app.ui.base.BaseView;

public interface ToggleView extends BaseView {
    void setButtonEnabled(boolean enabled);
    void onRetry();
}
