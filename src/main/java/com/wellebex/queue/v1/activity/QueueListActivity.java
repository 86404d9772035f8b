/*
 * Lists the signed-in account's queue places, and each row's switches save or clear a reminder.
 * The list loads at start and again on every login, and a logout closes the screen. Setting and
 * clearing a reminder pass this activity as the listener, so their answers rebuild the rows just
 * as a list load does.
 */
package com.wellebex.queue.v1.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.QueueRequestManager;
import com.wellebex.netbus.v1.response.queue.QueueListRes;
import com.wellebex.queue.v1.listener.IQueueStatusChangeListener;
import com.wellebex.queue.v1.viewholder.QueueListViewHolder;

import java.util.List;

/** The account's queue places with reminder switches; each queue request answers with the rows. */
public class QueueListActivity extends WellebexBaseActivity
        implements IQueueStatusChangeListener, IUserStatusListener, IHttpRequestListener<QueueListRes> {

    /**
     * Each row gets a new QueueListViewHolder with this activity as both context and switch
     * listener; the lambda's argument is not used.
     */
    private final ListViewDataAdapter<QueueListRes> adapter = new ListViewDataAdapter<QueueListRes>(p -> new QueueListViewHolder(this, this));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_queue_list;
    }

    @Override
    protected void initLayout() {
        ((Toolbar) findViewById(R.id.wellebexToolBar)).setTitle(R.string.queue_title);
        ((ListView) findViewById(R.id.wellebexContent)).setAdapter(adapter);
        // The first load reuses the login handler, so start-up and a later login send the same
        // request.
        onUserLogin();
    }

    @Override
    public void onUserLogin() {
        QueueRequestManager.getQueueList(this);
    }

    @Override
    public void onUserLogout() {
        finish();
    }

    @Override
    public void onSuccess(QueueListRes data, List<QueueListRes> list, String msgId) {
        // Rows are replaced, not appended, because each answer carries the whole list; an empty
        // answer shows the empty view.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(list);
        adapter.notifyDataSetChanged();
        setViewByStatus(list.isEmpty() ? EMPTY_VIEW : SUCCESS_VIEW);
    }

    /** Shown rows stay, switches as saved; with none the fail view retries. */
    @Override
    public void onFail(String errorCode, String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        // Redrawing the kept rows puts back any switch whose change the server refused.
        adapter.notifyDataSetChanged();
        // The fail view replaces only an empty list; with rows shown, the toast is the only sign
        // of the error.
        if (adapter.isEmpty()) {
            setViewByStatus(FAIL_VIEW).setOnClickListener(v -> onUserLogin());
        }
    }

    @Override
    public void addQueueSetting(boolean isRingOn, boolean isVibOn, String queueId, String queuePatNum, String maxAdvanceNum) {
        QueueRequestManager.setRemind(queueId, queuePatNum, maxAdvanceNum, isRingOn, isVibOn, this);
    }

    @Override
    public void clearQueueSetting(String queueId, String queuePatNum) {
        QueueRequestManager.clearRemind(queueId, queuePatNum, this);
    }
}
