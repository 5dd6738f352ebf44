/*
 * Displays the repeat-cycle choices for one alarm and highlights the choices that match that
 * alarm's current cycle. The alarm arrives in the launching Intent under the "alarm" key. onCreate
 * first sets the layout, then reads the alarm, then calls initViews to bind the buttons and their
 * listeners, and finally calls refreshSelection. This order matters because refreshSelection uses
 * the button fields, which initViews fills in. Save and back each get their own listener, and
 * every cycle button shares one WeekDayToggleListener. Each listener is handed this activity.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.norlavo.work.model.Alarm;
import com.yp.hens.activity.R;

public class ClockSetWeekActivity extends Activity {
	private Button saveButton;
	private Button backButton;
	Button onlyDayBtn;
	Button monBtn;
	Button tueBtn;
	Button wedBtn;
	Button thurBtn;
	Button friBtn;
	Button satBtn;
	Button sunBtn;
	Button everyDayBtn;
	Button monthBtn;
	Button yearBtn;
	public String cycleText="";
	/**
	 * This default instance only exists until onCreate replaces it with the alarm from the Intent.
	 */
	Alarm alarm=new Alarm();

	
	public void initViews(){
		saveButton=(Button) findViewById(R.id.template_btn_save);
		backButton=(Button) findViewById(R.id.template_btn_back);
		
		//initial back listener
		backButton.setOnClickListener(new WeekBackListener(this));
	    //initial save listener
	    saveButton.setOnClickListener(new WeekSaveListener(this));
	    
	    onlyDayBtn=(Button) findViewById(R.id.onlyday_btn);;
	    monBtn=(Button) findViewById(R.id.mon_btn);
	    tueBtn=(Button) findViewById(R.id.tue_btn);
	    wedBtn=(Button) findViewById(R.id.wed_btn);
	    thurBtn=(Button) findViewById(R.id.thur_btn);
	    friBtn=(Button) findViewById(R.id.fri_btn);
	    satBtn=(Button) findViewById(R.id.sat_btn);
	    sunBtn=(Button) findViewById(R.id.sun_btn);
	    // The field is named everyDayBtn but its id is once_btn. It is the button highlighted
	    // together with all seven day buttons when the cycle type is "1".
	    everyDayBtn=(Button) findViewById(R.id.once_btn);
	    monthBtn=(Button) findViewById(R.id.month_btn);
	    yearBtn=(Button) findViewById(R.id.year_btn);
	    
	    // A single listener instance handles all eleven cycle buttons, so it has to tell them
	    // apart by the view it receives.
	    WeekDayToggleListener lis=new WeekDayToggleListener(this);
	    onlyDayBtn.setOnClickListener(lis);
	    monBtn.setOnClickListener(lis);
	    tueBtn.setOnClickListener(lis);
	    wedBtn.setOnClickListener(lis);
	    thurBtn.setOnClickListener(lis);
	    friBtn.setOnClickListener(lis);
	    satBtn.setOnClickListener(lis);
	    sunBtn.setOnClickListener(lis);
	    everyDayBtn.setOnClickListener(lis);
	    monthBtn.setOnClickListener(lis);
	    yearBtn.setOnClickListener(lis);
	    
	}
	
	/**
	 * Maps cycle type codes onto buttons: "0" selects only-day, "1" selects every-day plus all
	 * seven days, "2" selects the listed weekdays, "3" selects month and "4" selects year. Any
	 * other code selects nothing. The method only ever sets buttons to selected and never clears
	 * them.
	 */
	public void refreshSelection(){
		if(alarm.getCycleType().equals("0")){
			onlyDayBtn.setSelected(true);
			
		}else if(alarm.getCycleType().equals("1")){
			everyDayBtn.setSelected(true);
			monBtn.setSelected(true);
			tueBtn.setSelected(true);
			wedBtn.setSelected(true);
			thurBtn.setSelected(true);
			friBtn.setSelected(true);
			satBtn.setSelected(true);
			sunBtn.setSelected(true);
			
		}else if(alarm.getCycleType().equals("2")){
			// Week days are a comma list where "0" is Sunday and "6" is Saturday. For example,
			// "1,3,5" selects Monday, Wednesday and Friday. Entries it does not recognise are
			// skipped.
			String[] cycleStrings=alarm.getWeekDays().split(",");
			for(int i=0;i<cycleStrings.length;i++){
				if(cycleStrings[i].equals("0")){
					sunBtn.setSelected(true);
				}else if(cycleStrings[i].equals("1")){
					monBtn.setSelected(true);
				}else if(cycleStrings[i].equals("2")){
					tueBtn.setSelected(true);
				}else if(cycleStrings[i].equals("3")){
					wedBtn.setSelected(true);
				}else if(cycleStrings[i].equals("4")){
					thurBtn.setSelected(true);
				}else if(cycleStrings[i].equals("5")){
					friBtn.setSelected(true);
				}else if(cycleStrings[i].equals("6")){
					satBtn.setSelected(true);
				}
			}
		}else if(alarm.getCycleType().equals("3")){
			monthBtn.setSelected(true);
		}else if(alarm.getCycleType().equals("4")){
			yearBtn.setSelected(true);
		}
	}

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_cycle_bottom);
		
		// Replaces the default Alarm created at field initialisation.
		alarm=(Alarm) getIntent().getSerializableExtra("alarm");
		
		initViews();
		refreshSelection();

	}



}
