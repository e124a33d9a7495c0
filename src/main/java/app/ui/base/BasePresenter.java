/*
 * Holds a view reference; isViewAttached reports whether it is non-null.
 */
package app.ui.base;

/**
 * 基类
 */
public class BasePresenter<V extends BaseView> {
    public volatile V view; /* 当前view */

    public synchronized boolean isViewAttached() {
        return view != null;
    }
}
