/*
 * The lifecycle order carries the setup: onAttach creates UserPrefs, onCreate builds chartFactory
 * from personId, onViewCreated binds the views and listeners, and onActivityCreated fills the
 * views and asks for the ranking. Later data comes from the server. httpClient requests hand their
 * replies to callbacks such as FeeCallback, which writes this fragment's chart fields and layouts
 * directly, while the ranking goes through RequestQueue to rankingHandler. Every request needs a
 * logged-in user. The mean labels trigger further requests through DetailClickListener, and the
 * filter rows are handled by FilterClickListener.
 */
package com.norlavo.work.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.HealthChart;
import com.norlavo.base.database.HttpClient;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.view.MyChartView;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.GraphicalView;

/**
 * Tab fragment showing health, screen, step, sick and fee charts. The setters only store values,
 * and updateViews copies them into the views. So callers set data and viewMode before the fragment
 * reaches onActivityCreated.
 */
public class HealthDataPageFragment extends BaseFragment{
 
	/**
	 * Summary labels; the mean labels among them also act as buttons, wired in bindViews.
	 */
	private TextView msgText, healthDayText, mobileTimeMeanText, 
	    mobileAmountMeanText, stepMeanText, stepResultMeanText, 
	    screenResultMeanText, healthMeanText, feeMeanText, totalFeeText,
	    screenAmountMeanText; 
	
	TextView sickTypeText, sickYearText, feeYearText, feeTypeText;
	
	private TextView unitDayText, unitYuanText;
	
	/**
	 * Custom chart views that updateViews fills at its end from healthData, screenData and
	 * stepData.
	 */
	private MyChartView healthChart, screenChart, stepChart;
	
	/**
	 * Filter and fee rows. The type rows, and in mode 1 the year rows, carry filterClickListener,
	 * and several of these rows are hidden per viewMode.
	 */
	private RelativeLayout feeDescLayout, totalFeeLayout,
	    sickYearLayout, sickTypeLayout, feeYearLayout, feeTypeLayout;
	
	private UserPrefs userPrefs = null;
	/**
	 * Uses 0, 1 or 2 to choose which cards updateViews hides. bindViews also reads it, so it must
	 * be set before onViewCreated.
	 */
	private int viewMode = 0;
	/**
	 * Handed to chartFactory in onCreate, so the factory and this fragment share one DAO.
	 */
	private SickTreatDao sickTreatDao = new SickTreatDao();
	/**
	 * Shared by all the request methods below; each call passes its own callback.
	 */
	private HttpClient httpClient = new HttpClient();
	ReplyParser chartParser = new ReplyParser();
	
	/**
	 * Chart series from the setters. updateViews passes them on as they are, even when a setter
	 * was never called.
	 */
	private ArrayList healthData, screenData, stepData;
	private String message, chartTitle, healthDayValue, totalFeeValue, 
					userId;
	String personId, sickYear, feeYear;
	
	int ratioIndex, sickTypeIndex, feeYearIndex;
	
	List yearList, sickTypeList, feeList;
	
	List stepResultList, screenResultList, screenAmountResultList;
	
	HealthChart chartFactory;
	/**
	 * Set by the setters or by the request callbacks. A view that is already inside one layout
	 * cannot be added to a second one, which is why onDestroyView empties the chart layouts before
	 * updateViews adds these charts again.
	 */
	GraphicalView sickRatioChart, ratioFeeChart;
	GraphicalView sickResultChart, sickFeeChart,
						  stepResultChart, screenResultChart,
						  screenAmountResultChart;
	/**
	 * Card containers that updateViews hides according to viewMode.
	 */
	public LinearLayout screenLayout, treatFeeLayout, screenAmountLayout,
			stepLayout, stepCardLayout, screenResultLayout, screenAmountCardLayout;
	/**
	 * Containers for the GraphicalView charts, one chart per layout.
	 */
	LinearLayout sickRatioLayout, sickResultLayout, sickFeeLayout,
		         ratioFeeLayout, stepResultLayout, screenResultCardLayout,
		         screenAmountResultLayout;
	public LinearLayout healthLayout;
	
