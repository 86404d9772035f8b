/*
 * Shows the chargeable items of one pending visit as a paged list, with a bottom bar holding the
 * totals and a pay button. initLayout reads patId, pcId and visitNo, binds the paging model,
 * registers with EventBus and queries page one. Each page goes through getPendingDetail to
 * pendingCallBack, which updates the list through the shared showPage helper. It then stores the
 * totals and the fee ids that the pay button sends to RechargeCardPayActivity. A successful
 * SelfPayEvent reloads page one at once, and onDestroy unregisters from EventBus.
 */
package com.wellebex.selfpay.v1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.cardrecharge.v1.activity.RechargeCardPayActivity;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.SelfpayRequestManager;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingDetailChildItemRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingDetailRes;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;
import com.wellebex.selfpay.v1.holder.SelfpayRowHolder;

import java.util.List;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;

/**
 * 模块名称：selfpay
 * 模块简述：待缴费项目详情
 */
public class SelfpayPendingDetailFragment extends WellebexBaseFragment implements PagedListDataModel.PagedListDataHandler {
    @InjectView
    private RefreshAndMoreListView selfpayPendingDetailListView;
    @InjectView
    private LinearLayout selfpayLlBottom;
    @InjectView
    private TextView selfpayTvTotalCost;
    @InjectView
    private RoundCornerButton selfpayBtnPay;
    @InjectView
    private RelativeLayout selfpayPendingHeader;

    private PagedListDataModel<SelfpayPendingDetailChildItemRes> pageListDataModel;
    private PagedListViewDataAdapter<SelfpayPendingDetailChildItemRes> mAdapter;
    private int PAGE_SIZE;
    /**
     * The self-paid part of the cost from the last successful page; the pay button sends it as the
     * amount.
     */
    private double selfPayCost;
    private double payCost;
    private long patId;
    private int patCardType;
    private String patCardNo;
    private String accessVisitNo;
    private String accUnpaidFeeId;
    private String payType;
    private List<Long> feeIdList;
    private String feesJsonStr;
    private JSONArray feesJsonArray;
    private long pcId;
    /**
     * Set by loadData and read by pendingCallBack. One callback object serves every request, so a
     * response is applied with the flag of the latest loadData call.
     */
    private boolean isRefresh;
    private boolean isByList = true;

    private boolean needRefresh = false;

    // 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{8476, 8477, 8478, 8479, 8480, 8481, 8482, 8483, 8484, 8485});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selfpay_pending_detail;
    }

    @Override
    protected void initLayout() {
        getBundleData();
        initAdapter();
        initViewListener();
        EventBus.getDefault().register(this);
        pageListDataModel.queryFirstPage();
    }

    /**
     * 处理Bundle相关参数
     */
    private void getBundleData() {
        patId = getArguments().getLong("patId");
        pcId = getArguments().getLong("pcId");
        accessVisitNo = getArguments().getString("visitNo");
    }

    private void initViewData() {
        // The bar hides when the model holds no rows; it is called after showPage, so it reflects
        // the page just applied.
        selfpayLlBottom.setVisibility(pageListDataModel.getDataList().isEmpty() ? View.GONE : View.VISIBLE);
        // Fills selfpay_total with the total cost first, then the self-paid cost.
        selfpayTvTotalCost.setText(getString(R.string.selfpay_total, payCost, selfPayCost));
    }

    private void initViewListener() {
        selfpayBtnPay.setOnClickListener(new PendingDetailClickListener(this));
    }

    static class PendingDetailClickListener extends OnClickEffectiveListener {
        final SelfpayPendingDetailFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{8920, 1});
        }

        PendingDetailClickListener(SelfpayPendingDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClickEffective(View v) {
            // Each Long is unboxed, so the list and its elements must be non-null; the list is set
            // only by a successful response.
            long[] feeIds = fragment.feeIdList.stream().mapToLong(Long::longValue).toArray();
            // The amount sent is selfPayCost, the self-paid part, not payCost.
            fragment.startActivity(new Intent(fragment.mParent, RechargeCardPayActivity.class).putExtra("payCaller", RechargeCardPayActivity.PAY_CALLER_SELFPAY)
                    .putExtra("patId", fragment.patId).putExtra("pcId", fragment.pcId).putExtra("amount", fragment.selfPayCost).putExtra("feeIdList", feeIds));
        }
    }

    IHttpRequestListener<SelfpayPendingDetailRes> pendingCallBack = new IHttpRequestListener() {
        {
            // An instance initializer of the anonymous callback: it runs once, when the fragment
            // instance initializes this field.
            fixHelper.fixfunc(new int[]{8961, 8962, 8963});
        }

        public void onSuccess(SelfpayPendingDetailRes data, List<SelfpayPendingDetailRes> list, String msgId) {
            // The page is applied first, so initViewData sees the updated rows. Totals and fee ids
            // are replaced by each page's values, not summed across pages.
            SelfpayPendingListFragment.showPage(selfpayPendingDetailListView, pageListDataModel, mAdapter, data.list, isRefresh, data.total);
            payCost = data.totalCost;
            selfPayCost = data.selfCost;
            feeIdList = data.feeIds;
            initViewData();
        }

        @Override
        public void onSuccess(Object data, List list, String msgId) {
            // data must be a SelfpayPendingDetailRes or the cast throws.
            onSuccess((SelfpayPendingDetailRes) data, null, msgId);
        }

        @Override
        public void onFail(String code, String msg) {
            // Totals and fee ids keep their previous values when a request fails.
            SelfpayPendingListFragment.showFail(selfpayPendingDetailListView, pageListDataModel, isRefresh);
        }
    };

    private void initAdapter() {
        mAdapter = SelfpayPendingListFragment.bind(selfpayPendingDetailListView, pageListDataModel = new PagedListDataModel<SelfpayPendingDetailChildItemRes>(10),
                this, new PendingDetailViewHolderCreator(this));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadData(final int pageNo, final int pageSize, final boolean isRefresh) {
        this.isRefresh = isRefresh;
        SelfpayRequestManager.getPendingDetail(patId, accessVisitNo, pageNo, pageSize, pendingCallBack);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(SelfPayEvent event) {
        if (event.isSuccess()) {
            // Reloads at once rather than on the next resume; an event with a false flag changes
            // nothing.
            pageListDataModel.queryFirstPage();
        }
    }

    /**
     * 创建view
     */
    static class PendingDetailViewHolderCreator implements ViewHolderCreator<SelfpayPendingDetailChildItemRes> {
        final SelfpayPendingDetailFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{8984, 1});
        }

        PendingDetailViewHolderCreator(SelfpayPendingDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewHolderBase<SelfpayPendingDetailChildItemRes> createViewHolder(final int position) {
            // Rows use the same fee text builder as the history detail adapter, and taps do
            // nothing.
            return new SelfpayRowHolder<SelfpayPendingDetailChildItemRes>(SelfpayRowHolder::fee, i -> { });
        }
    }
}
