/*
 * A BaseView that is told when a confirmation step has gone through.
 */
package app.mvp.view;

import app.ui.base.BaseView;

public interface ConfirmView extends BaseView {
   void onConfirmed();
}
