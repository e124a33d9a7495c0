/*
 * Adds a presenter slot and AutoDispose lifecycle binding to the base fragment, and detaches the
 * presenter's view when the fragment's view is destroyed.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base for fragments that own a presenter. The presenter field may stay null, and onDestroyView allows
 * for that.
 */
public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Locking the presenter matches the synchronized isViewAttached, so a check there
            // never interleaves with this detach; view is volatile for readers that do not lock.
            synchronized (presenter) {
                presenter.view = null;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * This T is the method's own type parameter, unrelated to the class's presenter type; the
     * converter disposes subscriptions when that lifecycle event fires.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        // Bound to the ON_DESTROY event of this fragment's lifecycle
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, event));
    }

}
