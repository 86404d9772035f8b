/*
 * Serves two register steps, chosen by whether the arguments hold phone. The first step takes a
 * phone number and requests an SMS code. The second takes the code and a password typed twice and
 * calls register. Both steps keep a copy of the arguments, with the phone added in step one, and
 * on success give it to the host's onDoRegisterEvent. The forget argument, false when absent, goes
 * with both requests.
 */
package com.wellebex.user.v1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.v1.activity.UserRegisterProtocolActivity;
import com.wellebex.user.v1.listener.IUserRegisterListener;

import java.util.List;

/** A register step: the phone for an SMS code; with "phone", the code and password. */
public class UserRegisterStepFragment extends WellebexBaseFragment implements View.OnClickListener, IHttpRequestListener<Boolean> {
    @InjectView
    private CustomEditText userEtPhone, userEtCode, userEtPsw, userEtPswAgain;
    @InjectView
    private View userBtnNext, userTvProtocol;
    private Bundle args;

    @Override
    protected int getLayoutId() {
        return getArguments() != null && getArguments().containsKey("phone") ? R.layout.fragment_user_register_psw : R.layout.fragment_user_register_phone;
    }

    @Override
    protected void initLayout() {
        // A copy, so storing the phone never changes the fragment's own arguments; with no
        // arguments it starts empty.
        args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        userBtnNext.setOnClickListener(this);
        // Only one of the two layouts has the protocol link, so this view can be null.
        if (userTvProtocol != null) {
            userTvProtocol.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == userTvProtocol) {
            startActivity(new Intent(mParent, UserRegisterProtocolActivity.class));
        } else if (userEtPhone != null) {
            String phone = userEtPhone.getTextStr();
            args.putString("phone", phone);
            if (!refused(phone.isEmpty() ? R.string.user_name_empty : 0)) {
                UserRequestManager.sendSms(phone, args.getBoolean("forget"), this);
            }
        } else {
            String code = userEtCode.getTextStr(), psw = userEtPsw.getTextStr();
            // Checks run in order: empty code, then empty password, then the repeat. With code
            // 1234, password abc and repeat abd, the message is user_psw_differ, and only when all
            // checks pass does 0 reach refused.
            if (!refused(code.isEmpty() ? R.string.user_code_empty : psw.isEmpty() ? R.string.user_psw_empty
                    : psw.equals(userEtPswAgain.getTextStr()) ? 0 : R.string.user_psw_differ)) {
                UserRequestManager.register(args.getString("phone"), code, psw, args.getBoolean("forget"), this);
            }
        }
    }

    /** Toasts a refusal and answers true; 0 shows progress. */
    private boolean refused(int message) {
        // Progress starts only when a request is about to go out; onSuccess and onFail both end
        // it.
        if (message == 0) {
            mParent.showProgress();
        } else {
            Toast.makeText(mParent, message, Toast.LENGTH_SHORT).show();
        }
        return message != 0;
    }

    @Override
    public void onSuccess(Boolean data, List<Boolean> list, String msgId) {
        mParent.endProgress();
        ((IUserRegisterListener) mParent).onDoRegisterEvent(args);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        mParent.endProgress();
        Toast.makeText(mParent, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
