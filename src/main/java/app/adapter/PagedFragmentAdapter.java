package app.adapter;

import d.l.a.i_2;

import app.ui.base.BaseFragment;

import java.util.List;

/**
 * Adds nothing to StableIdFragmentAdapter; the manager and fragment list are passed straight
 * through.
 */
public class PagedFragmentAdapter extends StableIdFragmentAdapter {

    public PagedFragmentAdapter(i_2 fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
