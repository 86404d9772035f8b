/*
 * Lists a doctor's or an office's visit schedules. Tapping a row fetches the remaining
 * registration slots for that schedule and opens a DocSchDialog to pick one. The first load
 * happens in onResume. A ClinicChangeEvent, DistrictChangeEvent or ClinicDateSelectEvent from
 * EventBus updates one filter field and reloads. Results pass through HttpListener into
 * doSucccessEvent, doEmptyEvent or doFailEvent. isListLoading and isDataInit stop onResume from
 * repeating or overlapping the first load. isDialogShow lets only one slot lookup and dialog run
 * at a time; a failed lookup or a dismissed dialog clears it. Tapping the area label fetches the
 * area list and opens a district picker.
 */
package com.wellebex.doctor.v1.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.FragmentHostActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.district.v1.fragment.DistrictListFragment;
import com.wellebex.doctor.v1.dialog.DocSchDialog;
import com.wellebex.doctor.v1.event.ClinicChangeEvent;
import com.wellebex.doctor.v1.event.ClinicDateSelectEvent;
import com.wellebex.doctor.v1.event.DistrictChangeEvent;
import com.wellebex.doctor.v1.listener.ISelectDocSchListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.HosRequestManager;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;
import com.wellebex.netbus.v1.response.schedule.ScheduleListRes;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;
import com.wellebex.ui.layout.IFragmentScrollListener;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 医生主页出诊
 */
public class DocSchFragment extends WellebexBaseFragment implements IFragmentScrollListener, ISelectDocSchListener {

    @InjectView
    private ListView docSchListView;//出诊listview

    //医生id
    private long docId;
    private long areaId;
    private long offId;
    private long clinicId;
    //就诊日期
    private String clinicDate;
    //号类型
    private int regType = -1;
    /**
     * True when no doctor id was given, so the list covers several doctors. Rows then show the
     * doctor name and title instead of the clinic name.
     */
    private boolean isMultiple = false;
    /**
     * Set by a successful or an empty result, including the empty result shown when the arguments
     * lack ids. This stops onResume from loading again.
     */
    private boolean isDataInit = false;
    private boolean isListLoading = false;
    private boolean isDialogShow = false;

    // 方法体由热修复框架在运行时注册
    static {
        fixHelper.fixfunc(new int[]{7460, 7461, 7462, 7463, 7464, 7465, 7466, 7467, 7468, 7469, 7470, 7471, 7472, 7473,
                7474, 7475, 7476});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_sch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load once data or an empty state is shown, or while a request is still
        // pending. For example, returning from the district picker does not refetch unless the
        // first load failed.
        if (!isDataInit && !isListLoading) {
            loadDocSchList();
        }
    }

    /**
     * 获取初始化数据
     *
     * @return
     */
    private boolean getInitData() {
        Bundle args = getArguments();
        docId = args.getLong("docId");
        offId = args.getLong("offId");
        clinicDate = args.getString("clinicDate");
        // A doctor id of 0 means an office-wide listing.
        isMultiple = docId == 0;
        return docId > 0 || offId > 0;
    }

    @Override
    protected void initLayout() {
        EventBus.getDefault().register(this);
        docSchListView.setAdapter(new ListViewDataAdapter<>(new ViewHolderFactory(this)));
        // Each row is a ScheduleListRes, and the row's own clinicDate is passed on as the
        // registration date.
        docSchListView.setOnItemClickListener((p, v, i, id) -> {
            ScheduleListRes s = (ScheduleListRes) p.getItemAtPosition(i);
            onSelectDocSch(s, s.clinicDate);
        });
        // One listener class serves two views: the area label opens the district picker, and any
        // other view (the fail view) reloads the list.
        getView().findViewById(R.id.docSchTvArea).setOnClickListener(new ClickListener(this));
        // Without a doctor or an office id, the empty view is shown. isDataInit becomes true, so
        // onResume never requests.
        if (!getInitData()) {
            doEmptyEvent();
        }
    }

    /**
     * eventbus 接收postEvent
     *
     * @param changeEvent
     */
    public void onEventMainThread(ClinicChangeEvent changeEvent) {
        // clinicId is sent only when docId is 0; with a doctor id the request ignores it.
        clinicId = changeEvent.clinicId;
        loadDocSchList();
    }

    /**
     * eventbus
     *
     * @param districtChangeEvent
     */
    public void onEventMainThread(DistrictChangeEvent districtChangeEvent) {
        // Both the filter and the visible area label are updated before the reload.
        areaId = districtChangeEvent.area.areaId;
        ((TextView) getView().findViewById(R.id.docSchTvArea)).setText(districtChangeEvent.area.areaName);
        loadDocSchList();
    }

