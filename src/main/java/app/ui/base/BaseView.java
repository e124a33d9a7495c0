/*
 * Contract every MVP view shares: loading, errors and lifecycle-bound Rx disposal.
 */
package app.ui.base;

import autodispose2.AutoDisposeConverter;

public interface BaseView {
   void showLoading();
   void showError(int type, String msg);
   <T> AutoDisposeConverter<T> bindUntilDestroy();
   void hideLoading();

}
