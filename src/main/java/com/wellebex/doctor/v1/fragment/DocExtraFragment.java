/*
 * Shows a doctor's or an office's extra information as tabbed pages: a swipeable pager with a tab
 * strip above it. initLayout runs getInitData first and initTabConfigs second, and builds the
 * pager only when both return true, because the tab arrays they fill are what the adapter reads.
 * Each page gets its own copy of this fragment's arguments plus its page position. Whenever a page
 * becomes current, on first instantiation or after a swipe, a DocExtrTabInitEvent with that
 * position is posted on EventBus; the page fragments use it to start loading their data.
 */
package com.wellebex.doctor.v1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.doctor.v1.event.DocExtrTabInitEvent;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

/**
 * Hosts the doctor's extra-info tabs in a JazzyViewPager driven by a PagerSlidingTabStrip.
 */
public class DocExtraFragment extends WellebexBaseFragment {

    @InjectView
    private JazzyViewPager docExtraContainer;//相关信息内容区域view


    @InjectView
    private PagerSlidingTabStrip docExtraTabIndicator;//tab


    //医生ID
    private long docId;
    private long areaId;
    private long offId;
    private long clinicId;
    //就诊日期
    private String clinicDate;
    private int regType;
    //tab标签
    private String[] tabTitles;
    //tab fragment class
    private String[] tabFragmentClass;
    private boolean hasDis;
    //展示医生简介
    private boolean showDis;
    //展示排班
    private boolean showSch;

    //当前tab下标
    private int currentPostion = 0;

    //医生图片地址
    private String docPhoto;
    //医生姓名
    private String docName;
    //医生职称
    private String docTitle;
    //医生擅长
    private String docGoodAt;

    // 方法体由热修复框架在运行时注册
    static {
        // Six ids, one per method the hot-fix framework was to supply.
        fixHelper.fixfunc(new int[]{3476, 3477, 3478, 3479, 3480, 3481});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_extra;
    }


    @Override
    protected void initLayout() {
        if (getInitData() && initTabConfigs()) {
            initViewPager();
        }
    }


    /**
     * 初始化tab配置
     */
    private boolean initTabConfigs() {
        String[] titles = {getString(R.string.hos_tab_intro), getString(R.string.hos_tab_sch)};
        String[] classes = {DocIntroFragment.class.getName(), DocSchFragment.class.getName()};
        // Picks a contiguous slice of the two-entry arrays. With infoType 3 and docId > 0: from 0,
        // to 2, so both tabs show. With infoType 2: from 1, to 2, so only the schedule tab shows.
        // With infoType 1 and docId > 0: from 0, to 1, so only the intro tab shows. With infoType
        // 0, or infoType 1 and docId 0: from 1, to 1, which gives an empty slice.
        int from = showDis && hasDis ? 0 : 1, to = showSch ? 2 : 1;
        tabTitles = Arrays.copyOfRange(titles, from, to);
        tabFragmentClass = Arrays.copyOfRange(classes, from, to);
        // An empty slice means neither tab qualifies, so initLayout skips building the pager.
        return tabTitles.length > 0;
    }

    /**
     * 获取初始化数据
     */
    private boolean getInitData() {
        // Missing long or int keys read as 0. infoType is a bitmask: bit 1 asks for the intro tab
        // and bit 2 asks for the schedule tab.
        Bundle args = getArguments();
        docId = args.getLong("docId");
        offId = args.getLong("offId");
        int infoType = args.getInt("infoType");
        // The intro tab needs a doctor id, so a page opened with only an office id never shows it.
        hasDis = docId > 0;
        showDis = (infoType & 1) != 0;
        showSch = (infoType & 2) != 0;
        // At least one of the two ids must be positive for any tab to be built.
        return docId > 0 || offId > 0;
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        docExtraContainer.setAdapter(new DocExtraFragmentAdapter(getChildFragmentManager()));
        docExtraTabIndicator.setViewPager(docExtraContainer);
        docExtraTabIndicator.setOnPageChangeListener(new PageChangeListener(this));
        // The tab strip is hidden when only one tab survived the slicing.
        docExtraTabIndicator.setVisibility(tabTitles.length > 1 ? View.VISIBLE : View.GONE);
        // Starts on the page recorded by the last onPageSelected, which is 0 initially.
        docExtraContainer.setCurrentItem(currentPostion);
    }


    /**
     * 获取fragment
     *
     * @param fragmentName
     */
    private Fragment getFragment(String fragmentName) {
        // Creates the page by class name from a copy of the arguments. The copy lets getItem add a
        // "position" key per page without touching this fragment's own bundle.
        return Fragment.instantiate(getActivity(), fragmentName, new Bundle(getArguments()));
    }


    /**
     * 进行viewpager切换，viewpager会和tabstrip联动
     */
    class DocExtraFragmentAdapter extends FragmentPagerAdapter {

        {
            fixHelper.fixfunc(new int[]{6528, 6529, 6530, 6531, 6532, 6533});
        }

        public DocExtraFragmentAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * 根据指定下标创建Fragment
         *
         * @param position
         * @return
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = getFragment(tabFragmentClass[position]);
            // DocIntroFragment reads this key to tell whether a DocExtrTabInitEvent is meant for
            // its page.
            fragment.getArguments().putInt("position", position);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and classes were sliced with the same range, so one index addresses both.
            return tabTitles[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return ((Fragment) obj).getView() == view;
        }

        /**
         * 销毁pager中的某一项
         *
         * @param container viewpager容器
         * @param position  下标
         * @param object    要销毁的Fragment对象
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * 实例化某一项
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // The initial page is never reached by a swipe, so its event is posted from here
            // instead. The post defers the event to a later pass of the main-thread queue, after
            // this adapter update has run, instead of firing while the new page is still being
            // attached.
            if (position == currentPostion) {
                container.post(new AdapterRunnable(this));
            }
            return item;
        }


        /**
         * 当前实例的线程控制
         */
        class AdapterRunnable implements Runnable {

            final DocExtraFragmentAdapter adapter;

            {
                fixHelper.fixfunc(new int[]{7210, 1});
            }

            AdapterRunnable(DocExtraFragmentAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void run() {
                // Uses currentPostion as it stands when the runnable runs, not the position passed
                // to instantiateItem.
                EventBus.getDefault().post(new DocExtrTabInitEvent(currentPostion));
            }
        }

    }

    /**
     * Page监听
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        final DocExtraFragment fragment;

        {
            fixHelper.fixfunc(new int[]{8261, 8262, 8263});
        }

        PageChangeListener(DocExtraFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Recorded so that a later instantiateItem for this page posts its event, and so that
            // initViewPager restores this page.
            fragment.currentPostion = position;
            EventBus.getDefault().post(new DocExtrTabInitEvent(position));
        }
    }

}
