package app.ui.base;

/**
 * Contract for presenter views. MvpFragment implements bindUntilDestroy against ON_DESTROY.
 */
public interface BaseView {
   void showLoading();
   void showError(int type, String msg);
   <T> e.e_2<T> bindUntilDestroy();
   void hideLoading();

}
