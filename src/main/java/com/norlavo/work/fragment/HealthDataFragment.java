/*
 * Hosts a tabbed health screen made of a TopIndicator strip and a ViewPager kept on the same
 * position, plus a back view that finishes the activity. Its package-visible fields are shared
 * state for HealthPagerAdapter, which reads the person id and share flag, fills the usage, step
 * and per-year lists, and sets the two saved flags. The lifecycle fixes the order: onAttach stores
 * the activity, onCreate reads the arguments and builds the stores and the current-year chart,
 * onViewCreated finds the views and builds the adapter, and onActivityCreated attaches it.
 */
package com.norlavo.work.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlavo.base.database.HealthChart;
import com.norlavo.base.database.HealthDataSync;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.ScreenTimeStore;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.view.OnTopIndicatorListener;
import com.norlavo.base.view.TopIndicator;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.GraphicalView;

/* 健康数据处理类
 */
public class HealthDataFragment extends Fragment implements OnTopIndicatorListener{
    ViewPager viewPager;
    private HealthPagerAdapter pagerAdapter;
    TopIndicator topIndicator;
    Activity activity;
    String personId;
    /**
     * -1 when the argument is absent; the adapter fills the year and cost charts only when it is
     * 0.
     */
    int isShared;
    HealthDataSync healthDataSync;
    ScreenTimeStore screenTimeStore = new ScreenTimeStore();
    List monthlyRecords;
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    List dailyUsage;
    List weeklyRecords;
    List yearlyRecords;
    ReplyParser summaryHelper = new ReplyParser();
    String[] tabTitles = null;
    ArrayList unusedTabs = new ArrayList();
    SickTreatDao healthStore = null;
    List todayRecords;
    /**
     * Null until the adapter first builds a page, then kept for the fragment's life.
     */
    List years = null;
    List yearlyDataMaps = null;
    List yearlyDetailMaps = null;
    HealthChart healthChart;
    GraphicalView chartView;
    /**
     * Set once the curve sync has run, so later builds of page 1 skip it; detailSaved plays the
     * same role for the cost sync on page 2.
     */
    boolean dataSaved = false;
    boolean detailSaved = false;

    private void refreshPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();
        pagerAdapter.notifyDataSetChanged();
    }

    private void initViews(View view){
        viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        // The adapter's constructor registers itself on viewPager, so the pager must be looked up
        // first.
        pagerAdapter = new HealthPagerAdapter(this,getFragmentManager());
        topIndicator = (TopIndicator) view.findViewById(R.id.top_indicator);
        topIndicator.setOnTopIndicatorListener(this);
        view.findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onTopIndicatorSelected(int position){
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshPager();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        healthStore = new SickTreatDao();
        healthDataSync = new HealthDataSync(getActivity());
        personId = getArguments().getString("personid");
        isShared = getArguments().getInt("isshared",-1);
        // healthChart is built only if onAttach has stored the activity; pages 1 and 2 of the
        // adapter call it.
        if (activity != null){
            healthChart = new HealthChart(getActivity(),personId,healthStore,Calendar.getInstance().get(Calendar.YEAR));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

}
