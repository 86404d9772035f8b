/*
 * Lets the user cancel one registration with a chosen reason. initLayout reads the registration
 * from the launching intent and finishes at once unless regId is positive. It then fills the
 * detail texts, wires the reason spinner and the submit button, and fetches the reason names from
 * the system enum "cancelReason". The spinner handler writes cancelReason, which the submit
 * handler requires before it calls cancelReg. hasPayed chooses between the refund and the plain
 * message shown after success. Logout closes the screen.
 */
package com.wellebex.register.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.CustomSpinnper;
import com.wellebex.bridge.wigdet.notice.CustomNoticeView;
import com.wellebex.netbus.v1.config.db.SysEnumDB;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.ui.textview.CustomTextView;

import java.util.List;
import android.os.Bundle;
import com.wellebex.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import java.util.ArrayList;

public class RegCancelActivity extends WellebexBaseActivity implements IUserStatusListener {


    @InjectView private CustomNoticeView wellebexNoticeView;

    @InjectView private Toolbar wellebexToolBar;

    @InjectView private TextView regCancelTvPatName;

    @InjectView private CustomTextView regCancelTvPatIDCard;

    @InjectView private TextView regCancelTvOffName;

    @InjectView private TextView regCancelTvDocTitle;

    @InjectView private TextView regCancelTvDocName;

    @InjectView private TextView regCancelTvTime;

    @InjectView private TextView regCancelTvMoney;

    @InjectView private CustomSpinnper regCancelTvReason;

    @InjectView private View regCancelReasonContainer;

    @InjectView private View regCancelMoneyContainer;

    @InjectView private View regCancelBtnSubmit;

    private String patIdCard;
    private double cost;
    private String patName;
    private String offName;
    private String docTitle;
    private String docName;
    private String orderTime;
    private long patId;
    /**
     * Null while no real reason is chosen; the submit handler refuses to send in that state.
     */
    private String cancelReason = null;
    private long regId;
    /**
     * Spinner labels as an array: the choose prompt at index 0, then each reason name in server
     * order; null until the reason list loads.
     */
    private String[] cancelReasonList;
    /**
     * True only when the intent's payState reads "1".
     */
    private boolean hasPayed = false;
    private int regType = -1;

    static {
        fixHelper.fixfunc(new int[]{9796, 9797, 9798, 9799, 9800, 9801, 9802, 9803});
    }

    static CustomSpinnper access$2(RegCancelActivity activity) {
        return activity.regCancelTvReason;
    }

    static long access$5(RegCancelActivity activity) {
        return activity.regId;
    }

    static long access$6(RegCancelActivity activity) {
        return activity.patId;
    }

    static boolean access$4(RegCancelActivity activity) {
        return activity.hasPayed;
    }

    static String[] access$0(RegCancelActivity activity) {
        return activity.cancelReasonList;
    }

    static int access$7(RegCancelActivity activity) {
        return activity.regType;
    }

    static void access$1(RegCancelActivity activity, String cancelReason) {
        activity.cancelReason = cancelReason;
    }

    static String access$3(RegCancelActivity activity) {
        return activity.cancelReason;
    }

    private boolean getInitData() {
        // With no extras at all there is nothing to show, so false makes initLayout finish.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return false;
        }
        // Bundle.getLong gives 0 for a missing or non-long value, which the final check rejects.
        regId = b.getLong("regId");
        patName = b.getString("patName");
        offName = b.getString("offName");
        docTitle = b.getString("docTitle");
        docName = b.getString("docName");
        orderTime = b.getString("orderTime");
        // String.valueOf makes a missing id card show as "null".
        patIdCard = String.valueOf(b.get("patIdCard"));
        Object c = b.get("cost"); // a double, or a long from the command line
        // Any Number is accepted, so a long 25 becomes 25.0; other types or no value give 0.
        cost = c instanceof Number ? ((Number) c).doubleValue() : 0;
        // Comparing as text makes an int 1 or a string "1" both mean paid; anything else,
        // including a missing value ("null"), means unpaid.
        hasPayed = "1".equals(String.valueOf(b.get("payState")));
        // A positive regId is the only required field; the others may be null.
        return regId > 0;
    }

    private void loadCancelReason() {
        // On failure the spinner gets no data and only a toast appears.
        DynamicConfigUtil.getSysEnum("cancelReason", new IHttpRequestListener<SysEnumDB>() {
            @Override
            public void onSuccess(SysEnumDB data, List<SysEnumDB> list, String msgId) {
                // The list argument, not data, carries all the reason entries.
                initViewData(list);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                Toast.makeText(RegCancelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViewData(List<SysEnumDB> cancelReasonList) {
        ArrayList<String> names = new ArrayList<String>();
        // The prompt goes first so that position 0 means no reason, matching RegCancelActivity$1.
        names.add(getString(R.string.reg_cancel_choose));
        cancelReasonList.forEach(reason -> names.add(reason.name));
        // Kept as an array so the spinner handler can index it by position.
        this.cancelReasonList = names.toArray(new String[0]);
        regCancelTvReason.setData(names);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_cancel;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.reg_cancel_title);
        // getInitData runs first; without a valid regId the screen finishes before any view is
        // filled.
        if (!getInitData()) {
            finish();
            return;
        }
        regCancelTvPatName.setText(getString(R.string.reg_pat, patName));
        regCancelTvPatIDCard.setText(getString(R.string.reg_idcard, patIdCard));
        regCancelTvOffName.setText(offName);
        regCancelTvDocName.setText(docName);
        regCancelTvDocTitle.setText(docTitle);
        regCancelTvTime.setText(getString(R.string.reg_time, orderTime));
        regCancelTvMoney.setText(getString(R.string.reg_money, cost));
        // Set before the reasons arrive; the handler reads cancelReasonList only when a selection
        // is made.
        regCancelTvReason.setOnItemSeletedListener(new RegCancelActivity$1(this));
        regCancelBtnSubmit.setOnClickListener(new RegCancelActivity$2(this));
        // Requested last, once both handlers are in place.
        loadCancelReason();
    }

    @Override
    public void onUserLogout() {
        finish();
    }

    @Override
    public void onUserLogin() {
    }
}
