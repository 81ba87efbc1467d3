/*
 * Shows learning statistics as three chart pages (line, pie and bar) in a ViewPager, with titles
 * in a TabLayout. initView builds the screen in a fixed order: the tab titles, then the pages and
 * the adapter, then the chart lookups. The adapter reads its titles from mTagList, and initChart
 * reads its pages from mViewList by index. Only the pie chart is configured, and it gets data only
 * when its page is selected.
 */
package com.youth.cadrelearning.fragment;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LearningDataFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout     mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager     mVp;
    private PieChart mPieChart;
    private LineChart mLineChart;
    private BarChart mBarChart;
    private ArrayList<String> mTagList;
    private List<View> mViewList;

    @Override
    protected int setResource() {
        return R.layout.fragment_learning_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list has to exist before initViewPager adds the three pages to it.
        mViewList = new ArrayList<>();
        // This must come before initViewPager, because setupWithViewPager asks the adapter for
        // titles, and getPageTitle reads mTagList.
        initTagLayout();
        initViewPager();
        // This runs after the pages are inflated, because it indexes mViewList at 0, 1 and 2.
        initChart();
    }

    private void initChart() {
        // The indices follow the inflation order in initViewPager: 0 is the line chart, 1 the pie
        // chart and 2 the bar chart.
        mLineChart = (LineChart) mViewList.get(0).findViewById(R.id.lc);
        mPieChart = (PieChart) mViewList.get(1).findViewById(R.id.pc);
        mBarChart = (BarChart) mViewList.get(2).findViewById(R.id.bc);
        initPieChart();
    }

    private void initPieChart() {
        // With percent values on, each slice is drawn as its share of the total rather than its
        // raw value.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");

        // The extra offsets are left, top, right and bottom padding around the pie.
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(80);

        // The hole and the translucent circle have the same radius, so the translucent ring has no
        // visible width outside the hole.
        mPieChart.setHoleRadius(40f);
        mPieChart.setTransparentCircleRadius(40f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        mPieChart.setUsePercentValues(true);

        Legend l = mPieChart.getLegend();
        //关闭说明
        l.setEnabled(false);
        l.setStackSpace(0f);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        mPieChart.animateXY(1000, 1000);
    }

    /**
     * Builds count slices labelled 部分1 to 部分count, each with a random value, and replaces the pie
     * chart's data with them.
     */
    private void setPieData(int count)
    {

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        float mult = 100;

        for (int i = 0; i < count; i++) {
            labels.add("部分" + (i+1));
        }

        for (int i = 0; i < count; i++) {
            // The value is Math.random()*100 + 20, which lies in [20, 120), so no slice shrinks to
            // nothing. For example, four values 70, 20, 50 and 60 sum to 200 and show as 35%, 10%,
            // 25% and 30%.
            entries.add(new PieEntry((float) ((Math.random() * mult) + mult / 5),
                    labels.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        // Slices get a 3 dp gap between them, and a highlighted slice moves 5 dp outward.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> pieColors = new ArrayList<>();

        // The palettes are concatenated, and colors go to slices by entry index, so four slices
        // use the first four colors of this combined list.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            pieColors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            pieColors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            pieColors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            pieColors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            pieColors.add(c);

        pieColors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(pieColors);

        PieData data = new PieData(dataSet);
        //百分比显示数字
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }



    private void initViewPager() {
        // The pages are inflated without a parent, because the adapter adds each one to the pager
        // in instantiateItem.
        mViewList.add(inflater.inflate(R.layout.layout_learning_data_linechart, null));
        mViewList.add(inflater.inflate(R.layout.layout_learning_data_piechart, null));
        mViewList.add(inflater.inflate(R.layout.layout_learning_data_barchart, null));
        mVp.setAdapter(new ViewPagerAdapter(mViewList));
        // onPageSelected fires only when the page changes, not for page 0 as first shown, so the
        // first page gets no showChart call.
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every visit to page 1 calls setPieData again, so the pie gets new random values
                // each time.
                showChart(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One tab is created per adapter page, with its text taken from getPageTitle.
        mTabLayout.setupWithViewPager(mVp);
    }

    /**
     * Only position 1 loads data. Positions 0 and 2 leave their charts without data, and any other
     * position does nothing.
     */
    private void showChart(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                setPieData(4);
                break;
            case 2:
                break;
        }
    }

    /**
     * Serves fixed, already-inflated views as pages. instantiateItem returns the view itself as
     * the page key, so isViewFromObject can compare by identity. destroyItem only detaches the
     * view, which stays in mListViews to be added again later.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public ViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡的数量
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position, so mTagList needs at least as many entries as
            // there are pages (three each here).
            return mTagList.get(position);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);//添加页卡
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no pager state is saved, and restoreState has nothing to read
            // back.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * The three titles are added in page order, so each tab's text matches its chart page.
     * MODE_FIXED shows all tabs at once, sharing the width, without scrolling.
     */
    private void initTagLayout() {
        mTagList = new ArrayList<>();
        mTagList.add(getResources().getString(R.string.learning_record));
        mTagList.add(getResources().getString(R.string.learning_type));
        mTagList.add(getResources().getString(R.string.complete_num));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
