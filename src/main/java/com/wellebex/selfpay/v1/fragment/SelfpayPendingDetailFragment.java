package com.wellebex.selfpay.v1.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingDetailChildItemRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingDetailRes;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;

import java.util.List;

import org.json.JSONArray;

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
    private boolean isRefresh;
    /**
     * This is the only flag here that starts true. The other booleans start false.
     */
    private boolean isByList = true;

    private boolean needRefresh = false;

    // 注册本地方法实现
    static {
        // Ten entries, matching the ten native methods declared directly in this class. The
        // anonymous callback and the nested classes register their own.
        fixHelper.fixfunc(new int[]{8476, 8477, 8478, 8479, 8480, 8481, 8482, 8483, 8484, 8485});
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    /**
     * 处理Bundle相关参数
     */
    private native void getBundleData();

    private native void initViewData();

    private native void initViewListener();

    /**
     * Static nested class, so the fragment it acts on is held explicitly in a final field instead
     * of an implicit outer reference.
     */
    static class PendingDetailClickListener extends OnClickEffectiveListener {
        final SelfpayPendingDetailFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{8920, 1});
        }

        PendingDetailClickListener(SelfpayPendingDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public native void onClickEffective(View v);
    }

    /**
     * The anonymous class is created per fragment instance and implicitly holds that fragment. It
     * implements the raw interface, so the Object overload is the dispatched callback.
     */
    IHttpRequestListener<SelfpayPendingDetailRes> pendingCallBack = new IHttpRequestListener() {
        static {
            fixHelper.fixfunc(new int[]{8961, 8962, 8963});
        }

        // This is only an extra overload on the anonymous type. The interface itself never calls
        // it.
        public native void onSuccess(SelfpayPendingDetailRes data, List<SelfpayPendingDetailRes> list, String s);

        @Override
        public native void onSuccess(Object data, List list, String s);

        @Override
        public native void onFail(String code, String msg);
    };

    private native void initAdapter();


    @Override
    public native void onResume();

    @Override
    public native void loadData(final int pageNo, final int pageSize, final boolean isRefresh);

    @Override
    public native void onDestroy();

    public native void onEventMainThread(SelfPayEvent event);

    /**
     * 创建view
     */
    static class PendingDetailViewHolderCreator implements ViewHolderCreator<SelfpayPendingDetailChildItemRes> {
        final SelfpayPendingDetailFragment fragment;

        static {
            // The nested creator is initialized separately from the fragment, so its native method
            // needs its own registration block.
            fixHelper.fixfunc(new int[]{8984, 1});
        }

        PendingDetailViewHolderCreator(SelfpayPendingDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public native ViewHolderBase<SelfpayPendingDetailChildItemRes> createViewHolder(final int viewType);
    }
}
