package com.wellebex.core.adapter;

/** List adapter over the items a PagedListDataModel holds. */
public class PagedListViewDataAdapter<T> extends ListViewDataAdapter<T> {

    public PagedListViewDataAdapter(ViewHolderCreator<T> creator, PagedListDataModel<T> model) {
        super(creator);
        dataList = model.getDataList();
    }
}
