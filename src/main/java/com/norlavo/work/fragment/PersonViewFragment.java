/*
 * Builds the home screen as a pager with one page per stored family member, and keeps those pages
 * filled with local news, jokes, alarm badges and click handlers. onAttach sets up the action bar
 * header and onCreateView inflates it. onActivityCreated then runs the loading steps in a fixed
 * order: persons come first because every later step indexes persons and itemViews by the same
 * position, and loadInformation must create infoAdapter before initPersonViews gives it to the
 * first page's list. Network results arrive through the callback classes in this package, which
 * read and write this fragment's package fields directly. A Handler-driven task re-reads locally
 * stored news every two seconds until the last page has an item.
 */
package com.norlavo.work.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.base.view.ChildViewPager;
import com.norlavo.base.view.CircleImageView;
import com.yp.hens.activity.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Fragment
 */
public class PersonViewFragment extends SherlockFragment {
	
	/**
	 * Shared with InfoLoadCallback and JokeLoadCallback, which both parse their responses through
	 * it.
	 */
	com.norlavo.base.database.ReplyParser responseParser = new com.norlavo.base.database.ReplyParser();
	
	private String selectedId = null;
	
    private com.norlavo.base.view.HeaderViewHelper headerView;

    private Bundle arguments;

    /** 家庭成员查询 **/
    public List persons;
    
    /**
     * Backing list of infoAdapter; InfoLoadCallback appends to it and then notifies the adapter,
     * and nothing here clears it, so items add up across responses.
     */
    public List infoItems=new ArrayList();

    /** 闹钟查询 **/
    private com.norlavo.base.database.AlarmStore alarmStore = new com.norlavo.base.database.AlarmStore();
    
    public com.norlavo.work.model.Alarm currentAlarm=new com.norlavo.work.model.Alarm(); 
    
    private List clockRecords=new ArrayList();
    
    /**
     * Number of alarms whose state is 0, counted again from zero on each initClock call.
     */
    private int pendingCount=0;
    
    com.norlavo.base.database.InformationDao infoDao=new com.norlavo.base.database.InformationDao();
    
    com.norlavo.base.adapter.InformationAdapter infoAdapter;
    
    private com.norlavo.base.database.PersonHelper personDao = new com.norlavo.base.database.PersonHelper();
    
	private com.norlavo.base.database.AgeCalculator ageCalculator = new com.norlavo.base.database.AgeCalculator();
    
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * The item behind the "more" link; refreshInformation sets it from the first page's newest
     * item, and InfoMoreClickListener reads it when clicked.
     */
    com.norlavo.work.model.Information selectedInfo=new com.norlavo.work.model.Information();
    
    private com.norlavo.work.store.UserPrefs settingsHelper;
    
    /**
     * Written by JokeLoadCallback from the joke response, and null until that response arrives.
     */
    List jokes;
    
    private CircleImageView[] headImages;
    
    private com.norlavo.work.model.PersonInfo personTemplate=new com.norlavo.work.model.PersonInfo();
    
    private com.norlavo.base.database.JokeDao jokeDao= new com.norlavo.base.database.JokeDao();

    private com.norlavo.base.database.CityNameHelper cityNameHelper=new com.norlavo.base.database.CityNameHelper();
    
    /** 滚动控件 **/
    private com.norlavo.base.adapter.WelcomePagerAdapter pagerAdapter;
    
    public ChildViewPager personPager;

    /**
     * Page views in person order, so index i in itemViews, persons, headImages and infoLists
     * refers to the same person.
     */
    public ArrayList itemViews;
    
    public ArrayList[] infoLists; //查询
    
    /**
     * The host activity, cast in onAttach; TabSwitchListener calls it.
     */
    public IndexSelectListener listener;
    
    
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    
    private com.norlavo.base.database.HttpClient httpClient= new com.norlavo.base.database.HttpClient();
    
