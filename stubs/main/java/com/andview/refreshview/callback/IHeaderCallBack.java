// Stand-in for the XRefreshView library (com.huxq17.xrefreshview), which no registry here serves:
// a header view given to XRefreshView.setCustomHeaderView may implement this to show the state.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** Pulled less than the header height: letting go does not refresh. */
    void onStateNormal();

    /** Pulled far enough: letting go refreshes. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    int getHeaderHeight();
}
