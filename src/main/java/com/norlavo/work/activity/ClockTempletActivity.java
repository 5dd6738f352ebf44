/*
 * Shows a horizontally scrolling tab strip above a ViewPager that holds one
 * ClockTemplateListFragment per entry in classifyList. onCreate binds the views, makes the pager
 * as wide as the screen, asks the server for the category list through loadClassify, and then
 * builds the pages with setupPager. The network reply is delivered to TempletMessageHandler, which
 * is given this activity. classifyList is static, so every instance shares it and it outlives any
 * single activity. selectTab stores the chosen index, scrolls that tab to the centre of the screen
 * and marks it as the only selected tab.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norlavo.base.adapter.FragmentTabAdapter;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.ScreenUtils;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.view.ColumnHorizontalScrollView;
import com.norlavo.work.fragment.ClockTemplateListFragment;
import com.norlavo.work.model.ColumnItem;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ClockTempletActivity extends FragmentActivity{


	Context context;
	int screenWidth=0;
	int itemWidth=0;
	/**
	 * Raw list whose elements are cast to ColumnItem in setupPager. Because it is static, entries
	 * loaded for one instance are visible to the next.
	 */
	static List classifyList = new ArrayList();
	int selectedIndex=0;
	
    /** 自定义HorizontalScrollView */
    ColumnHorizontalScrollView columnScrollView;
    LinearLayout radioGroupContent;
    
    //阴影
    public ImageView shadeLeft;
    public ImageView shadeRight;
    
    LinearLayout moreColumnsLayout;
    RelativeLayout columnLayout;

	ViewPager viewPager;
	private ArrayList fragments = new ArrayList();
    /**
     * Created at field initialisation, so it already exists when loadClassify passes it to
     * ActionRequest.
     */
    Handler handler=new TempletMessageHandler(this);

    /**
     * 选中栏目，并把它滚动到屏幕中间
     * 
     * @param position
     *            选中的栏目位置
     */
    void selectTab(int position) {
    	// Remembers the current tab, then scrolls to it and updates every tab's selected state.
    	this.selectedIndex=position;
		for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
			// 获取顶部导航控件位置
			View checkView = radioGroupContent.getChildAt(position);
			//获取该控件宽度
			int width = checkView.getMeasuredWidth();
			//使该控件居中的滚动位置
			int left = checkView.getLeft()+ width/ 2 - screenWidth/ 2;
			columnScrollView.smoothScrollTo(left, 0);
		}
		//判断是否选中  
		for (int j = 0; j < radioGroupContent.getChildCount(); j++) {

			// After this loop exactly one tab, the one at position, is selected and all others are
			// cleared.
			View checkView = radioGroupContent.getChildAt(j);
			boolean ischeck; 
			if(j==position){ischeck=true;}else{ischeck=false;} 
			checkView.setSelected(ischeck);
		}
	}

    
    
	void showToast(String string) {
		Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
		
	}
	
    /**
     * Queues a request for the category list only when the network checker reports a connection.
     * When offline nothing is sent and the user gets no message.
     */
    private void loadClassify() {        
    	//获取栏目列表
	    NetworkChecker checker = new NetworkChecker(this);

	    if (checker.isConnected()) { 
	    	String urlString=ApiUrls.QUERY_URL+"queryid=query_dict&classid=26";
	    	 ActionRequest request=new ActionRequest(handler, urlString,null);
			 RequestQueue.add(request);
        }
    }	
	
    /**
     * 初始化ViewPager的各个栏目页
     */
    final void setupPager() {
    	// Clearing first keeps repeated calls from stacking up duplicate pages.
    	this.fragments.clear();// 清空
		
		int count = classifyList.size();
		for (int i = 0; i < count; i++) {
			
			Bundle data = new Bundle();
			// Each page receives the id of its category under "classify".
			data.putString("classify", ((ColumnItem)classifyList.get(i)).getId());
			
			ClockTemplateListFragment newfragment = new ClockTemplateListFragment();
			
			newfragment.setArguments(data);
			fragments.add(newfragment);
		}
		// The adapter is given the same fragments list that was just rebuilt.
		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(tabAdapter);
		
    	//设置回调
		viewPager.setOnPageChangeListener(pageChangeListener);
    }
    
    /** 
     * ViewPager切换监听方法
     */
    private ViewPager.OnPageChangeListener  pageChangeListener = new ClockTempletPageListener(this);

    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_templet);
		
		context = this;
		columnScrollView=(ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
		radioGroupContent=(LinearLayout) findViewById(R.id.mRadioGroup_content);
		shadeLeft=(ImageView) findViewById(R.id.shade_left);
		shadeRight=(ImageView) findViewById(R.id.shade_right);
        moreColumnsLayout = (LinearLayout)findViewById(R.id.ll_more_columns);
        columnLayout=(RelativeLayout)findViewById(R.id.rl_column);
	    viewPager = (ViewPager)findViewById(R.id.mViewPager);
		
	    //获取屏幕宽度
		screenWidth=ScreenUtils.getScreenWidth(this);
		// One seventh of the screen width with integer division. For example, 720 gives 102.
		itemWidth=screenWidth/7;
		ViewGroup.LayoutParams params=viewPager.getLayoutParams();
		params.width=this.screenWidth;
	    //ViewPager宽度设为屏幕宽度
	    viewPager.setLayoutParams(params);
		//获取栏目列表
		loadClassify();
		// Builds pages from whatever classifyList holds right now. If the list is empty, the pager
		// gets an adapter with no pages.
		setupPager();
	}



	
	
}