    /**
     * Bound to the looper of the thread that constructs the fragment; refreshTask is posted to and
     * removed from it.
     */
    private Handler handler=new Handler();
    
    /**
     * A single shared instance, so removeCallbacks in refreshInformation and onDestroyView cancels
     * exactly what postDelayed scheduled.
     */
    private Runnable refreshTask=new InfoRefreshTask(this);
    
    /**
     * Id of the first person, set in initPersonViews and sent by TodayClickListener from every
     * page.
     */
    String personId;
    
    public SharedPreferences settings;

    int viewMode; 
 
	/**
	 * 剪贴板
	 * 
	 * @param url String - 保存的文本
	 * @param context
	 */
	public static void copyToClipboard(String url, Context context) {
		// Uses the older android.text.ClipboardManager taken from the given context's system
		// services.
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
		// The text is trimmed, so leading and trailing spaces are not copied, and a null url
		// throws NullPointerException here.
		cmb.setText(url.trim());
	}
	
	public void initFamilyCircle(){
	}
	
	/**
	 * 闹钟徽章提醒信息
	 * @param currentAlarm -闹钟信息<br/>
	 * @param pendingCount 闹钟数量<br/>
	 *  
	 */
	public void setClockBadge(com.norlavo.work.model.Alarm currentAlarm,int pendingCount) {
		//闹钟提醒徽章
		for (int i = 0; i < persons.size(); i++) {
			// Each call attaches a new BadgeView to every page's clock area; the passed
			// pendingCount, not the field of the same name, sets the text, and a count of 0 leaves
			// the badge unshown.
			LinearLayout ll_clock = (LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_clock);
			  com.norlavo.base.view.BadgeView badge = new com.norlavo.base.view.BadgeView(getActivity(), ll_clock);
			 if (pendingCount != 0) {
				badge.setText(String.valueOf(pendingCount));
				badge.setTextSize(10);
				badge.show();

				}
		}
	}
	
    /**
     * 天气徽章提醒信息
     * @param iconPath 天气图标路径<br/>
     * @param weather 天气文字描述 <br/>
     * @param weather_city 天气城市 <br/>
     * @param tempcur 当前温度 <br/>
     */
	public void setWeatherInfo(String weather,int iconPath,String tempcur,String weather_city) {
		// Applies the same weather values to every page; iconPath goes to setBackgroundResource,
		// so it must be a drawable resource id.
		for (int i = 0; i < persons.size(); i++) {
			ImageView tv_imageview = (ImageView) ((View) itemViews.get(i)).findViewById(R.id.iv_icon);
			TextView tv_textview = (TextView) ((View) itemViews.get(i)).findViewById(R.id.tv_week);
			TextView tv_temp = (TextView) ((View) itemViews.get(i)).findViewById(R.id.tv_temp);
			LinearLayout ll_weather = (LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_weather);
			RelativeLayout rl_viewpager = (RelativeLayout) ((View) itemViews.get(i)).findViewById(R.id.rl_orgEnter);
			tv_textview.setText(weather);
			tv_imageview.setBackgroundResource(iconPath);
			tv_temp.setText(tempcur);
			
			// Both listeners on each page carry weather_city, so a tap passes on the city that was
			// current when this method ran.
			ll_weather.setOnClickListener(new WeatherClickListener(this, weather_city));
			rl_viewpager.setOnClickListener(new OrgEnterClickListener(this, weather_city));

		}
	}
    
