/*
 * Loads the items of one self-pay history order and shows them in a list. initLayout reads orderId
 * from the arguments and requests the detail. DetailRequestListener either sets a new
 * SelfpayHistroyDetailListAdapter on success or shows the fail view, whose tap listener issues the
 * same request again, so retries can repeat until one succeeds.
 */
package com.wellebex.selfpay.v1.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.SelfpayRequestManager;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHisDetailRes;
import com.wellebex.selfpay.v1.adapter.SelfpayHistroyDetailListAdapter;

import java.util.List;

/**
 * 模块名称：selfpay
 * 模块简述：自助缴费历史详情项目
 */
@SuppressLint("InflateParams")
public class SelfpayHistroyDetailFragment extends WellebexBaseFragment {
    @InjectView
    private ListView selfpayDetailListView;

    private long orderId;
    private long costId;
    private long patId;
    private SelfpayHistroyDetailListAdapter mAdapter;

    // 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{6221, 6222, 6223, 6224, 6225});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selfpay_his_detail;
    }

    @Override
    protected void initLayout() {
        getBundleData();
        getHistroyDetailHttp();
    }

    /**
     * 处理Bundle相关参数
     */
    private void getBundleData() {
        // A missing orderId yields 0, and the request is still sent with it.
        orderId = getArguments().getLong("orderId");
    }

    private void displaySuccessView(SelfpayHisDetailRes data) {
        // The success view is shown before the adapter is set, and each success replaces the
        // adapter, so a successful retry rebuilds the list from the new data.
        setViewByStatus(selfpayDetailListView, SUCCESS_VIEW);
        selfpayDetailListView.setAdapter(mAdapter = new SelfpayHistroyDetailListAdapter(mParent, data.list));
    }

    private void getHistroyDetailHttp() {
        SelfpayRequestManager.getHistroyDetail(orderId, new DetailRequestListener(this));
    }

    /**
     * 历史详情请求回调函数.
     */
    static class DetailRequestListener implements IHttpRequestListener {
        final SelfpayHistroyDetailFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{2154, 2155, 2156});
        }

        DetailRequestListener(SelfpayHistroyDetailFragment fragment) {
            this.fragment = fragment;
        }

        public void onSuccess(SelfpayHisDetailRes data,
                              List<SelfpayHisDetailRes> newDataList, String msgId) {
            fragment.displaySuccessView(data);
        }

        @Override
        public void onFail(String errorCode, String errorMessage) {
            // setViewByStatus returns the fail view, and the click listener it gets reaches this
            // fragment through this request listener's fragment field.
            fragment.setViewByStatus(fragment.selfpayDetailListView, FAIL_VIEW).setOnClickListener(new DetailClickListener(this));
        }

        /** 编译覆盖用，不用管 **/
        @Override
        public void onSuccess(Object data, List list, String msgId) {
            // data must be a SelfpayHisDetailRes or the cast throws; null stands in for the list
            // the typed overload ignores.
            onSuccess((SelfpayHisDetailRes) data, null, msgId);
        }

        static class DetailClickListener extends OnClickEffectiveListener {
            final DetailRequestListener listener;

            static {
                fixHelper.fixfunc(new int[]{3735, 1});
            }

            DetailClickListener(DetailRequestListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClickEffective(View v) {
                // Calls the same request method initLayout used, and that method creates a new
                // DetailRequestListener.
                listener.fragment.getHistroyDetailHttp();
            }
        }
    }
}
