package com.wellebex.doctor.v1.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.doctor.v1.event.ClinicChangeEvent;
import com.wellebex.doctor.v1.event.ClinicDateSelectEvent;
import com.wellebex.doctor.v1.event.DistrictChangeEvent;
import com.wellebex.doctor.v1.listener.ISelectDocSchListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.schedule.ScheduleListRes;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;
import com.wellebex.ui.layout.IFragmentScrollListener;

import java.util.List;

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
    private boolean isMultiple = false;
    private boolean isDataInit = false;
    private boolean isListLoading = false;
    private boolean isDialogShow = false;

    // 方法体由热修复框架在运行时注册
    static {
        // Seventeen ids, one per native method of this class.
        fixHelper.fixfunc(new int[]{7460, 7461, 7462, 7463, 7464, 7465, 7466, 7467, 7468, 7469, 7470, 7471, 7472, 7473,
                7474, 7475, 7476});
    }

    @Override
    protected native int getLayoutId();

    @Override
    public native void onResume();

    /**
     * 获取初始化数据
     *
     * @return
     */
    private native boolean getInitData();

    @Override
    protected native void initLayout();

    /**
     * eventbus 接收postEvent
     *
     * @param changeEvent
     */
    public native void onEventMainThread(ClinicChangeEvent changeEvent);

    /**
     * eventbus
     *
     * @param districtChangeEvent
     */
    public native void onEventMainThread(DistrictChangeEvent districtChangeEvent);

    /**
     * event bus
     *
     * @param clinicDateSelectEvent
     */
    public native void onEventMainThread(ClinicDateSelectEvent clinicDateSelectEvent);

    @Override
    public native void onDestroy();

    @Override
    public native boolean isScrollTop();

    @Override
    public native void canChildScrollUp(boolean scroll);

    @Override
    public native void canChildScrollDown(boolean scroll);

    /**
     * 获取医生的出诊信息
     */
    private native void loadDocSchList();

    /**
     * 根据排班请求剩余资源数
     *
     * @param scheduleListRes
     */
    private native void loadSourceList(ScheduleListRes scheduleListRes, String regDate);


    /**
     * 数据加载成功
     *
     * @param data
     */
    private native void doSucccessEvent(List<ScheduleListRes> data);

    /**
     * 数据加载失败
     */
    private native void doFailEvent();

    /**
     * 数据没有
     */
    private native void doEmptyEvent();

    /**
     * ISelectDocSchListener callback, given the chosen schedule and its clinic date.
     */
    @Override
    public native void onSelectDocSch(ScheduleListRes scheduleListRes, String clinicDate);

    /**
     * 数据请求回调接口
     */
    class HttpListener implements IHttpRequestListener {

        final DocSchFragment fragment;

        static {
            // Three ids: both onSuccess overloads and onFail.
            fixHelper.fixfunc(new int[]{7735, 7736, 7737});
        }

        HttpListener(DocSchFragment scheduleDetailFragment) {
            fragment = scheduleDetailFragment;
        }

        /**
         * Not an override. Calls made through the raw IHttpRequestListener reach onSuccess(Object,
         * List, String) below instead.
         */
        public native void onSuccess(ScheduleListRes data, List<ScheduleListRes> dataList, String key);

        @Override
        public native void onFail(String errorCode, String errorMsg);

        /**
         * Interface entry point for a successful schedule request; data arrives untyped.
         */
        @Override
        public native void onSuccess(Object data, List dataList, String key);

    }


    /**
     * 初始化点击事件
     */
    class ClickListener extends OnClickEffectiveListener {

        final DocSchFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{7792, 1});
        }

        ClickListener(DocSchFragment scheduleDetailFragment) {
            fragment = scheduleDetailFragment;
        }

        @Override
        public native void onClickEffective(View v);
    }


    /**
     * 获取资源列表回调
     */
    class SourceRequestListener implements IHttpRequestListener {

        /**
         * Explicit fragment reference, on top of the outer instance this inner class already
         * holds.
         */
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

        static {
            // Three ids: both onSuccess overloads and onFail.
            fixHelper.fixfunc(new int[]{7694, 7695, 7696});
        }

        /**
         * Keeps the schedule details given when the source request is made. The callback then
         * works with those values even if the fragment's own fields change before the response
         * arrives.
         */
        SourceRequestListener(DocSchFragment scheduleDetailFragment, String regDate, Double cost, String clinicName, String clinicAddr, long schId, String hosDistName) {
            fragment = scheduleDetailFragment;
            this.regDate = regDate;
            // cost is a boxed Double, so it can hold null. Unboxing a null value throws
            // NullPointerException.
            this.cost = cost;
            this.clinicName = clinicName;
            this.clinicAddr = clinicAddr;
            this.schId = schId;
            this.hosDistName = hosDistName;
        }

        /**
         * Not an override. Calls made through the raw IHttpRequestListener reach onSuccess(Object,
         * List, String) below.
         */
        public native void onSuccess(SourceListRes data, List<SourceListRes> dataList, String key);

        @Override
        public native void onFail(String errorCode, String errorMsg);

        @Override
        public native void onSuccess(Object data, List dataList, String key);

        /**
         * dialog监听
         */
        class DismissListener implements DialogInterface.OnDismissListener {

            /**
             * Reference to the enclosing listener, which holds the captured schedule details.
             */
            final SourceRequestListener sourceListener;

            static {
                fixHelper.fixfunc(new int[]{10096, 1});
            }

            DismissListener(SourceRequestListener sourceRequestListener) {
                sourceListener = sourceRequestListener;
            }

            /**
             * Android calls this on every dismissal of the dialog, whether from dismiss(),
             * cancel() or the back key.
             */
            @Override
            public native void onDismiss(DialogInterface dialog);
        }
    }


    /**
     * listview 适配，自定义viewHolder工厂
     */
    class ViewHolderFactory implements ViewHolderCreator<ScheduleListRes> {

        final DocSchFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{7678, 1});
        }

        ViewHolderFactory(DocSchFragment scheduleDetailFragment) {
            fragment = scheduleDetailFragment;
        }

        @Override
        public native ViewHolderBase<ScheduleListRes> createViewHolder(int position );
    }

}
