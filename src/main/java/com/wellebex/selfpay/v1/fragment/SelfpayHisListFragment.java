/*
 * Shows a patient's self-pay history as a paged list, filtered by a date range picked with four
 * radio buttons. initLayout reads patId and binds the paging model and adapter through
 * SelfpayPendingListFragment.bind. It then checks the first button, whose listener fills startTime
 * and endTime and queries page one, or it queries directly when a range is already set. Each page
 * request gets its own HistroyListRequestListener, which hands results to the shared showPage and
 * showFail helpers, and tapping a row opens SelfpayHistroyDetailFragment with that row's orderId.
 */
package com.wellebex.selfpay.v1.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.FragmentHostActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.SelfpayRequestManager;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHistroyListRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHistroyRes;
import com.wellebex.selfpay.v1.holder.SelfpayRowHolder;
import com.wellebex.selfpay.v1.listener.ISelfPayHistroyItemListener;

import java.util.List;

/**
 * 模块名称：selfpay
 * 模块简述：自助缴费历史记录列表
 */
public class SelfpayHisListFragment extends WellebexBaseFragment implements PagedListDataModel.PagedListDataHandler, ISelfPayHistroyItemListener {
    @InjectView
    private RadioButton timeRadioFirst;
    @InjectView
    private RadioButton timeRadioSecond;
    @InjectView
    private RadioButton timeRadioThird;
    @InjectView
    private RadioButton timeRadioForth;
    @InjectView
    private RadioGroup timeRadioGroup;
    @InjectView
    private RefreshAndMoreListView selfpayListViewHistroy;

    private int PAGE_SIZE;
    private PagedListDataModel<SelfpayHistroyRes> pageListDataModel;
    private PagedListViewDataAdapter<SelfpayHistroyRes> mAdapter;
    private String startTime;
    private String endTime;
    private long patId;

    // 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{6721, 6722, 6723, 6724, 6725, 6726, 6727});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selfpay_his_list;
    }

    @Override
    protected void initLayout() {
        getBundleData();
        initAdapter();
        initViewListener();
        // The listener is attached just before this, so checking the first button fires
        // onCheckedChanged and loads a 7-day range. Once a range has been chosen, startTime stays
        // set, so a later initLayout reloads that range instead of resetting to 7 days.
        if (startTime == null) timeRadioFirst.setChecked(true);
        else pageListDataModel.queryFirstPage();
    }

    private void getBundleData() {
        // getArguments must be non-null; a missing key yields 0.
        patId = getArguments().getLong("patId");
    }

    private void initViewListener() {
        timeRadioGroup.setOnCheckedChangeListener(new OnTimeRadioCheckedListener(this));
    }

    private void initAdapter() {
        // The assignment inside the call stores the model in the field, so later callbacks read
        // the same model the list view was given.
        mAdapter = SelfpayPendingListFragment.bind(selfpayListViewHistroy, pageListDataModel = new PagedListDataModel<SelfpayHistroyRes>(10), this,
                new HistroyViewHolderCreator(this));
    }

    static class OnTimeRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final SelfpayHisListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{681, 1});
        }

        OnTimeRadioCheckedListener(SelfpayHisListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            long now = System.currentTimeMillis();
            // The checked button's index among the group's children picks the span: 0 gives 7
            // days, 1 gives 30, 2 gives 91 and 3 gives 182. For example, the third button starts
            // the range 91 days before now. DAY_IN_MILLIS is a long, so the product is computed in
            // long arithmetic, and %tF formats it as yyyy-MM-dd. The checked button must be one of
            // the group's first four direct children.
            fragment.startTime = String.format("%tF", now - DateUtils.DAY_IN_MILLIS * new int[]{7, 30, 91, 182}[group.indexOfChild(group.findViewById(checkedId))]);
            // Both ends come from the same now, so the range spans exactly the chosen number of
            // days.
            fragment.endTime = String.format("%tF", now);
            fragment.pageListDataModel.queryFirstPage();
        }
    }

    @Override
    public void loadData(final int pageNo, final int pageSize, final boolean isRefresh) {
        // isRefresh is captured in a new listener for each request, so each response is applied
        // with the flag of the request that produced it.
        SelfpayRequestManager.getHistroyList(patId, startTime, endTime, pageNo, pageSize, new HistroyListRequestListener(this, isRefresh));
    }

    @Override
    public void onClickItem(SelfpayHistroyRes item) {
        SelfpayHistroyDetailFragment detail = new SelfpayHistroyDetailFragment();
        detail.setArguments(new Bundle());
        // Only orderId is passed, and the detail fragment reads nothing else from its arguments.
        detail.getArguments().putLong("orderId", item.orderId);
        ((FragmentHostActivity) mParent).replaceFragment(detail);
    }

    /**
     * 历史列表请求回调函数.
     */
    static class HistroyListRequestListener implements IHttpRequestListener {
        private final boolean isRefresh;
        final SelfpayHisListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{709, 710, 711});
        }

        HistroyListRequestListener(SelfpayHisListFragment fragment, boolean isRefresh) {
            this.fragment = fragment;
            this.isRefresh = isRefresh;
        }

        public void onSuccess(SelfpayHistroyListRes data,
                              List<SelfpayHistroyListRes> newDataList, String msgId) {
            SelfpayPendingListFragment.showPage(fragment.selfpayListViewHistroy, fragment.pageListDataModel, fragment.mAdapter, data.list, isRefresh, data.total);
        }

        @Override
        public void onSuccess(Object data, List newDataList, String msgId) {
            // data must be a SelfpayHistroyListRes or the cast throws; the second list is not
            // used, so null is passed.
            onSuccess((SelfpayHistroyListRes) data, null, msgId);
        }

        @Override
        public void onFail(String errorCode, String errorMessage) {
            SelfpayPendingListFragment.showFail(fragment.selfpayListViewHistroy, fragment.pageListDataModel, isRefresh);
        }

    }

    /**
     * 创建view
     */
    static class HistroyViewHolderCreator implements ViewHolderCreator<SelfpayHistroyRes> {
        final SelfpayHisListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{702, 1});
        }

        HistroyViewHolderCreator(SelfpayHisListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewHolderBase<SelfpayHistroyRes> createViewHolder(final int position) {
            // The row text is two strings: the pay time, then the channel with the amount to two
            // decimals (12.5 becomes ¥12.50). Taps go to onClickItem.
            return new SelfpayRowHolder<SelfpayHistroyRes>((c, d) -> new String[]{d.payTime, d.payChannel + " " + String.format("¥%.2f", d.amount)},
                    fragment::onClickItem);
        }
    }
}
