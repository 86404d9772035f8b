/*
 * Pairs a swipe-to-refresh layout with a LoadMoreListView: pulling calls the model's
 * queryFirstPage, and reaching the list's end calls queryNextPage. The caller stops the indicator
 * with onLoadFinish when a page arrives or fails. The list is taken from the XML children or made
 * when there is none, so getListView, setAdapter and setOnItemClickListener work only after
 * inflation has finished.
 */
package com.wellebex.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

/** Pull to load the first page, reach the end to load the next while there is more. */
public class RefreshAndMoreListView extends SwipeRefreshLayout {
    private LoadMoreListView listView;

    public RefreshAndMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several LoadMoreListView children exist, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LoadMoreListView) {
                listView = (LoadMoreListView) getChildAt(i);
            }
        }
        // With no list in the XML, one that fills the layout is added, so a list exists after
        // every inflation.
        if (listView == null) {
            listView = new LoadMoreListView(getContext(), null);
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public LoadMoreListView getListView() {
        return listView;
    }

    /**
     * Each call replaces both listeners, so only the last model given is queried.
     */
    public void setPagedListDataModel(final PagedListDataModel<?> model) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                model.queryFirstPage();
            }
        });
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                model.queryNextPage();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** A page arrived or failed: the pull indicator stops. */
    public void onLoadFinish() {
        setRefreshing(false);
    }
}
