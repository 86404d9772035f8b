/*
 * Handles one page of the registration-list response. On the first success it builds the adapter
 * over the activity's PagedListDataModel. It then feeds the page into the model and shows the
 * empty or success view. On failure it marks the model's request failed. If no rows are shown it
 * displays the fail view with a retry handler; otherwise it only shows a toast.
 */
package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.register.RegisterPageListRes;

import java.util.List;
import android.widget.Toast;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;

class MyRegListActivity$4 implements IHttpRequestListener {
    final MyRegListActivity this$0;
    private final boolean val$isRefresh;
    private final int val$scrollPos;
    private final int val$scrollTop;

    static {
        fixHelper.fixfunc(new int[]{3622, 3623, 3624});
    }

    MyRegListActivity$4(MyRegListActivity myRegListActivity, boolean isRefresh, int scrollPos, int scrollTop) {
        this.this$0 = myRegListActivity;
        this.val$isRefresh = isRefresh;
        this.val$scrollPos = scrollPos;
        this.val$scrollTop = scrollTop;
    }

    static MyRegListActivity access$1(MyRegListActivity$4 listener) {
        return listener.this$0;
    }

    public void onSuccess(RegisterPageListRes registerPageListRes, List<RegisterPageListRes> list, String msgId) {
        PagedListDataModel model = MyRegListActivity.access$9(this$0);
        // The adapter is created on the first successful page and wraps the existing model; later
        // pages reuse it.
        if (MyRegListActivity.access$8(this$0) == null) {
            MyRegListActivity.access$7(this$0, new PagedListViewDataAdapter(new MyRegListActivity$4$1(this), model));
            MyRegListActivity.access$6(this$0).setAdapter(MyRegListActivity.access$8(this$0));
        }
        // Hands the model the page rows, the isReLoad flag given to loadData and the server's
        // total; the adapter then shows the model's rows.
        model.setRequestResult(registerPageListRes.list, val$isRefresh, registerPageListRes.total);
        MyRegListActivity.access$8(this$0).notifyDataSetChanged();
        // Called on both the success and the failure path, so the list always learns that the load
        // ended.
        MyRegListActivity.access$6(this$0).onLoadFinish();
        // Chooses the empty view when the model holds no rows after this page, for example when
        // the first page has zero records; otherwise the success view.
        MyRegListActivity.setViewByStatus(MyRegListActivity.access$6(this$0), MyRegListActivity.access$11(model.getDataList().isEmpty()));
    }

    @Override
    public void onSuccess(Object result, List list, String msgId) {
        // Casts the untyped result; a result of any other type throws ClassCastException.
        onSuccess((RegisterPageListRes) result, (List<RegisterPageListRes>) list, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        PagedListDataModel model = MyRegListActivity.access$9(this$0);
        model.setRequestFail();
        MyRegListActivity.access$6(this$0).onLoadFinish();
        // Only an empty list gets the full fail view; with earlier pages still shown, the rows
        // stay and the error appears as a toast.
        if (model.getDataList().isEmpty()) {
            // The view returned for the fail state gets MyRegListActivity$2, which re-requests the
            // patient list if needed and then page 1.
            MyRegListActivity.setViewByStatus(MyRegListActivity.access$6(this$0), MyRegListActivity.access$12()).setOnClickListener(new MyRegListActivity$2(this$0));
        } else {
            Toast.makeText(this$0, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
