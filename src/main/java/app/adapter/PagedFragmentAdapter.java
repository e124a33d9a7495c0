/*
 * Fragment pager adapter that passes its manager and fragment list straight to
 * StableIdFragmentAdapter.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;

import java.util.List;

public class PagedFragmentAdapter extends StableIdFragmentAdapter {

    public PagedFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
