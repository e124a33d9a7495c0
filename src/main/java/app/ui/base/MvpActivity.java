package app.ui.base;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base for activities that own a presenter, the activity twin of MvpFragment.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    public P presenter;

    /**
     * Subclasses create the presenter here and attach themselves as its view; it runs at the end
     * of initBase, before the layout is set and before initViews.
     */
    public void createPresenter() {
    }

    @Override
    public void initBase() {
        super.initBase();
        createPresenter();
    }

    /**
     * Error -21: the session has timed out.
     */
    public void onSessionTimeout() {
        showExitDialog();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        // Bound to the ON_DESTROY event of this activity's lifecycle
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
