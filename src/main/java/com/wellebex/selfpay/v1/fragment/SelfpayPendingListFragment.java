package com.wellebex.selfpay.v1.fragment;

import com.ali.fixHelper;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingListRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingRes;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;
import com.wellebex.selfpay.v1.listener.ISelfPayPendingItemListener;

import java.util.List;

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
        // Eight entries, matching the eight native methods declared directly in this class. Nested
        // classes register separately.
        fixHelper.fixfunc(new int[]{7360, 7361, 7362, 7363, 7364, 7365, 7366, 7367});
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    /**
     * 处理Bundle相关参数
     */
    private native void getBundleData();

    private native void initAdapter();

    /**
     * Starts false. It is declared among the methods, but it is still an ordinary instance field
     * initialized before the constructor body runs.
     */
    private boolean needRefresh = false;

    @Override
    public native void onResume();

    @Override
    public native void loadData(final int pageNo, final int pageSize, final boolean isRefresh);

    @Override
    public native void onDestroy();

    public native void onEventMainThread(SelfPayEvent event);

    /**
     * 待缴费列表请求回调函数.
     */
    static class PendingListRequestListener implements IHttpRequestListener {
        /**
         * This is fixed per request, so overlapping refresh and load-more calls each keep their
         * own flag.
         */
        private final boolean isRefresh;
        final SelfpayPendingListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{3026, 3027, 3028});
        }

        PendingListRequestListener(SelfpayPendingListFragment fragment, boolean isRefresh) {
            this.fragment = fragment;
            this.isRefresh = isRefresh;
        }

        /**
         * This is an overload, not the interface method. The raw interface dispatches to the
         * Object version below.
         */
        public native void onSuccess(SelfpayPendingListRes data,
                              List<SelfpayPendingListRes> newDataList, String sessionId);

        @Override
        public native void onSuccess(Object data, List newDataList, String sessionId);

        @Override
        public native void onFail(String errorCode, String errorMessage);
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
        public native ViewHolderBase<SelfpayPendingRes> createViewHolder(final int viewType);

        /**
         * This class holds the view-holder creator rather than the fragment, so the fragment is
         * reached as listener.fragment.
         */
        static class PendingItemClickListener implements ISelfPayPendingItemListener {
            final PendingListViewHolderCreator listener;

            static {
                // This class is initialized independently of its enclosing classes, so onClickItem
                // needs its own registration block.
                fixHelper.fixfunc(new int[]{2838, 1});
            }

            PendingItemClickListener(PendingListViewHolderCreator listener) {
                this.listener = listener;
            }

            @Override
            public native void onClickItem(SelfpayPendingRes item);
        }
    }
}
