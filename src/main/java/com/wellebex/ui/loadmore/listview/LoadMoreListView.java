/*
 * Registers itself as its own scroll listener and calls onLoadMore when a scroll callback finds
 * the last item on screen.
 */
package com.wellebex.ui.loadmore.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** ListView that asks for more once its last row shows. */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires on every scroll callback while the end is visible, not just once, so the
        // listener has to ignore repeats while a load runs. For example, first 8, visible 2, total
        // 10 fires, and an empty list (total 0) never does.
        if (onLoadMoreListener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
