/*
 * Turns HealthDataFragment's shared state into page fragments for its ViewPager and keeps the
 * TopIndicator on the shown page. Every getItem call reloads the usage and step lists into the
 * host's fields while attached, then fills a fresh page by position. Page 0 matches each of the
 * last seven days to stored records by formatted date; pages 1 and 2 act only when isShared is 0,
 * use the host's healthChart and healthStore, cache per-year maps on the host and guard the
 * one-time syncs with its saved flags. The constructor registers the adapter as the pager's page
 * listener, so the host's viewPager must exist before it.
 */
package com.norlavo.work.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.HealthChart;
import com.norlavo.work.model.ChartEntry;
import com.norlavo.work.model.StepRecord;
import com.norlavo.work.model.ScreenUsage;
import com.norlavo.work.store.DbHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.achartengine.GraphicalView;

/**
 * Builds a new HealthDataPageFragment for each page: 0 holds three seven-day series, 1 holds yearly
 * curves and details, 2 holds cost data.
 */
class HealthPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
	final HealthDataFragment fragment;
  
   /**
    * The page most recently built by getItem; overwritten on each call.
    */
   HealthDataPageFragment currentFragment = null;

   public HealthPagerAdapter(HealthDataFragment healthDataFragment,FragmentManager fm) {
      super(fm);
      this.fragment=healthDataFragment;
      // Registering here means each new adapter replaces any earlier page listener on the pager.
      fragment.viewPager.setOnPageChangeListener(this);
   }

   @Override
   public Fragment getItem(int position) {
      // A new page each call, created with the activity stored by onAttach as context.
      currentFragment = (HealthDataPageFragment)
            Fragment.instantiate(fragment.activity, HealthDataPageFragment.class.getName());
      // When detached, the lists keep what an earlier call loaded.
      if(fragment.getActivity() != null){
         fragment.dailyUsage = fragment.screenTimeStore.getLast7DaysUsage(fragment.getActivity());
         fragment.weeklyRecords = fragment.screenTimeStore.getPreviousWeekUsage(fragment.getActivity());
         fragment.monthlyRecords = fragment.screenTimeStore.getMonthlyUsage(fragment.getActivity());
         fragment.yearlyRecords = fragment.screenTimeStore.getMonthlyUsageWithCount(fragment.getActivity());
         // Step records queried by the today field, between DateUtil's start date and today's
         // date.
         fragment.todayRecords = DbHelper.queryRange(StepRecord.class,"today",new
               String[]{DateUtil.getStartDate(),DateUtil.today()});
      }
      // Read once, like the per-year maps built from it, so a rebuild keeps the year the first
      // build added when there are no records.
      if (fragment.years == null) {
         fragment.years = fragment.healthStore
               .queryYears(fragment.getActivity(),fragment.personId);
      }
      // Set for every position, including any beyond those the switch handles.
      currentFragment.setPersonId(fragment.personId);
      currentFragment.setIsShared(fragment.isShared);
      switch (position){
         case 0:
            currentFragment.setMessage("近一周手机使用时长");
            currentFragment.setViewMode(0);
            // Each of the three lists ends with exactly seven entries whichever branch fills it,
            // so the charts always get seven points.
            ArrayList usageEntryList = new ArrayList();
            ArrayList weeklyEntryList = new ArrayList();
            ArrayList todayEntryList = new ArrayList();
            // keeps the last parsed date when a record's date cannot be parsed
            String usageDate = null;//日期
            if (fragment.dailyUsage != null && fragment.dailyUsage.size() > 0){
               // i counts days back from today, so entries run oldest first: i=6 is six days ago
               // and i=0 is today.
               for (int i = 6; i >= 0; i--){
                  ChartEntry entry;
                  Calendar tem = Calendar.getInstance();
                  tem.setTime(new Date());
                  tem.add(Calendar.DATE, - i);
                  Date date = tem.getTime();
                  String dateStr = "";//日期
                  try{
                     // A null from formatDate becomes an empty label.
                     dateStr = DateUtil.formatDate(date) != null ?
                           DateUtil.formatDate(date) : "";
                  }catch (Exception e){
                     e.printStackTrace();
                     dateStr = null;
                  }
                  float value = 0;
                  // The first record whose date, parsed as yyyy-MM-dd and reformatted by DateUtil,
                  // equals the day's label supplies the value; later records for the same day are
                  // ignored, and a day with none stays 0.
                  for (int j = 0; j < fragment.dailyUsage.size(); j++){
                     try{
                        usageDate = DateUtil.formatDate(fragment.dateFormat.parse(((ScreenUsage)fragment.
                              dailyUsage.get(j)).getDate())) != null ? DateUtil.formatDate(fragment.dateFormat.
                              parse(((ScreenUsage) fragment.dailyUsage.get(j)).getDate())) : "";
                     }catch (ParseException e){
                        e.printStackTrace();
                     }
                     if (dateStr.equals(usageDate)){
                        float minutes = ((ScreenUsage)fragment.dailyUsage.get(j)).getMinutes() != 0 ?
                              ((ScreenUsage)fragment.dailyUsage.get(j)).getMinutes() : 0;
                        // Minutes to hours rounded to two places: 95 minutes gives 95/60 = 1.5833,
                        // times 100 rounds to 158, divided by 100 gives 1.58.
                        value = (float) (Math.round((minutes / 60)*100)/100.0);
                        break;
                     }
                  }
                  entry = new ChartEntry(dateStr,value);
                  usageEntryList.add(entry);
               }
            }else{
               // No usage records: seven unlabelled zero entries keep the chart's shape.
               for (int i = 0; i < 7; i++){
                  ChartEntry entry;
                  String dateStr = "";
                  float value = 0;
                  entry = new ChartEntry(dateStr,value);
                  usageEntryList.add(entry);
               }
            }

            // Same day walk as above, but the value is the day's session count, neither converted
            // nor rounded.
            if (fragment.dailyUsage != null && fragment.dailyUsage.size() > 0){
               for (int i = 6; i >= 0; i--){
                  ChartEntry entry;
                  Calendar tem = Calendar.getInstance();
                  tem.setTime(new Date());
                  tem.add(Calendar.DATE, - i);
                  Date date = tem.getTime();
                  String dateStr = "";//日期
                  try{
                     dateStr = DateUtil.formatDate(date) != null ? DateUtil
                           .formatDate(date) : "";
                  }catch (Exception e){
                     e.printStackTrace();
                     dateStr = null;
                  }
                  float value = 0;
                  for (int j = 0; j < fragment.dailyUsage.size(); j++){
                     try{
                        usageDate = DateUtil.formatDate(fragment.dateFormat.parse(((ScreenUsage)fragment.
                              dailyUsage.get(j)).getDate())) != null ? DateUtil.formatDate(fragment.dateFormat.
                              parse(((ScreenUsage)fragment.dailyUsage.get(j)).getDate())) : "";
                     }catch (ParseException e){
                        e.printStackTrace();
                     }
                     if (dateStr.equals(usageDate)){
                        value = ((ScreenUsage)fragment.dailyUsage.get(j)).getSessions() != 0 ? ((ScreenUsage)
                              fragment.dailyUsage.get(j)).getSessions() : 0;
                        break;
                     }
                  }
                  entry = new ChartEntry(dateStr,value);
                  weeklyEntryList.add(entry);
               }
            }else{
               for (int i = 0; i < 7; i++){
                  ChartEntry entry;
                  String dateStr = "";
                  float value = 0;
                  entry = new ChartEntry(dateStr,value);
                  weeklyEntryList.add(entry);
               }
            }

            // Third series: daily step counts from the step records, by the same seven-day walk.
            if (fragment.todayRecords != null && fragment.todayRecords.size() > 0){
               for (int i = 6; i >= 0; i--) {
                  ChartEntry entry;
                  Calendar tem = Calendar.getInstance();
                  tem.setTime(new Date());
                  tem.add(Calendar.DATE, - i);
                  Date date = tem.getTime();
                  String dateStr = "";//日期
                  try{
                     dateStr = DateUtil.formatDate(date) != null ? DateUtil
                           .formatDate(date) : "";
                  }catch (Exception e){
                     e.printStackTrace();
                     dateStr = null;
                  }
                  float value = 0;
                  for (int j = 0; j < fragment.todayRecords.size(); j++) {
                     String recordDate = "";//日期
                     Date recordDay = null;
                     try{
                        recordDay = fragment.dateFormat.parse(((StepRecord)fragment.todayRecords.get(j)).
                              getToday());
                     }catch (ParseException e){
                        e.printStackTrace();
                     }
                     recordDate = DateUtil.formatDate(recordDay) != null ? DateUtil.formatDate(recordDay) : "";
                     if (dateStr.equals(recordDate)){
                        // The step count is stored as text; text that is not a number throws
                        // NumberFormatException out of getItem.
                        value = Float.parseFloat(((StepRecord) fragment.todayRecords.get(j)).getStep());
                        if (value == 0){
                           value = 0;
                        }
                        break;
                     }
                  }
                  entry = new ChartEntry(dateStr,value);
                  todayEntryList.add(entry);
               }
            }else{
               for (int i = 0; i < 7; i++){
                  ChartEntry entry;
                  String dateStr = "";
                  float value = 0;
                  entry = new ChartEntry(dateStr,value);
                  todayEntryList.add(entry);
               }
            }

            // The title names hours as the unit, which fits the first series' conversion.
            currentFragment.setChartTitle("单位：小时");
            currentFragment.setHealthData(usageEntryList);
            currentFragment.setScreenData(weeklyEntryList);
            currentFragment.setStepData(todayEntryList);
            break;
         // When isShared is not 0 the page gets only its view mode.
         case 1:
            currentFragment.setViewMode(1);
            if (fragment.isShared == 0){
               // First build with stored years: clear healthStore's results, then build one map
               // per year in queryYears order, each year string parsed as an int.
               if (fragment.years.size() > 0 && fragment.yearlyDataMaps == null){
                  fragment.healthStore.clearResults(fragment.getActivity());
                  fragment.yearlyDataMaps = new ArrayList();
                  for (int i = 0; i < fragment.years.size(); i++){
                     HealthChart healthData = new HealthChart(fragment.getActivity(),
                           fragment.personId,fragment.healthStore,
                           Integer.parseInt((String)fragment.years.get(i)));
                     Map yearValueMap = new HashMap();
                     yearValueMap = healthData.getYearData();
                     fragment.yearlyDataMaps.add(yearValueMap);
                  }
               }else if (fragment.yearlyDataMaps == null){
            	   fragment.years.add(String.valueOf(Calendar.getInstance().get(Calendar.
                        YEAR)));
                  fragment.yearlyDataMaps = new ArrayList();
                  fragment.yearlyDataMaps.add(fragment.
                        healthChart.getYearData());
               }
               // The last map, matching the last year, drives the curve; with two years, index 1
               // is drawn and becomes the selected year.
               Map map = new HashMap();
               if (fragment.yearlyDataMaps != null){
                  map = (Map)fragment.yearlyDataMaps
                        .get(fragment.yearlyDataMaps.size() - 1);
                  fragment.chartView = fragment.healthChart.
                        createCurveView(map,"健康曲线");
               }

               if (fragment.chartView != null){
                  currentFragment.setSickResultChart(fragment.chartView);
                  currentFragment.setSickTypeList(fragment.
                        yearlyDataMaps);
                  currentFragment.setYearList(fragment.years);
                  currentFragment.setSickTypeIndex(fragment.
                        yearlyDataMaps.size() - 1);
                  currentFragment.setSickYear((String)fragment.
                        years.get(fragment.years.size() - 1));
               }

               // The fee year, list, index and chart are set only inside this first build; later
               // builds of page 1 leave them unset on the new page.
               if (fragment.years.size() > 0 && fragment.yearlyDetailMaps==null){
                  fragment.healthStore.clearFees(fragment.getActivity());
                  fragment.yearlyDetailMaps = new ArrayList();
                  for (int i=0;i<fragment.years.size();i++){
                     HealthChart healthData = new HealthChart(fragment.getActivity(),
                           fragment.personId,fragment.healthStore,
                           Integer.parseInt((String)fragment.years.get(i)));
                     Map detailMap = new HashMap();
                     detailMap = healthData.getDetailData();
                     fragment.yearlyDetailMaps.add(detailMap);
                  }
                  currentFragment.setFeeYear((String)fragment.years.get(fragment.years.size() -
                        1));
                  Map latestDetailMap = new HashMap();
                  if (fragment.yearlyDetailMaps != null){
                     // Both lists hold one map per year, so yearlyDataMaps' last index also
                     // selects the latest detail map.
                     latestDetailMap = (Map)fragment.yearlyDetailMaps.get(fragment.yearlyDataMaps.size() -
                           1);
                     currentFragment.setFeeList(fragment.yearlyDetailMaps);
                     currentFragment.setFeeYearIndex(fragment.yearlyDetailMaps.size()
                           - 1);
                     // An empty detail map leaves the page without a fee chart.
                     if (latestDetailMap.size() > 0){
                        fragment.chartView = fragment.healthChart.createDetailView(latestDetailMap);
                        if (fragment.chartView != null){
                           currentFragment.setSickFeeChart(fragment.chartView);
                        }
                     }
                  }
               }
               // Runs on every build of page 1 with isShared 0, removing StepRecord rows whose
               // today value is before DateUtil's date 30 days back.
               DbHelper.delete(StepRecord.class, "today < ?", new String[]{DateUtil.getDateBefore(30)});
               // Both curve syncs run once per fragment instance, since dataSaved is never
               // cleared.
               if (!fragment.dataSaved){
                  fragment.healthDataSync.syncCurveRecords(fragment.healthStore);
                  fragment.healthDataSync.syncCurveSummary(fragment.healthStore);
                  fragment.dataSaved = true;
               }
            }
            break;
         case 2:
            currentFragment.setViewMode(2);
            // Runs for every share state, so healthChart must exist whenever page 2 is built.
            currentFragment.setHealthDay("总天数：" + fragment.healthChart.getTotalDays() +
                  "天");
            // Page 2 always shows the current year for both the fee and sick year.
            String year = String.valueOf(Calendar.getInstance().
                  get(Calendar.YEAR));
            currentFragment.setFeeYear(year);
            currentFragment.setSickYear(year);
            if (fragment.isShared == 0){
               GraphicalView view = fragment.healthChart.createCostView();
               if (view != null){
                  double totalFee = fragment.healthChart.getTotalCost();
                  // totalFee is concatenated as Java prints a double, so 12.5 shows as 12.5 and 12
                  // as 12.0.
                  currentFragment.setTotalFee("总费用：" + totalFee + " 元");
                  currentFragment.setRatioFeeChart(view);
               }

               // Cost syncs run once per fragment instance, guarded by detailSaved.
               if (!fragment.detailSaved){
                  fragment.healthDataSync.syncCostRecords(fragment.healthStore);
                  fragment.healthDataSync.syncCostSummary(fragment.healthStore);
                  fragment.detailSaved = true;
               }
            }
            break;
      }
      return currentFragment;
   }

   @Override
   public int getCount() {
	   // Page count follows the indicator's tab names; a position above 2 gets a page with only
	   // the person id and share flag set.
	   return fragment.topIndicator.tabNames.length;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override
   public void onPageSelected(int i) {
	   // Keeps the indicator's highlighted tab in step when the user swipes.
	   fragment.topIndicator.selectTab(fragment.activity, i);
   }

   @Override
   public void onPageScrollStateChanged(int state) {

   }
}
