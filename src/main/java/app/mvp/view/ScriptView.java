/*
 * A BaseView asked to show its script list; the call carries no data.
 */
package app.mvp.view;

import app.ui.base.BaseView;

public interface ScriptView extends BaseView {
      void showScriptList();
}