	/**
	 * 数据采集和数据分析的点击事件
	 */
	public void initDataClickListeners(){
		//数据采集与展示
		for (int i = 0; i < persons.size(); i++) {

			LinearLayout ll_data_luru = (LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_dataInput);
			LinearLayout ll_data_fenxi = (LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_data_fenxi);
			LinearLayout ll_data_jkyj = (LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_data_jkyj);
			LinearLayout ll_data_step=(LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_data_step); //运动记步
			
            // Page i is wired by its person's sequence: 1 (shared) gets the shared listeners and 0
            // the own ones. Any other value leaves these three areas without listeners, while the
            // step area is always wired.
            int pageMode = ((com.norlavo.work.model.PersonInfo) persons.get(i)).getSequence();
            if (pageMode == 1) {
				ll_data_luru.setOnClickListener(new ShareNoDataClickListener(this));

					ll_data_fenxi.setOnClickListener(new SharedAnalyseClickListener(this));

					ll_data_jkyj.setOnClickListener(new SharedShowClickListener(this));
			} 

			// 数据分析
			if (pageMode == 0) {
				ll_data_luru.setOnClickListener(new DataInputClickListener(this));

					ll_data_fenxi.setOnClickListener(new AnalyseClickListener(this));

				ll_data_jkyj.setOnClickListener(new ShowClickListener(this));
			}
			
			// Outside both mode checks, so the step area opens the same way for shared and own
			// members.
			ll_data_step.setOnClickListener(new StepClickListener(this));
		}
	}
	
