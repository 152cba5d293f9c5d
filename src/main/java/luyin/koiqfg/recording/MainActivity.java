/*
 * Shows the main screen as a row of four tabs tied to a pager of four fragment pages, and sets up
 * ads afterwards. init builds the tabs first, then the pages, and links the two by index, so the
 * first tab added opens the first page added. Both lists must keep the same order, because nothing
 * else maps one to the other. Ads are requested only when AdConfig.adDisable is false.
 */
package luyin.koiqfg.recording;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import luyin.koiqfg.recording.ad.AdActivity;
import luyin.koiqfg.recording.ad.AdConfig;
import luyin.koiqfg.recording.ad.AdManager;
import luyin.koiqfg.recording.ad.TTAdManagerHolder;
import luyin.koiqfg.recording.base.BaseFragment;
import luyin.koiqfg.recording.fragment.DbMeasureFragment;
import luyin.koiqfg.recording.fragment.FormatCovertFragment;
import luyin.koiqfg.recording.fragment.HomeFragment;
import luyin.koiqfg.recording.fragment.SettingFragment;

public class MainActivity extends AdActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Holds the four pages in tab order; the adapter reads this list directly, so its size sets
     * the page count.
     */
    private ArrayList<BaseFragment> mPages;


    /**
     * Serves fragments from a fixed list by position. getItem returns the instance already built
     * in initPages rather than making a new one, so each page's fragment is built once there.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;
        public PageAdapter(FragmentManager fm,List<BaseFragment> list) {
            super(fm);
            this.list=list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    protected void init() {
        // Sets a fade as the transition used for opening this screen.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // The tabs must exist before initPages calls setupWithViewPager, which attaches the tabs
        // already added to the pages.
        initTabs();
        initPages();
        showDialogAd();
    }

    private void showDialogAd(){
        // With ads turned off, the method returns before asking for permissions or loading
        // anything, so neither banner slot is filled.
        if (AdConfig.adDisable)
            return;
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        AdManager.getInstance()
                .setActivity(this)
                .loadFullVideoAd(false);
        // The second banner slot has no bound field, so it is looked up here by id.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void initTabs() {
        // One builder is reused for all four tabs, so every setting made here carries into each
        // tab; later setters only replace the text and the icons.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
                .setDynamicChangeIconColor(false);


        QMUITab tab = builder
                .setText("首页")
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab1 = builder
                .setText("格式转换")
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab2 = builder
                .setText("分贝测量")
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab3 = builder
                .setText("设置")
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        tabSegment.addTab(tab);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        // Refreshes the segment once, after all four tabs are added, rather than after each one.
        tabSegment.notifyDataChanged();
    }

    private void initPages(){
        mPages =new ArrayList<>();
        HomeFragment homeFragment=new HomeFragment();
        mPages.add(homeFragment);
        FormatCovertFragment formatCovertFragment=new FormatCovertFragment();
        mPages.add(formatCovertFragment);
        DbMeasureFragment dbMeasureFragment=new DbMeasureFragment();
        mPages.add(dbMeasureFragment);
        SettingFragment settingFragment =new SettingFragment();
        mPages.add(settingFragment);

        // Swiping is off, so pages change only through the tabs.
        viewPager.setSwipeable(false);
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));

        // The false flag keeps the tabs built in initTabs instead of replacing them with titles
        // from the adapter, which defines none.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }
}
