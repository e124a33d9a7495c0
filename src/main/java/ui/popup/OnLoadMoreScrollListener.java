/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager; it calls onLoadMore when the last
 * item comes into view.
 */
package ui.popup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LinearLayoutManager layoutManager;

    public OnLoadMoreListener loadMoreListener;

    public OnLoadMoreScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // With 5 children shown from position 15 of 20, 5 + 15 >= 20, so it fires. It fires again
        // on every scroll callback while the end stays visible. findFirstVisibleItemPosition gives
        // -1 when nothing is laid out, and the second test excludes that case.
        if(visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }
}