	/**
	 * 家庭关爱：闹钟
	 */
	public void initClock(){
		
		// Reset before counting so repeated calls don't add to the old total; if loadAlarms throws
		// ParseException, the count stays 0 and clockRecords keeps its previous list.
		this.pendingCount=0;
		try {
			clockRecords=alarmStore.loadAlarms(getActivity());
				for(int i=0;i<clockRecords.size();i++){
	            	// Example: three alarms with states 0, 1 and 0 give pendingCount 2, and every
	            	// page's badge shows 2.
	            	if(((com.norlavo.work.model.Alarm)clockRecords.get(i)).getState() == 0)
	            		this.pendingCount++;
	            }
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		// 家庭关爱
		for (int i = 0; i < persons.size(); i++) {
			LinearLayout ll_clock = (LinearLayout) ((View) itemViews.get(i)).findViewById(R.id.ll_clock);
			  com.norlavo.base.view.BadgeView badge = new com.norlavo.base.view.BadgeView(getActivity(), ll_clock);
			 if (pendingCount != 0) {
				badge.setText(String.valueOf(pendingCount));
				badge.setTextSize(10);
				badge.show();
				}
			// Every page gets its own ClockClickListener, and all of them open the same clock
			// screen.
			ll_clock.setOnClickListener(new ClockClickListener(this));
		}
	}
	

	
	/**
	 * 加载笑话
	 */
	public void loadJokes(){
		// QUERY_URL is the prefix and the query id is added as a parameter. This is called from
		// InfoLoadCallback, so jokes are only requested after a non-null news response arrives.
		String url = new StringBuilder(String.valueOf(com.norlavo.base.config.Constants.QUERY_URL))
                .append("queryid=JK0002")
                .toString();
		
		
		// JokeLoadCallback handles the response and wires the joke buttons on the pages.
		httpClient.request(url,new JokeLoadCallback(this));
		
	}
	
	
	/**
	 * 加载资讯信息
	 */
	public void loadInformation(){
		 //滚动资讯
		this.infoAdapter=new com.norlavo.base.adapter.InformationAdapter(this.infoItems,getActivity());
		
		// The adapter created just above wraps infoItems before the request goes out, so
		// InfoLoadCallback's notifyDataSetChanged reaches the same adapter that initPersonViews
		// later gives to the first page's list.
		String url = new StringBuilder(String.valueOf(com.norlavo.base.config.Constants.QUERY_URL))
                .append("queryid=JK0008")
                .toString();
		
		httpClient.request(url,new InfoLoadCallback(this));
	}
	
	/**
	 * 按人员请求当天资讯
	 */
	public void loadPersonData(){
		
		// A ParseException from the date round trip ends the loop, so persons after the failing
		// one get no request.
		try {
			for (int j = 0; j < persons.size(); j++) {
				ArrayList alarms=new ArrayList();
				boolean isExist=false;
				ArrayList infoList = infoDao.queryByPersonId(getActivity(), String.valueOf(((com.norlavo.work.model.PersonInfo)persons.get(j)).getPersonId()));
				Date startDate=null;
				
				// The first stored item's date is compared with today's midnight, found by
				// formatting now as yyyy-MM-dd and parsing it back; the comparison is exact to the
				// millisecond.
				if (infoList != null&& infoList.size() > 0) {
					startDate = ((com.norlavo.work.model.Information)infoList.get(0)).getDate();
					Date endDate = dateFormat.parse(dateFormat.format(new Date()));
					if (startDate.getTime() != endDate.getTime()) {
						isExist = true;
					}
				}
                
				// A request is queued when the stored list is empty or its first item isn't dated
				// today, and a null list queues nothing. Example: an item dated yesterday differs
				// from today's midnight, so isExist is true and the person is queried again.
				if ((isExist) || (infoList != null && infoList.size() == 0)) {
					// gender is 1 when getSex() is true and 0 otherwise; only the age group 3
					// request sends it, as subcsex.
					int gender = 0;
					if (((com.norlavo.work.model.PersonInfo)persons.get(j)).getSex().booleanValue())// 男
					{
						gender = 1;
					}
				
					// Groups 1 and 2 use the same query as group 3, but send daysSinceMenses as
					// ageday and leave out subcsex.
					if(("1").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup())
							||("2").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup()))
				{
					Map param=new HashMap();
					param.put("personid",  ((com.norlavo.work.model.PersonInfo)persons.get(j)).getPersonId());

					String jsonUrl = new StringBuilder(String.valueOf(com.norlavo.base.config.Constants.QUERY_URL))
							.append("queryid=JK0004")
							.append("&agegroup=")
							  .append(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup()) 
							  .append("&ageday=")
							  .append(((com.norlavo.work.model.PersonInfo)persons.get(j)).daysSinceMenses())
							.toString();
					
					// Each request carries dataHandler, so its result goes to
					// NetworkResultHandler; personid travels in the parameter map, not the URL.
					com.norlavo.base.database.ActionRequest request=new com.norlavo.base.database.ActionRequest(dataHandler, jsonUrl, param);
	                com.norlavo.base.database.RequestQueue.add(request);
				}
				else if (("3").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup())) {
					Map param=new HashMap();
					param.put("personid",  ((com.norlavo.work.model.PersonInfo)persons.get(j)).getPersonId());

					String jsonUrl = new StringBuilder(String.valueOf(com.norlavo.base.config.Constants.QUERY_URL))
							.append("queryid=JK0004")
							.append("&agegroup=")
							  .append(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup()) 
							  .append("&ageday=")
							  .append(((com.norlavo.work.model.PersonInfo)persons.get(j)).daysSinceBirth())
							  .append("&subcsex=")
							  .append(gender)
							.toString();
					
					com.norlavo.base.database.ActionRequest request=new com.norlavo.base.database.ActionRequest(dataHandler, jsonUrl, param);
	                com.norlavo.base.database.RequestQueue.add(request);
				}
					else if( ("0").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup())||
							("23").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup())
							||("24").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup())||("25").equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup()))
					  {
						// Groups 0, 23, 24 and 25 use the second query and pass the stored group
						// through unchanged.
						Map param=new HashMap();
						param.put("personid",  ((com.norlavo.work.model.PersonInfo)persons.get(j)).getPersonId());
	
						String jsonUrl = new StringBuilder(String.valueOf(com.norlavo.base.config.Constants.QUERY_URL))
								.append("queryid=JK0005")
								.append("&agegroup=")
								  .append(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup()) 
								.toString();
						
						com.norlavo.base.database.ActionRequest request=new com.norlavo.base.database.ActionRequest(dataHandler, jsonUrl, param);
		                com.norlavo.base.database.RequestQueue.add(request);
					}
					else
					  {
						// Any other group is converted by ageCalculator.toAgeGroup from the parsed
						// stored group and ageInYears; a non-numeric or null group makes
						// Integer.parseInt throw NumberFormatException, which this method doesn't
						// catch.
						Map param=new HashMap();
						param.put("personid",  ((com.norlavo.work.model.PersonInfo)persons.get(j)).getPersonId());
	
						String jsonUrl = new StringBuilder(String.valueOf(com.norlavo.base.config.Constants.QUERY_URL))
								.append("queryid=JK0005")
								.append("&agegroup=")
								  .append(ageCalculator.toAgeGroup(Integer.parseInt(((com.norlavo.work.model.PersonInfo)persons.get(j)).getAgeGroup()),((com.norlavo.work.model.PersonInfo)persons.get(j)).ageInYears())) 
								.toString();
						
						com.norlavo.base.database.ActionRequest request=new com.norlavo.base.database.ActionRequest(dataHandler, jsonUrl, param);
		                com.norlavo.base.database.RequestQueue.add(request);
					  }
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} 
	}
	
	
	
	/**
	 * 处理信息
	 */
    public void initPersonViews(){
		// Rebuilt from scratch, so each call replaces all pages; headImages and infoLists are
		// sized to the current persons list.
		itemViews = new ArrayList();
		this.headImages=new CircleImageView[persons.size()];
        this.infoLists=new ArrayList[persons.size()];

		final SimpleDateFormat sdate = new SimpleDateFormat("yyyy-MM-dd");

	    for (int i = 0; i < persons.size(); i++) {

	    	com.norlavo.work.model.PersonInfo person = new com.norlavo.work.model.PersonInfo();
			person= (com.norlavo.work.model.PersonInfo)persons.get(i);
	    	
	    	// Inflated without a parent; the finished views are handed to WelcomePagerAdapter at
	    	// the end.
	    	View view = ( (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_personview, null);

			ImageView iv = (ImageView) view.findViewById(R.id.user_image);
			// An empty head image name keeps the layout's own image; any other value is appended
			// to IMAGE_BASE_URL and loaded.
			if (!"".equals(person.getHeadImage())) {
				imageLoader.displayImage(com.norlavo.base.config.Constants.IMAGE_BASE_URL+person.getHeadImage(),iv);

			}
			
			iv.setOnClickListener(new RelationClickListener(this));

			((TextView) view.findViewById(R.id.user_name)).setText(person.getName());
			view.findViewById(R.id.user_name).setOnClickListener(new ProfileClickListener(this, person));
			((TextView) view.findViewById(R.id.user_age)).setText(person.ageText());

            //设置人物头像选择
			ViewGroup rl =  (ViewGroup)view.findViewById(R.id.pointgroup);
			// Each page gets a row of 60x60 pixel thumbnails for all persons, with the page's own
			// person bordered orange and the rest white. Example: with three persons, page 1 shows
			// three thumbnails and only the second is orange.
			for (int j = 0; j < persons.size(); j++) {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (60,60);
				params.setMargins(15, 5, 0, 0);

				com.norlavo.base.view.CircleImageView pointImageView = new com.norlavo.base.view.CircleImageView(getActivity());
				pointImageView.setLayoutParams(params);
				pointImageView.setImageDrawable(getResources().getDrawable(R.drawable.person_head)); //设置默认头像

                pointImageView.setBorderWidth(1);
                pointImageView.setBorderWidth(6);

				if (!"".equals(((com.norlavo.work.model.PersonInfo)persons.get(j)).getHeadImage())) {
					imageLoader.displayImage(com.norlavo.base.config.Constants.IMAGE_BASE_URL+((com.norlavo.work.model.PersonInfo)persons.get(j)).getHeadImage(),pointImageView);

				}
				if (i == j) {
					pointImageView.setBorderColor(getResources().getColor(R.color.orange));

				} else {
					pointImageView.setBorderColor(getResources().getColor(R.color.white));
				}

			// Overwritten on each inner pass, so headImages[i] ends up holding the last thumbnail
			// added to page i.
			headImages[i]=pointImageView;
			
			rl.addView(pointImageView);
			}
		
			LinearLayout SubMore = (LinearLayout) view.findViewById(R.id.SubMore);
			
			// Only the first person's id is kept, so the SubMore link on every page opens today's
			// news for that person.
			if(i==0){
				personId=String.valueOf(person.getPersonId());
			}

			SubMore.setOnClickListener(new TodayClickListener(this));
            
            // Only the first page shows the scrolling news list backed by infoAdapter.
            if(i==0){

              ListView information_list =(ListView) view.findViewById(R.id.list_information);

		      information_list.setAdapter(this.infoAdapter);

 			information_list.setOnItemClickListener(new NewsItemClickListener(this));

            }
            //完善信息
            LinearLayout ll_improve = (LinearLayout) view.findViewById(R.id.recinfoMore);

			// The improve-info link switches tabs through the host activity.
			ll_improve.setOnClickListener(new TabSwitchListener(this));

			itemViews.add(view);
		}


		pagerAdapter = new com.norlavo.base.adapter.WelcomePagerAdapter(itemViews);
		personPager.setAdapter(pagerAdapter);
		final InfoPageChangeListener pagerChangeListener = new InfoPageChangeListener(this);
		personPager.setOnPageChangeListener(pagerChangeListener);
	}
	
	/**
	 * 加载本地资讯，未全部加载时2秒后重试
	 */
	public void refreshInformation(){
		try {
			TextView tvTitle = null, tvContent = null, tvKeyword = null, tvTime = null;
			for (int i = 0; i < persons.size(); i++) {
				// Pages whose view the adapter doesn't return yet are skipped in this pass and
				// tried again on the next one.
				if (pagerAdapter.getItemView(i) != null) {
				tvTitle = (TextView) pagerAdapter.getItemView(i).findViewById(R.id.Subscribetitle);
				tvContent = (TextView) pagerAdapter.getItemView(i).findViewById(R.id.SubscribeContent);
				tvKeyword = (TextView) pagerAdapter.getItemView(i).findViewById(R.id.SubKeyword);
				tvTime = (TextView) pagerAdapter.getItemView(i).findViewById(R.id.SubscribeDate);

                // While the fragment is detached, getActivity() is null and infoLists[i] keeps
                // whatever the previous pass stored.
                if(getActivity()!=null){
				this.infoLists[i] = infoDao.queryByPersonId(this.getActivity(), String.valueOf(((com.norlavo.work.model.PersonInfo) persons.get(i)).getPersonId()));
                }
                

				// Only the newest stored item, at index 0, is shown on each page.
				if (this.infoLists[i] != null && this.infoLists[i].size() > 0) {
					tvTitle.setText(((com.norlavo.work.model.Information)this.infoLists[i].get(0)).getTitle());
					tvContent.setText(((com.norlavo.work.model.Information)infoLists[i].get(0)).getContent());
					tvContent.setOnLongClickListener(new InfoLongClickListener(this, tvContent));

					tvKeyword.setText(((com.norlavo.work.model.Information)infoLists[i].get(0)).getKeywordName());
					tvTime.setText(dateFormat.format(((com.norlavo.work.model.Information)infoLists[i]
							.get(0)).getDate()));

					if (i == 0) {
						selectedInfo = ((com.norlavo.work.model.Information)infoLists[i].get(0));
					}

					// This test reads selectedInfo, which comes from the first page, for every
					// page i.
					if (this.selectedInfo != null&& this.selectedInfo.getDetail() != null) {
						LinearLayout Viewcontent = (LinearLayout) pagerAdapter.getItemView(i).findViewById(R.id.infoMore);
						Viewcontent.setOnClickListener(new InfoMoreClickListener(this));
					}

					// Polling stops only once the last page has at least one item; earlier pages
					// that are still empty don't keep it running. Example: with two persons, an
					// empty second page reposts the task after 2000 ms, and the first pass that
					// finds an item for it returns here.
					if (persons.size() == (i + 1)) {
						// Removes any post still queued, so no extra pass runs after the return.
						handler.removeCallbacks(refreshTask);
						return;
					}
				}
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached when the last page has no item yet, its view is missing, or a ParseException
		// occurred; the task runs this method again in two seconds.
		handler.postDelayed(refreshTask, 2000);
	}

   
	
	/**
	 * 查询人员
	 */
	public void loadPersons(){
		try {
			this.persons = this.personDao.queryAll(getActivity());
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			int year = Integer.parseInt(new SimpleDateFormat("yyyy")
					.format(new Date()));
			
			String preYear = String.valueOf(year - 1);
			Date p = format.parse(preYear + "-" + "09-01");
			String curYear = String.valueOf(year);
			Date c = format.parse(curYear + "-" + "09-01");
			Date date = Calendar.getInstance().getTime();
			
			// Each stored person is written back through updatePerson; an IOException for one
			// person is logged and the rest are still updated.
			for (int i = 0; i < persons.size(); i++) {
				try {
					personDao.updatePerson(((com.norlavo.work.model.PersonInfo) persons.get(i)),
							getActivity());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 获取人员列表
	 */
	public List getPersons(){
		return this.persons;
	}
	
	public ChildViewPager getPersonPager() {
		return personPager;
	}
	
	/**
	 * Given to every ActionRequest queued in loadPersonData, so per-person results are delivered
	 * to NetworkResultHandler along with this fragment.
	 */
	Handler dataHandler = new NetworkResultHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        settings = getActivity().getSharedPreferences("setting", Activity.MODE_PRIVATE);
        personPager = ((ChildViewPager) getActivity().findViewById(R.id.personviewPager));
        
        settingsHelper=new com.norlavo.work.store.UserPrefs(getActivity(),com.norlavo.base.config.Constants.PREFS_NAME);
       
       // On ParseException, currentAlarm keeps the default Alarm object created with the field.
       try {
    	  this.currentAlarm = this.alarmStore.getNextAlarm(getActivity());
	   } catch (ParseException e1) {
		  e1.printStackTrace();
		} 

		// These steps depend on their order: the later steps index persons, initPersonViews needs
		// infoAdapter from loadInformation and builds the itemViews that the listener and clock
		// steps read, and refreshTask needs its pagerAdapter.
		loadPersons();
		loadPersonData();
		loadInformation();
		initPersonViews();
		initFamilyCircle();
		
		initDataClickListeners();
		
		initClock();

		// Posted rather than run directly, so the first refresh happens after this method returns.
		handler.post(refreshTask);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onActivityCreated posts refreshTask again when the view is built anew.
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        
		// Kept in a field because onCreateView reads the same arguments.
		arguments = this.getArguments();

		// Without arguments the light background is used; with arguments, a missing
		// image_action_bs_res key gives 0 from getInt, so lightActionBar becomes false.
		int bgId = R.drawable.ab_background_light;
		if (arguments != null)
			bgId = arguments.getInt("image_action_bs_res");

		headerView = new com.norlavo.base.view.HeaderViewHelper()
				.actionBarBackground(bgId)
				.headerLayout(R.layout.header_light)
				.contentLayout(R.layout.fragment_home)
				.lightActionBar(bgId == R.drawable.ab_background_light);

		headerView.initActionBar(activity);

		// Throws ClassCastException if the host activity doesn't implement IndexSelectListener.
		this.listener=(IndexSelectListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// headerView is built in onAttach, which runs before onCreateView.
		View view = headerView.createView(inflater);

		// image_header is set only when arguments exist, using their image_source value.
		if (arguments != null)
			((ImageView) view.findViewById(R.id.image_header)).setImageResource(arguments
					.getInt("image_source"));
		return view;
	}
  
	
	
}
