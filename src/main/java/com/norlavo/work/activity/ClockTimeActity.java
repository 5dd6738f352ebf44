/*
 * Edits the list of daily ring times for one alarm. onCreate reads the alarm and any
 * already-edited times from the Intent. loadTimes fills the list from the store or with a single
 * default entry, sorts it and attaches a TimeListAdapter. initViews then wires the add, back and
 * save controls. onTimeSet, the time picker's callback, writes the chosen time into the row the
 * adapter marks as selected. addTime appends an entry one hour after the last entry. After each
 * change the list is sorted with AlarmTimeComparator and the adapter is notified.
 */
package com.norlavo.work.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.adapter.TimeListAdapter;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ClockTimeActity extends FragmentActivity implements com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener{

	private ImageView backView;
	private RelativeLayout addTimeLayout;
	private TextView saveView;
	private int selectedPosition;
	private ListView timeList;
	private Alarm alarm=new Alarm();
	private TimeListAdapter adapter;
	private AlarmStore alarmStore=new AlarmStore();
	/**
	 * The adapter holds this same list object, so later edits must change it in place, which add,
	 * setTime and Collections.sort all do. Assigning a new list after loadTimes would leave the
	 * adapter showing the old one.
	 */
	List<AlarmTimeItem> times=new ArrayList<AlarmTimeItem>();
	

	public void initViews(){
		backView=(ImageView) findViewById(R.id.clock_time_back);
		addTimeLayout=(RelativeLayout) findViewById(R.id.clock_add_time);
		
		saveView=(TextView) findViewById(R.id.time_save);
		//为添加、返回和保存按钮添加监听器
		addTimeLayout.setOnClickListener(new ClockTimeAddListener(this));
		backView.setOnClickListener(new ClockTimeCancelListener(this));
		saveView.setOnClickListener(new ClockTimeSaveListener(this));
		
		
	}
	
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		// the code will be executed when time selected
		String minuteString;
		String hourString;
		// Pads both the hour and the minute to two digits. For example, 7 and 5 give "07:05", and
		// 14 and 30 give "14:30".
		if(minute<10){
			minuteString="0"+minute;
		}else{
			minuteString=new StringBuilder().append(minute).toString();
		}
		if(hourOfDay<10){
			hourString="0"+hourOfDay;
		}else{
			hourString=new StringBuilder().append(hourOfDay).toString();
		}

		//更新选中位置的时间
		 selectedPosition=adapter.getSelectedPosition();
		times.get(selectedPosition).setTime(new StringBuilder().append(hourString).append(":").append(minuteString).toString());
		// Sorting again because the edited time may now belong at a different place in the list.
		sortTimes();
		adapter.notifyDataSetChanged();	
	}
	
	public void loadTimes(){
		timeList=(ListView) findViewById(R.id.list_time);
		try {
			// get time list data from DB
			if(times.size()<=0&&alarm!=null&&alarm.getAlarmId()!=null){
				times=alarmStore.getAlarmTimes(this,alarm.getAlarmId());
			}
			// Guarantees at least one row. The default time "8:20" is written without a leading
			// zero on the hour.
			if(times.size()<=0){
				AlarmTimeItem item=new AlarmTimeItem();
				item.setAlarmId(alarm.getAlarmId());
				item.setIndex(1);
				item.setTime("8:20");
				times.add(item);
			}
		    sortTimes();
			adapter=new TimeListAdapter(times, this,alarm,getSupportFragmentManager());
			timeList.setAdapter(adapter);

		} catch (ParseException e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * Takes the last entry's time, puts today's date in front of it so it can be parsed as
	 * "yyyy-MM-dd HH:mm", and adds one hour. For example, a last entry of "8:20" adds "9:20" and
	 * "23:10" rolls over to 0:10, which is refused. If parsing fails, the calendar keeps the
	 * current time, so the new entry is one hour from now.
	 */
	public void addTime(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy-MM-dd");
		Date dateTime = new Date();
		String dateTimeString = simpleDateFormatDate.format(dateTime);
		Calendar calendar = Calendar.getInstance(); 
		try {
			calendar.setTime(simpleDateFormat.parse(dateTimeString+" "+times.get(times.size()-1).getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.add(Calendar.HOUR_OF_DAY, 1);
		// A result hour of 0 means the added hour crossed midnight. Only that case is refused;
		// anything that lands on hours 1 to 23 is added.
		if(calendar.get(Calendar.HOUR_OF_DAY)!=0){
			AlarmTimeItem timeItem=new AlarmTimeItem();
			timeItem.setAlarmId(alarm.getAlarmId());
			// The new entry's index is the list size plus one, for example 3 when there are two
			// entries. Existing indexes are not renumbered after sorting.
			timeItem.setIndex(times.size()+1);
			timeItem.setTime(String.format("%d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
			times.add(timeItem);
			sortTimes();
			adapter.notifyDataSetChanged();
		}else{
			//加一小时后跨过了零点，所以这里提示不许添加
			Toast.makeText(this, "您设置的时间超出24小时范围请设置好之前的时间再添加！", Toast.LENGTH_LONG).show();
		}
	}
	public void sortTimes(){
		Collections.sort(times,new AlarmTimeComparator(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_time);

		// Both extras are read before loadTimes, which depends on them. initViews runs afterwards,
		// once the adapter exists.
		alarm=(Alarm) getIntent().getSerializableExtra("alarm");
		times=(List<AlarmTimeItem>) getIntent().getSerializableExtra("alarmtime");
		loadTimes();
		initViews();
	}

	

}
