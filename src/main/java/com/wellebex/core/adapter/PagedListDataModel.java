package com.wellebex.core.adapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of a list: asks its handler for the first or next page and keeps what has arrived. */
public class PagedListDataModel<T> {

    public interface PagedListDataHandler {
        void loadData(int pageNo, int pageSize, boolean isReLoad);
    }

    private final int pageSize;
    private final List<T> dataList = new ArrayList<T>();
    private PagedListDataHandler handler;
    private int pageNo = 0;
    private boolean hasMore = false;
    private boolean loading = false;

    public PagedListDataModel(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageListDataHandler(PagedListDataHandler handler) {
        this.handler = handler;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void queryFirstPage() {
        loading = true;
        handler.loadData(1, pageSize, true);
    }

    public void queryNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        handler.loadData(pageNo + 1, pageSize, false);
    }

    /** A page arrived: a reload replaces the list; hasMore when the server holds more than shown. */
    public void setRequestResult(List<T> page, boolean isReLoad, int total) {
        if (isReLoad) {
            dataList.clear();
            pageNo = 0;
        }
        if (page != null) {
            dataList.addAll(page);
        }
        pageNo++;
        hasMore = dataList.size() < total;
        loading = false;
    }

    public void setRequestFail() {
        loading = false;
    }
}
