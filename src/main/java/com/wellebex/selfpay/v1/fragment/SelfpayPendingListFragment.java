/*
 * Lists a patient's pending self-pay visits page by page and opens a visit's detail on tap. Its
 * static bind, showPage and showFail helpers also serve the history list and pending detail
 * fragments, so a change to them affects all three. The first load is deferred: initLayout sets
 * needRefresh, and onResume consumes it to query page one. A successful SelfPayEvent sets the flag
 * again, so the list reloads on the next resume. Each page request gets its own
 * PendingListRequestListener carrying that request's isRefresh.
 */
package com.wellebex.selfpay.v1.fragment;

import android.os.Bundle;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.FragmentHostActivity;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.SelfpayRequestManager;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingListRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingRes;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;
import com.wellebex.selfpay.v1.holder.SelfpayRowHolder;
import com.wellebex.selfpay.v1.listener.ISelfPayPendingItemListener;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 模块名称：selfpay
 * 模块简述：待缴费列表
 */
public class SelfpayPendingListFragment extends WellebexBaseFragment implements PagedListDataModel.PagedListDataHandler {
    @InjectView
    private RefreshAndMoreListView selfpayPendingListView;

    private PagedListDataModel<SelfpayPendingRes> pageListDataModel;
    private PagedListViewDataAdapter<SelfpayPendingRes> mAdapter;
    private int PAGE_SIZE;
    private long patId;
    private long pcId;

    // 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{7360, 7361, 7362, 7363, 7364, 7365, 7366, 7367});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selfpay_pending_list;
    }

    @Override
    protected void initLayout() {
        getBundleData();
        initAdapter();
        // EventBus throws when an already registered subscriber registers again, so this guard
        // keeps a repeated initLayout from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The query waits for onResume, so the first load happens once the fragment is resumed
        // rather than during layout.
        needRefresh = true;
    }

    /**
     * 处理Bundle相关参数
     */
    private void getBundleData() {
        patId = getArguments().getLong("patId");
    }

    private void initAdapter() {
        mAdapter = bind(selfpayPendingListView, pageListDataModel = new PagedListDataModel<SelfpayPendingRes>(10), this, new PendingListViewHolderCreator(this));
    }

    /** The self-pay lists' paging: the model loads through handler, the adapter shows its rows. */
    static <T> PagedListViewDataAdapter<T> bind(RefreshAndMoreListView view, PagedListDataModel<T> model, PagedListDataModel.PagedListDataHandler handler,
            ViewHolderCreator<T> creator) {
        // The model gets its handler, then the view gets the model. An adapter over the same model
        // is set on the view and returned, so callers can pass it to showPage for
        // notifyDataSetChanged.
        model.setPageListDataHandler(handler);
        view.setPagedListDataModel(model);
        PagedListViewDataAdapter<T> adapter = new PagedListViewDataAdapter<T>(creator, model);
        view.setAdapter(adapter);
        return adapter;
    }

    /** A page arrived in a self-pay list: shown, or the empty view when there is none. */
    static <T> void showPage(RefreshAndMoreListView view, PagedListDataModel<T> model, PagedListViewDataAdapter<T> adapter, List<T> page, boolean isRefresh, int total) {
        view.onLoadFinish();
        // The model applies the page according to isRefresh and total, and notifyDataSetChanged
        // then redraws the rows from the model.
        model.setRequestResult(page, isRefresh, total);
        adapter.notifyDataSetChanged();
        // The status follows total, not the page's size: total 0 shows the empty view even when a
        // page list was given, and total 25 shows the success view.
        WellebexBaseActivity.setViewByStatus(view, total == 0 ? EMPTY_VIEW : SUCCESS_VIEW);
    }

    /** A page failed: a failed first page shows the fail view, which retries on a tap. */
    static void showFail(RefreshAndMoreListView view, PagedListDataModel<?> model, boolean isRefresh) {
        view.onLoadFinish();
        model.setRequestFail();
        // A failed load-more (isRefresh false) only ends loading and keeps the rows already shown.
        if (isRefresh) {
            WellebexBaseActivity.setViewByStatus(view, FAIL_VIEW).setOnClickListener(v -> model.queryFirstPage());
        }
    }

    private boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before querying, so later resumes with no new event do not
            // reload again.
            needRefresh = false;
            pageListDataModel.queryFirstPage();
        }
    }

    @Override
    public void loadData(final int pageNo, final int pageSize, final boolean isRefresh) {
        SelfpayRequestManager.getPendingList(patId, pageNo, pageSize, new PendingListRequestListener(this, isRefresh));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(SelfPayEvent event) {
        // The |= operator keeps a pending reload set even if a later event reports failure.
        needRefresh |= event.isSuccess();
    }

    /**
     * 待缴费列表请求回调函数.
     */
    static class PendingListRequestListener implements IHttpRequestListener {
        private final boolean isRefresh;
        final SelfpayPendingListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{3026, 3027, 3028});
        }

        PendingListRequestListener(SelfpayPendingListFragment fragment, boolean isRefresh) {
            this.fragment = fragment;
            this.isRefresh = isRefresh;
        }

        public void onSuccess(SelfpayPendingListRes data,
                              List<SelfpayPendingListRes> newDataList, String msgId) {
            showPage(fragment.selfpayPendingListView, fragment.pageListDataModel, fragment.mAdapter, data.list, isRefresh, data.total);
        }

        @Override
        public void onSuccess(Object data, List newDataList, String msgId) {
            // data must be a SelfpayPendingListRes or the cast throws.
            onSuccess((SelfpayPendingListRes) data, null, msgId);
        }

        @Override
        public void onFail(String errorCode, String errorMessage) {
            showFail(fragment.selfpayPendingListView, fragment.pageListDataModel, isRefresh);
        }
    }

    /**
     * 创建view
     */
    static class PendingListViewHolderCreator implements ViewHolderCreator<SelfpayPendingRes> {
        final SelfpayPendingListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{2957, 1});
        }

        PendingListViewHolderCreator(SelfpayPendingListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewHolderBase<SelfpayPendingRes> createViewHolder(final int position) {
            // The row text is the office and doctor names joined by a space, then the visit date.
            // The click handler is a method reference on a new PendingItemClickListener made for
            // each created holder.
            return new SelfpayRowHolder<SelfpayPendingRes>((c, d) -> new String[]{d.offName + " " + d.docName, d.visitDate},
                    new PendingItemClickListener(this)::onClickItem);
        }

        /**
         * This class holds the view-holder creator rather than the fragment, so the fragment is
         * reached as creator.fragment.
         */
        static class PendingItemClickListener implements ISelfPayPendingItemListener {
            final PendingListViewHolderCreator creator;

            static {
                fixHelper.fixfunc(new int[]{2838, 1});
            }

            PendingItemClickListener(PendingListViewHolderCreator creator) {
                this.creator = creator;
            }

            @Override
            public void onClickItem(SelfpayPendingRes item) {
                SelfpayPendingDetailFragment detail = new SelfpayPendingDetailFragment();
                // Copying the list fragment's arguments carries patId, and pcId when present,
                // without altering the list fragment's own Bundle. The detail fragment reads both
                // with getLong, which yields 0 for a missing key.
                detail.setArguments(new Bundle(creator.fragment.getArguments()));
                // visitNo selects which visit's items the detail fragment requests.
                detail.getArguments().putString("visitNo", item.visitNo);
                ((FragmentHostActivity) creator.fragment.mParent).replaceFragment(detail);
            }
        }
    }
}
