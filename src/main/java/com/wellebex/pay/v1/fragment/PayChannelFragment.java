/*
 * Loads the server's pay channels into a radio group and passes the user's choice to the host
 * activity, which must implement IPayChannelResListener and IPayResponseListener. onSuccess adds
 * one button per entry, tagged with the PayChannel constant named by its code, then reports
 * success; a failure is reported to the host too. startPay hands the channel, the pcId argument
 * and the amount to a new PayFactory that reports to the host.
 */
package com.wellebex.pay.v1.fragment;

import android.widget.*;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.PayRequestManager;
import com.wellebex.netbus.v1.request.PayRequestManager.PayChannel;
import com.wellebex.netbus.v1.response.recharge.PayChannelRes;
import com.wellebex.pay.v1.config.PayFactory;
import com.wellebex.pay.v1.listener.*;

import java.util.List;

/** The server's pay channels; tops up the card of argument pcId through the one chosen. */
public class PayChannelFragment extends WellebexBaseFragment implements IPayOperationListener, IHttpRequestListener<PayChannelRes> {
    @InjectView
    private RadioGroup payChannelGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_channel;
    }

    @Override
    protected void initLayout() {
        // The checked button's tag holds the PayChannel set in onSuccess, so the host receives the
        // enum constant rather than the shown label.
        payChannelGroup.setOnCheckedChangeListener((g, id) -> ((IPayChannelResListener) mParent).onPayChannelSelected((PayChannel) g.findViewById(id).getTag()));
        PayRequestManager.getPayChannels(this);
    }

    @Override
    public void onSuccess(PayChannelRes data, List<PayChannelRes> list, String msgId) {
        setViewByStatus(payChannelGroup, SUCCESS_VIEW);
        for (PayChannelRes c : list) {
            RadioButton b = new RadioButton(mParent);
            b.setText(c.name);
            // PayChannel.valueOf throws IllegalArgumentException for a code that matches no
            // constant name.
            b.setTag(PayChannel.valueOf(c.code));
            payChannelGroup.addView(b);
        }
        ((IPayChannelResListener) mParent).onPayChannelSuccess();
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        // Tapping the fail view retries by running initLayout again.
        setViewByStatus(payChannelGroup, FAIL_VIEW).setOnClickListener(v -> initLayout());
        ((IPayChannelResListener) mParent).onPayChannelFail();
    }

    @Override
    public void startPay(PayChannel channel, double amount) {
        new PayFactory((IPayResponseListener) mParent).topUp(channel, getArguments().getLong("pcId"), amount);
    }
}