    /**
     * event bus
     *
     * @param clinicDateSelectEvent
     */
    public void onEventMainThread(ClinicDateSelectEvent clinicDateSelectEvent) {
        // The date replaces the one from the arguments for this and every later request.
        clinicDate = clinicDateSelectEvent.clinicDate;
        loadDocSchList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isScrollTop() {
        // canScrollVertically(-1) is false when the list is already at its first row.
        return !docSchListView.canScrollVertically(-1);
    }

    @Override
    public void canChildScrollUp(boolean scroll) {
        if (!scroll) {
            // When the parent disallows scrolling, the list jumps back to its first item.
            docSchListView.setSelection(0);
        }
    }

    @Override
    public void canChildScrollDown(boolean scroll) {
        docSchListView.setVerticalScrollBarEnabled(scroll);
    }

    /**
     * 获取医生的出诊信息
     */
    private void loadDocSchList() {
        isListLoading = true;
        // The second argument is docId when it is positive, otherwise clinicId. With docId 5 it
        // sends 5 whatever clinicId holds. With docId 0 and clinicId 12 it sends 12. clinicId is 0
        // until a ClinicChangeEvent arrives.
        HosRequestManager.getScheduleList(offId, docId > 0 ? docId : clinicId, areaId, clinicDate, new HttpListener(this));
    }

    /**
     * 根据排班请求剩余资源数
     *
     * @param scheduleListRes
     */
    private void loadSourceList(ScheduleListRes scheduleListRes, String regDate) {
        // Set before the request, so further row taps are ignored until onFail or the dialog's
        // dismissal clears it.
        isDialogShow = true;
        // The progress indicator is ended by SourceRequestListener on both success and failure.
        mParent.showProgress();
        // The schedule's display fields are copied into the listener because the dialog is built
        // only when the slot response arrives.
        HosRequestManager.getSourceList(scheduleListRes.schId, new SourceRequestListener(this, regDate, scheduleListRes.cost, scheduleListRes.clinicName,
                scheduleListRes.clinicAddr, scheduleListRes.schId, scheduleListRes.hosDistName));
    }


    /**
     * 数据加载成功
     *
     * @param data
     */
    private void doSucccessEvent(List<ScheduleListRes> data) {
        isDataInit = true;
        // The adapter's list is replaced in place and then notified, so the ListView keeps the
        // same adapter instance.
        ListViewDataAdapter<ScheduleListRes> adapter = (ListViewDataAdapter<ScheduleListRes>) docSchListView.getAdapter();
        adapter.getDataList().clear();
        adapter.getDataList().addAll(data);
        adapter.notifyDataSetChanged();
        setViewByStatus(docSchListView, SUCCESS_VIEW);
    }

    /**
     * 数据加载失败
     */
    private void doFailEvent() {
        // The fail view's id is not docSchTvArea, so clicking it makes ClickListener reload the
        // list.
        setViewByStatus(docSchListView, FAIL_VIEW).setOnClickListener(new ClickListener(this));
    }

    /**
     * 数据没有
     */
    private void doEmptyEvent() {
        isDataInit = true;
        setViewByStatus(docSchListView, EMPTY_VIEW);
    }

    @Override
    public void onSelectDocSch(ScheduleListRes scheduleListRes, String clinicDate) {
        // A tap while a lookup or dialog is active does nothing.
        if (!isDialogShow) {
            loadSourceList(scheduleListRes, clinicDate);
        }
    }

    /**
     * 数据请求回调接口
     */
    class HttpListener implements IHttpRequestListener {

        final DocSchFragment fragment;

        {
            fixHelper.fixfunc(new int[]{7735, 7736, 7737});
        }

        HttpListener(DocSchFragment scheduleDetailFragment) {
            fragment = scheduleDetailFragment;
        }

        public void onSuccess(ScheduleListRes data, List<ScheduleListRes> dataList, String msgId) {
            // The loading flag is cleared before the view check, so a response that arrives after
            // the view is gone still allows later loads.
            fragment.isListLoading = false;
            if (fragment.getView() == null) {
                return;
            }
            // A null or empty schedule list shows the empty view rather than an empty list.
            if (dataList == null || dataList.isEmpty()) {
                fragment.doEmptyEvent();
            } else {
                fragment.doSucccessEvent(dataList);
            }
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            fragment.isListLoading = false;
            if (fragment.getView() != null) {
                fragment.doFailEvent();
            }
        }

        @Override
        public void onSuccess(Object data, List dataList, String msgId) {
            onSuccess((ScheduleListRes) data, (List<ScheduleListRes>) dataList, msgId);
        }

    }


    /**
     * 初始化点击事件
     */
    class ClickListener extends OnClickEffectiveListener {

        final DocSchFragment fragment;

        {
            fixHelper.fixfunc(new int[]{7792, 1});
        }

        ClickListener(DocSchFragment scheduleDetailFragment) {
            fragment = scheduleDetailFragment;
        }

        @Override
        public void onClickEffective(View v) {
            // Any view other than the area label is treated as a reload request.
            if (v.getId() != R.id.docSchTvArea) {
                fragment.loadDocSchList();
                return;
            }
            HosRequestManager.getAreaList(new IHttpRequestListener<HosAreaListRes>() {
                @Override
                public void onSuccess(HosAreaListRes data, List<HosAreaListRes> list, String msgId) {
                    // The area list is wrapped in an ArrayList so it can travel as an intent extra
                    // to DistrictListFragment inside FragmentHostActivity.
                    fragment.startActivity(new Intent(fragment.mParent, FragmentHostActivity.class).putExtra("hosAreaList", new ArrayList<>(list))
                            .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, DistrictListFragment.class.getName()));
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    // The server's error message is shown as is; the area label stays unchanged.
                    Toast.makeText(fragment.mParent, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * 获取资源列表回调
     */
    class SourceRequestListener implements IHttpRequestListener {

        final DocSchFragment fragment;

        //就诊日期
        private final String regDate;
        //就诊费用
        private final Double cost;
        //医院名称
        private final String clinicName;
        //就诊地址
        private final String clinicAddr;
        //排班ID
        private final long schId;
        //院区名称
        private final String hosDistName;

        {
            fixHelper.fixfunc(new int[]{7694, 7695, 7696});
        }

        SourceRequestListener(DocSchFragment scheduleDetailFragment, String regDate, Double cost, String clinicName, String clinicAddr, long schId, String hosDistName) {
            fragment = scheduleDetailFragment;
            this.regDate = regDate;
            this.cost = cost;
            this.clinicName = clinicName;
            this.clinicAddr = clinicAddr;
            this.schId = schId;
            this.hosDistName = hosDistName;
        }

        public void onSuccess(SourceListRes data, List<SourceListRes> dataList, String msgId) {
            // No slots is treated as a failure with the no-source message. That path ends the
            // progress, clears isDialogShow and shows the toast.
            if (dataList == null || dataList.isEmpty()) {
                onFail(null, fragment.mParent.getString(R.string.hos_no_source));
                return;
            }
            fragment.mParent.endProgress();
            // The title joins the captured fields. For example, cost 50.0 ends the title with " ·
            // ¥50.0". The host activity must implement DocSchDialog.OnSelectDocSchListener, or
            // this cast throws.
            DocSchDialog dialog = new DocSchDialog(fragment.mParent, regDate + " " + hosDistName + " " + clinicName + " · " + clinicAddr + " · ¥" + cost,
                    regDate, cost, clinicName, dataList, (DocSchDialog.OnSelectDocSchListener) fragment.mParent);
            // Dismissal is what clears isDialogShow after a successful lookup.
            dialog.setOnDismissListener(new DismissListener(this));
            dialog.show();
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            fragment.mParent.endProgress();
            // Clearing the flag lets the user tap a row again after a failed lookup.
            fragment.isDialogShow = false;
            Toast.makeText(fragment.mParent, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Object data, List dataList, String msgId) {
            onSuccess((SourceListRes) data, (List<SourceListRes>) dataList, msgId);
        }

        /**
         * dialog监听
         */
        class DismissListener implements DialogInterface.OnDismissListener {

            final SourceRequestListener sourceListener;

            {
                fixHelper.fixfunc(new int[]{10096, 1});
            }

            DismissListener(SourceRequestListener sourceRequestListener) {
                sourceListener = sourceRequestListener;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reaches the fragment through the enclosing listener's reference, so the next row
                // tap can start a new lookup.
                sourceListener.fragment.isDialogShow = false;
            }
        }
    }


    /**
     * listview 适配，自定义viewHolder工厂
     */
    class ViewHolderFactory implements ViewHolderCreator<ScheduleListRes> {

        final DocSchFragment fragment;

        {
            fixHelper.fixfunc(new int[]{7678, 1});
        }

        ViewHolderFactory(DocSchFragment scheduleDetailFragment) {
            fragment = scheduleDetailFragment;
        }

        @Override
        public ViewHolderBase<ScheduleListRes> createViewHolder(int position ) {
            return new ViewHolderBase<ScheduleListRes>() {
                @Override
                public View createView(LayoutInflater inflater) {
                    // The root of simple_list_item_1 is a TextView, which is why showData casts
                    // the row view directly.
                    return inflater.inflate(android.R.layout.simple_list_item_1, null);
                }

                // One formatted line per schedule: the doctor name and title for office-wide
                // lists, otherwise the clinic name, followed by date, district, cost and remaining
                // count.
                @Override
                public void showData(int position, ScheduleListRes s, View view) {
                    ((TextView) view).setText(getString(R.string.hos_sch_row, fragment.isMultiple ? s.docName + " " + s.docTitle : s.clinicName,
                            s.clinicDate, s.hosDistName, s.cost, s.remain));
                }
            };
        }
    }

}