	TextView rankingText, amountRankingText, feeRankingText, stepRankingText;
	
	private Activity activity;
	
	private int[] monthNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
	double[] range = {0.5, 12.5, 0.0, 35.0};
	String[] chartTitles = null;
	List chartValues = null;
	List list, chartSeriesList;
	int isShared;
	
	/**
	 * Receives the getRanking response sent by requestRanking. It is created with the fragment, so
	 * it runs on the thread that built the fragment.
	 */
	Handler rankingHandler = new RankingHandler(this); 
	

	
	/**
	 * Shared by the type rows in every mode and by the year rows in mode 1.
	 */
	private View.OnClickListener filterClickListener 
	  = new FilterClickListener(this);
	
	/**
	 * One listener for all the mean labels; it tells them apart by view id.
	 */
	private View.OnClickListener detailClickListener 
	  = new DetailClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_data_tab, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

	/**
	 * Every id must exist in fragment_data_tab. The listener calls below would throw on a missing
	 * mean label or filter row.
	 */
	private void bindViews(View view) {
		stepLayout = (LinearLayout) view.findViewById(R.id.lay_step);
		screenAmountLayout = (LinearLayout) view.findViewById(R.id.lay_screen_amount);
		screenLayout = (LinearLayout) view.findViewById(R.id.ll_screenLay);
		healthLayout = (LinearLayout) view.findViewById(R.id.ll_health_fenxi);
		treatFeeLayout = (LinearLayout) view.findViewById(R.id.ll_treat_fee);
		stepCardLayout = (LinearLayout) view.findViewById(R.id.ll_step);
		screenResultLayout = (LinearLayout) view.findViewById(R.id.lay_screen_result);
		screenAmountCardLayout = (LinearLayout) view.findViewById(R.id.lay_screenamount);
		
		healthChart = (MyChartView) view.findViewById(R.id.chart);
		screenChart = (MyChartView) view.findViewById(R.id.chart2);
		stepChart = (MyChartView) view.findViewById(R.id.stepchart);
		
		sickRatioLayout = (LinearLayout) view.findViewById(R.id.lay_sickRatio);
		sickResultLayout = (LinearLayout) view.findViewById(R.id.lay_sickResult);
		sickFeeLayout = (LinearLayout) view.findViewById(R.id.lay_sickFee);
		ratioFeeLayout = (LinearLayout) view.findViewById(R.id.lay_ratioFee);
		stepResultLayout = (LinearLayout) view.findViewById(R.id.ll_step_result);
		screenResultCardLayout = (LinearLayout) view.findViewById(R.id.ll_screen_result);
		screenAmountResultLayout = (LinearLayout) view.findViewById(R.id.ll_screenamount_result);
		
		rankingText = (TextView) view.findViewById(R.id.tv_ranking);
		amountRankingText = (TextView) view.findViewById(R.id.tv_amount_ranking);
		feeRankingText = (TextView) view.findViewById(R.id.tv_fee_ranking);
		
		msgText = (TextView) view.findViewById(R.id.tv_msg);
		healthDayText = (TextView) view.findViewById(R.id.tv_health_day);
		mobileTimeMeanText = (TextView) view.findViewById(R.id.tv_mobiletime_mean);
		mobileAmountMeanText = (TextView) view.findViewById(R.id.tv_mobileamount_mean);
		stepMeanText = (TextView) view.findViewById(R.id.tv_step_mean);
		sickTypeText = (TextView) view.findViewById(R.id.tv_sick_type);
		totalFeeText = (TextView) view.findViewById(R.id.tv_totalfee);
		sickYearText = (TextView) view.findViewById(R.id.tv_sick_year);
		feeYearText = (TextView) view.findViewById(R.id.tv_fee_year);
		feeTypeText = (TextView) view.findViewById(R.id.tv_fee_type);
		unitDayText = (TextView) view.findViewById(R.id.tv_unit_day);
		unitYuanText = (TextView) view.findViewById(R.id.tv_unit_yuan);
		stepResultMeanText = (TextView) view.findViewById(R.id.tv_stepresult_mean);
		screenResultMeanText = (TextView) view.findViewById(R.id.tv_screenresult_mean);
		screenAmountMeanText = (TextView) view.findViewById(R.id.tv_screenamount_mean);
		
		feeDescLayout = (RelativeLayout) view.findViewById(R.id.rl_fee_desc);
		totalFeeLayout = (RelativeLayout) view.findViewById(R.id.rl_totalfee);
		sickYearLayout = (RelativeLayout) view.findViewById(R.id.rl_sick_year);
		sickTypeLayout = (RelativeLayout) view.findViewById(R.id.rl_sick_type);
		feeYearLayout = (RelativeLayout) view.findViewById(R.id.rl_fee_year);
		feeTypeLayout = (RelativeLayout) view.findViewById(R.id.rl_fee_type);
		
		healthMeanText = (TextView) view.findViewById(R.id.tv_health_mean);
		feeMeanText = (TextView) view.findViewById(R.id.tv_fee_mean);
		
		stepRankingText = (TextView) view.findViewById(R.id.tv_step_ranking);
		
		mobileTimeMeanText.setOnClickListener(detailClickListener);
		mobileAmountMeanText.setOnClickListener(detailClickListener);
		stepMeanText.setOnClickListener(detailClickListener);
		healthMeanText.setOnClickListener(detailClickListener);
		feeMeanText.setOnClickListener(detailClickListener);
		
		stepResultMeanText.setOnClickListener(detailClickListener);
		screenResultMeanText.setOnClickListener(detailClickListener);
		screenAmountMeanText.setOnClickListener(detailClickListener);
		
		// The type rows react in every mode, unlike the year rows below.
		sickTypeLayout.setOnClickListener(filterClickListener);
		feeTypeLayout.setOnClickListener(filterClickListener);
		
		// Only mode 1 makes the year rows react. In the other modes, tapping them does nothing.
		if (viewMode == 1) {
			sickYearLayout.setOnClickListener(filterClickListener);
		}
		
		if (viewMode == 1) {
			feeYearLayout.setOnClickListener(filterClickListener);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The charts outlive the view; updateViews adds them to the next view's layouts.
		sickRatioLayout.removeAllViews();
		sickResultLayout.removeAllViews();
		sickFeeLayout.removeAllViews();
		ratioFeeLayout.removeAllViews();
		stepResultLayout.removeAllViews();
		screenResultCardLayout.removeAllViews();
		screenAmountResultLayout.removeAllViews();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Created here because UserPrefs needs the activity, which does not exist before attach.
		userPrefs = new UserPrefs(activity, ApiUrls.USER_PREFS);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated, so every view field bound in bindViews is set. requestRanking
		// needs getActivity() for its network check.
		updateViews();
		requestRanking();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Calendar calendar = Calendar.getInstance();
		// personId is read once, here. It must be set before onCreate, because a later setPersonId
		// only changes the request URLs, not the factory. The factory gets the current calendar
		// year.
		chartFactory = new HealthChart(
				getActivity(), personId, sickTreatDao, 
						calendar.get(Calendar.YEAR));
	}
	
	/**
	 * 更新视图 
	 */
	private void updateViews() {
		// Each chart is added only when a setter or a callback has stored it; a null chart leaves
		// its layout empty.
		if (sickRatioChart != null) {
			sickRatioLayout.addView(sickRatioChart);
		}
		
		if (sickResultChart != null) {
			sickResultLayout.addView(sickResultChart);
		}
		
		if (sickFeeChart != null) {
			sickFeeLayout.addView(sickFeeChart);
		}
		
		if (ratioFeeChart != null) {
			ratioFeeLayout.addView(ratioFeeChart);
		}
		
		// The text labels keep the layout's own text when no value was given.
		if (healthDayValue != null) {
			healthDayText.setText(healthDayValue);
		}
		
		if (totalFeeValue != null) {
			totalFeeText.setText(totalFeeValue);
		}
		
		if (stepResultChart != null) {
			stepResultLayout.addView(stepResultChart);
		}
		
		if (screenResultChart != null) {
			screenResultCardLayout.addView(screenResultChart);
		}
		
		if (screenAmountResultChart != null) {
			screenAmountResultLayout.addView(screenAmountResultChart);
		}
		
		// Mode 0 keeps the screen, screen-amount, step and sick cards and hides the health, fee
		// and result cards.
		if (viewMode == 0) {
			healthLayout.setVisibility(View.GONE);
			treatFeeLayout.setVisibility(View.GONE);
			stepCardLayout.setVisibility(View.GONE);
			screenResultLayout.setVisibility(View.GONE);
			screenAmountCardLayout.setVisibility(View.GONE);
			
		}
		
		// Mode 1 hides the screen, screen-amount and step layouts, the sick ratio and ratio fee
		// charts, and the fee description and total rows. A viewMode other than 0, 1 or 2 matches
		// none of these blocks and hides nothing.
		if (viewMode == 1) {
			screenLayout.setVisibility(View.GONE);
			screenAmountLayout.setVisibility(View.GONE);
			stepLayout.setVisibility(View.GONE);
			sickRatioLayout.setVisibility(View.GONE);
			feeDescLayout.setVisibility(View.GONE);
			ratioFeeLayout.setVisibility(View.GONE);
			totalFeeLayout.setVisibility(View.GONE);
			// Only mode 1 fetches step results. The other modes show only what the setters
			// supplied.
			requestStepData();
		}
		
		if (viewMode == 2) {
			// Mode 2 hides the step and screen cards, the sick result and fee charts, every filter
			// row and both unit labels. healthLayout, treatFeeLayout, the ratio charts and the fee
			// description and total rows are left as they are.
			screenLayout.setVisibility(View.GONE);
			screenAmountLayout.setVisibility(View.GONE);
			stepLayout.setVisibility(View.GONE);
			stepCardLayout.setVisibility(View.GONE);
			screenResultLayout.setVisibility(View.GONE);
			screenAmountCardLayout.setVisibility(View.GONE);
			sickResultLayout.setVisibility(View.GONE);
			sickYearLayout.setVisibility(View.GONE);
			feeYearLayout.setVisibility(View.GONE);
			sickTypeLayout.setVisibility(View.GONE);
			feeTypeLayout.setVisibility(View.GONE);
			sickFeeLayout.setVisibility(View.GONE);
			unitDayText.setVisibility(View.GONE);
			unitYuanText.setVisibility(View.GONE);
			
			// Ratio data is fetched only in mode 2 with ratioIndex 1, and only when the network is
			// available. Otherwise the ratio card stays as the setters left it.
			if (ratioIndex == 1) {
				NetworkChecker networkChecker = new NetworkChecker(getActivity());
				if (networkChecker.isConnected()) {
					requestRatioData();
				}
			}
		}
		
		// The year labels are set after the mode blocks, so in mode 2 they fill rows that are
		// already hidden.
		if (sickYear != null) {
			sickYearText.setText(sickYear);
		}
		
		if (feeYear != null) {
			feeYearText.setText(feeYear);
		}
		
	    // Pages 1 and 2 get no message and keep the layout's text.
	    if (message != null) {
	    	msgText.setText(message);
	    }
	    // The charts get whatever the setters stored, so data set after onActivityCreated is not
	    // shown by this call.
	    healthChart.setDataWithThreshold(healthData, chartTitle, 4);
	    // The screen and step charts get fixed unit titles, while the health chart uses chartTitle
	    // from its setter.
	    screenChart.setData(screenData, "单位:次数");
	    stepChart.setData(stepData, "单位:步");
    }
    
    /**
     * Each request method does nothing unless the user is logged in. The user id goes into the
     * query string as is.
     */
    private void requestStepData() {
		if (AppApplication.getInstance().isLoggedIn()) {
			// The user id is read on each call, so a change of user reaches the next request.
			String userId = UserSession.getInstance().getUserId();
			String queryUrl = "sqlhelper.do?queryid=step_getResult&userid=" + userId;
			// StepCallback receives the reply. This method is called only from updateViews in mode
			// 1.
			httpClient.request(queryUrl, new StepCallback(this));
		}
	}
    
    /**
     * Reached from DetailClickListener for the mobile and screen mean labels; this query carries
     * no personid.
     */
    final void requestScreenData() {
		if (AppApplication.getInstance().isLoggedIn()) {
			String userId = UserSession.getInstance().getUserId();
			String queryUrl = "sqlhelper.do?queryid=screen_getResult&userid=" + userId;
			httpClient.request(queryUrl, new ScreenCallback(this));
		}
	}
    
    /**
     * Triggered by the health mean label; SickTreatCallback receives the reply.
     */
    final void requestSickTreatData() {
		if (AppApplication.getInstance().isLoggedIn()) {
			String userId = UserSession.getInstance().getUserId();
			// A personId that was never set is sent as the text "null", following Java string
			// concatenation. The same holds for the other personid queries.
			String queryUrl = "sqlhelper.do?queryid=sicktreat_getResult&userid=" + userId
					 + "&personid=" + personId;
			httpClient.request(queryUrl, new SickTreatCallback(this));
		}
	}
    
    /**
     * Called together with requestRatioFeeData when the fee mean label is tapped; FeeCallback
     * rebuilds the fee card from the reply.
     */
    final void requestFeeData() {
		if (AppApplication.getInstance().isLoggedIn()) {
			String userId = UserSession.getInstance().getUserId();
			String queryUrl = "sqlhelper.do?queryid=sicktreat_getFee&userid=" + userId
					 + "&personid=" + personId;
			httpClient.request(queryUrl, new FeeCallback(this));
		}
	}
    
    /**
     * Only updateViews in mode 2 calls this, after a network check that the other httpClient
     * requests do not make.
     */
    private void requestRatioData() {
		if (AppApplication.getInstance().isLoggedIn()) {
			String userId = UserSession.getInstance().getUserId();
			String queryUrl = "sqlhelper.do?queryid=sicktreat_getRatio&userid=" + userId
					 + "&personid=" + personId;
			httpClient.request(queryUrl, new RatioCallback(this));
		}
	}
    
    /**
     * The second request of a fee-label tap; ChartLoadCallback receives the reply.
     */
    final void requestRatioFeeData() {
		if (AppApplication.getInstance().isLoggedIn()) {
			String userId = UserSession.getInstance().getUserId();
			String queryUrl = "sqlhelper.do?queryid=sicktreat_getRatioFee&userid=" + userId
					 + "&personid=" + personId;
			httpClient.request(queryUrl, new ChartLoadCallback(this));
		}
	}
    
    /**
     * getActivity() is null once the fragment is detached. A response that arrives after that is
     * dropped instead of shown.
     */
    final void showToast(String message) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
    
    /**
     * Sends the ranking request only with a login, a non-null user id and an available network.
     * The reply goes to rankingHandler.
     */
    public void requestRanking() {
    	if (AppApplication.getInstance().isLoggedIn()) {
    		// Kept in the userId field, whereas the httpClient request methods use a local copy.
    		userId = UserSession.getInstance().getUserId();
    		// A logged-in session without a user id sends nothing, and nothing is shown.
    		if (userId != null) {
    			NetworkChecker networkChecker = new NetworkChecker(getActivity());
    			// Without a connection nothing is sent and no message is shown.
    			if (networkChecker.isConnected()) {
    			    String url = "app/getRanking.action?userid=" + userId;
    			    RequestQueue.add(new ActionRequest(rankingHandler, url, null));
    			}
    		}
    	}
    }
    
    /**
     * Call before the view is created. bindViews and updateViews both read this value.
     */
    public void setViewMode(int viewMode) {
    	this.viewMode = viewMode;
    }
    
    public void setChartTitle(String chartTitle) {
    	this.chartTitle = chartTitle;
    }
    
    /**
     * Kept by reference, not copied; updateViews hands this same list to healthChart.
     */
    public void setHealthData(ArrayList healthData) {
    	this.healthData = healthData;
    }
    
    public void setYearList(List yearList) {
    	this.yearList = yearList;
    }
    
    /**
     * Only stored. The chart is added in updateViews, so it must not already belong to another
     * layout.
     */
    public void setSickRatioChart(GraphicalView sickRatioChart) {
    	this.sickRatioChart = sickRatioChart;
    }
    
    public void setSickTypeIndex(int sickTypeIndex) {
    	this.sickTypeIndex = sickTypeIndex;
    }
    
    /**
     * Shown in msgText only when it is non-null at the time updateViews runs.
     */
    public void setMessage(String message) {
    	this.message = message;
    }
    
    public void setScreenData(ArrayList screenData) {
    	this.screenData = screenData;
    }
    
    public void setSickTypeList(List sickTypeList) {
    	this.sickTypeList = sickTypeList;
    }
    
    /**
     * Added to sickResultLayout in updateViews. Mode 2 hides that layout, so the chart is attached
     * there but not seen.
     */
    public void setSickResultChart(GraphicalView sickResultChart) {
    	this.sickResultChart = sickResultChart;
    }
    
    public void setFeeYearIndex(int feeYearIndex) {
    	this.feeYearIndex = feeYearIndex;
    }
    
    /**
     * Shown in healthDayText only when it is non-null at the time updateViews runs.
     */
    public void setHealthDay(String healthDay) {
    	this.healthDayValue = healthDay;
    }
    
    public void setStepData(ArrayList stepData) {
    	this.stepData = stepData;
    }
    
    public void setFeeList(List feeList) {
    	this.feeList = feeList;
    }
    
    /**
     * FeeCallback also writes this field, replacing a chart set here once the fee label is tapped.
     */
    public void setSickFeeChart(GraphicalView sickFeeChart) {
    	this.sickFeeChart = sickFeeChart;
    }
    
    /**
     * With viewMode 2, a value of 1 makes updateViews fetch ratio data when the network is
     * available.
     */
    public void setRatioIndex(int ratioIndex) {
    	this.ratioIndex = ratioIndex;
    }
    
    /**
     * Shown in totalFeeText, whose row mode 1 hides.
     */
    public void setTotalFee(String totalFee) {
    	this.totalFeeValue = totalFee;
    }
    
    /**
     * Added to ratioFeeLayout, which mode 1 hides.
     */
    public void setRatioFeeChart(GraphicalView ratioFeeChart) {
    	this.ratioFeeChart = ratioFeeChart;
    }
    
    /**
     * Shown in the sick year label, whose row is hidden in mode 2.
     */
    public void setSickYear(String sickYear) {
    	this.sickYear = sickYear;
    }
    
    /**
     * Shown in feeYearText; its row is tappable only in mode 1 and hidden in mode 2.
     */
    public void setFeeYear(String feeYear) {
    	this.feeYear = feeYear;
    }
    
    public void setIsShared(int isShared) {
    	this.isShared = isShared;
    }

    /**
     * Must be called before onCreate to reach chartFactory. The request methods read it again each
     * time they run.
     */
    public void setPersonId(String personId) {
    	this.personId = personId;
    }
    
}
