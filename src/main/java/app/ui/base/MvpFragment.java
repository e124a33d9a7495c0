package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.a0;

import e.m.a.a;

/**
 * Base for fragments that own a presenter. The presenter field may stay null, and H1 allows for
 * that.
 */
public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    public T presenter;

    @Override
    public void B1(Bundle savedInstanceState) {
        super.B1(savedInstanceState);

    }

    @Override
    public View F1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.F1(inflater, container, savedInstanceState);
    }

    @Override
    public void H1() {
        super.H1();
        if (presenter != null) {
            // Clears the view under the presenter's monitor, the same lock isViewAttached takes,
            // so after this it reports false.
            synchronized (presenter) {
                presenter.view = null;
            }
        }
    }

    @Override
    public void y1(Context context) {
        super.y1(context);
    }

    /**
     * The method's type parameter T shadows the class parameter T; here T is unrelated to the
     * presenter type.
     */
    @Override
    public <T> e.e_2<T> bindUntilDestroy() {
        // Bound to the ON_DESTROY event of this fragment's lifecycle
        d.n.d_2.a event = d.n.d_2.a.ON_DESTROY;
        d.n.d_2 lifecycle = h();
        a.a_2 untilEvent = new a.a_2(event);
        return a0.A(new a(lifecycle, untilEvent));
    }

}
