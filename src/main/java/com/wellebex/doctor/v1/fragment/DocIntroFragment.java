/*
 * Shows a doctor's specialty and resume in a scroll view, fetching them over the network only when
 * its tab is shown. initLayout reads docId and the page position from the arguments and registers
 * on EventBus. A DocExtrTabInitEvent carrying that position triggers one request, and isDataInited
 * keeps later tab switches from reloading. HttpListener hands the response to doSuccessEvent. On
 * failure it clears the flag and shows a fail view whose click retries. The
 * IFragmentScrollListener methods let an enclosing layout query the scroll view's position and
 * reset it.
 */
package com.wellebex.doctor.v1.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.doctor.v1.event.DocExtrTabInitEvent;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.HosRequestManager;
import com.wellebex.netbus.v1.response.hos.HosDocIntroRes;
import com.wellebex.ui.layout.IFragmentScrollListener;
import com.wellebex.ui.textview.CustomTextView;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 医生主页介绍
 */
public class DocIntroFragment extends WellebexBaseFragment implements IFragmentScrollListener {

    @InjectView
    private ScrollView docIntroScrollView;//scrollview
    @InjectView
    private View docIntroGoodAtConatiner;//擅长container，对应隐藏
    @InjectView
    private CustomTextView docIntroGoodAtView;//擅长内容区域
    @InjectView
    private View docIntroResumeConatiner;//简介container，对应隐藏
    @InjectView
    private CustomTextView docIntroResumeView;//简介内容区域


    //医生ID
    private long docId;
    //擅长内容
    private String docGoodAt;
    /**
     * True only when the arguments carry a positive docId; without one the fragment never requests
     * anything.
     */
    private boolean isInited = false;
    //是否加载过数据
    private boolean isDataInited = false;
    //数据状态
    private int position = -1;

    // 方法体由热修复框架在运行时注册
    static {
        fixHelper.fixfunc(new int[]{10145, 10146, 10147, 10148, 10149, 10150, 10151, 10152, 10153, 10154});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_intro;
    }

    @Override
    protected void initLayout() {
        isInited = getInitData();
        EventBus.getDefault().register(this);
    }

    /**
     * 获取初始化数据
     *
     * @return
     */
    private boolean getInitData() {
        docId = getArguments().getLong("docId");
        position = getArguments().getInt("position");
        return docId > 0;
    }

    /**
     * get事件回调
     *
     * @param docExtraTabInitEvent
     */
    public void onEventMainThread(DocExtrTabInitEvent docExtraTabInitEvent) {
        // Loads only for an event aimed at this page, and only once until a failure clears
        // isDataInited.
        if (isInited && !isDataInited && docExtraTabInitEvent.position == position) {
            loadDocIntro();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initLayout; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isScrollTop() {
        // canScrollVertically(-1) is false when the view cannot move further up, which means it is
        // at the top.
        return !docIntroScrollView.canScrollVertically(-1);
    }

    @Override
    public void canChildScrollUp(boolean scroll) {
        if (!scroll) {
            // When the parent disallows scrolling, the content is snapped back to the top.
            docIntroScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void canChildScrollDown(boolean scroll) {
        docIntroScrollView.setVerticalScrollBarEnabled(scroll);
    }

    /**
     * 请求医生介绍
     */
    private void loadDocIntro() {
        // The flag is set before the request goes out, so a second matching event during the
        // request does not start another one.
        isDataInited = true;
        HosRequestManager.getDocIntro(docId, new HttpListener(this));
    }


    /**
     * 获取数据回调接口
     */
    class HttpListener implements IHttpRequestListener {

        final DocIntroFragment fragment;

        {
            fixHelper.fixfunc(new int[]{8903, 8904, 8905});
        }

        HttpListener(DocIntroFragment docIntroFragment) {
            fragment = docIntroFragment;
        }

        public void onSuccess(HosDocIntroRes data, List<HosDocIntroRes> dataList, String msgId) {
            fragment.doSuccessEvent(data);
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            // Clearing the flag lets the retry click or the next matching tab event request again.
            fragment.isDataInited = false;
            // The response can arrive after the view is destroyed, and then there is nothing to
            // show the fail view in.
            if (fragment.getView() != null) {
                fragment.setViewByStatus(fragment.docIntroScrollView, FAIL_VIEW).setOnClickListener(v -> fragment.loadDocIntro());
            }
        }

        @Override
        public void onSuccess(Object data, List list, String msgId) {
            // The untyped callback casts and forwards to the typed overload above.
            onSuccess((HosDocIntroRes) data, (List<HosDocIntroRes>) list, msgId);
        }
    }

    /**
     * 请求成功后的操作
     *
     * @param docIntro
     */
    private void doSuccessEvent(HosDocIntroRes docIntro) {
        // Drops a response that arrives after the view is gone, because the injected views would
        // no longer be on screen.
        if (getView() == null) {
            return;
        }
        docGoodAt = docIntro.goodAt;
        docIntroGoodAtView.setText(getString(R.string.hos_good_at, docGoodAt));
        docIntroResumeView.setText(getString(R.string.hos_resume, docIntro.resume));
        docIntroGoodAtConatiner.setVisibility(TextUtils.isEmpty(docGoodAt) ? View.GONE : View.VISIBLE);
        docIntroResumeConatiner.setVisibility(TextUtils.isEmpty(docIntro.resume) ? View.GONE : View.VISIBLE);
        // The empty view appears only when both the specialty and the resume are blank. Otherwise
        // each blank section is hidden on its own.
        setViewByStatus(docIntroScrollView, TextUtils.isEmpty(docGoodAt) && TextUtils.isEmpty(docIntro.resume) ? EMPTY_VIEW : SUCCESS_VIEW);
    }
}
