/*
 * Stores screen-on sessions in the monitorscreen table and sums them in SQL into per-day and
 * per-month minute totals. Each method makes its own AppDbHelper and calls prepareDatabase before
 * getWritableDatabase. Durations come from strftime on the onscreen and offscreen text. Day
 * windows compare createdate, written as yyyy-MM-dd text, against SQLite date(). In the list
 * methods, errors are printed and swallowed, so callers get an empty or partial list and never an
 * exception.
 */
package com.norlavo.base.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.db.AppDbHelper;
import com.norlavo.work.model.ScreenInfo;
import com.norlavo.work.model.ScreenUsage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ScreenTimeStore {
	
	/**
	 * Its yyyy-MM-dd output matches SQLite date(), so createdate range checks work as plain text
	 * comparisons; it is shared by the save and read paths.
	 */
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	/**
 	 * @return 始终返回SUCC
	 */
	public String saveRecords(Context context,List records){
		if(records!=null&&records.size()>0){
			AppDbHelper helper=new AppDbHelper(context);
			SQLiteDatabase db =null;
			try {
				helper.prepareDatabase();
				db = helper.getWritableDatabase();
				for(int i=0;i<records.size();i++){
					// A record is skipped if any stored row has the same onscreen, the same
					// offscreen, or an offscreen at or after the new onscreen. Rows inserted
					// earlier in this same loop are seen too. The >= test compares text, so its
					// ordering follows the stored timestamp format.
					Cursor cursor=db.rawQuery("select * from monitorscreen where onscreen = ? or offscreen= ? or offscreen >= ?",new String[]{((ScreenInfo) records.get(i)).getOnScreen(),((ScreenInfo) records.get(i)).getOffScreen(),((ScreenInfo) records.get(i)).getOnScreen()});
					// 仅插入不重叠的记录
					if(cursor.getCount()==0){
						db.execSQL("insert into monitorscreen(ser_num,createdate,onscreen,offscreen,year,month) values(?,?,?,?,?,?)",new Object[]{((ScreenInfo) records.get(i)).getSerNum(),dateFormat.format(((ScreenInfo) records.get(i)).getCreateDate()),((ScreenInfo) records.get(i)).getOnScreen(),((ScreenInfo) records.get(i)).getOffScreen(),((ScreenInfo) records.get(i)).getYear(),((ScreenInfo) records.get(i)).getMonth()});
					}
					// Closed on every pass, whether or not the insert ran, so no cursor stays open
					// across the loop.
					cursor.close();
					
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(db!=null)
					db.close();
			}
		}
		return "SUCC";
	}
	/**
	 * 查询全部亮屏记录
	 */
	public List getAllRecords(Context context){
		AppDbHelper helper=new AppDbHelper(context);
		Cursor cursor=null;
		SQLiteDatabase db=null;
		List records=new ArrayList();
		
		try {
			helper.prepareDatabase();
			db=helper.getWritableDatabase();
			cursor=db.rawQuery("select id,ser_num,createdate,onscreen,offscreen,year,month from monitorscreen", null);
			if(cursor!=null){
				while(cursor.moveToNext()){
					ScreenInfo info=new ScreenInfo();
					info.setId(cursor.getInt(0));
					info.setSerNum(cursor.getInt(1));
					// A createdate that cannot be parsed throws ParseException, caught below, so
					// the list holds only the rows read before it.
					info.setCreateDate(dateFormat.parse(cursor.getString(2)));
					info.setOnScreen(cursor.getString(3));
					info.setOffScreen(cursor.getString(4));
					info.setYear(cursor.getString(5));
					info.setMonth(cursor.getString(6));
					records.add(info);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(db!=null)
				db.close();
		}
		
		return records;
	}
	public List getLast7DaysUsage(Context context){
		AppDbHelper helper=new AppDbHelper(context);
		Cursor cursor=null;
		SQLiteDatabase db=null;
		List steps=new ArrayList();
		
		try {
			helper.prepareDatabase();
			db=helper.getWritableDatabase();

			// strftime('%s') gives epoch seconds, and the integer division truncates before round,
			// so 08:00:00 to 08:02:59 counts as 2 minutes. The window is today and the six days
			// before it. The count of sessions goes into ScreenUsage.sessions.
			cursor=db.rawQuery("select createdate,sum(round((strftime('%s',offscreen)-strftime('%s',onscreen))/60)),count(id) from monitorscreen where createdate >date('now', '-7 day','localtime') and createdate<=date('now', 'localtime') group by createdate",null);

			if(cursor!=null){
				while(cursor.moveToNext()){
					ScreenUsage step=new ScreenUsage();
					step.setDate(cursor.getString(0));
					// round() gives a REAL such as 5.0, so the sum is read as a number; a null
					// sum, from times strftime cannot parse, reads as 0.
					step.setMinutes(cursor.getInt(1));
					// count(id) is never null for a group, so parsing its text always gives a
					// number.
					step.setSessions(Integer.parseInt(cursor.getString(2)));
					steps.add(step);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(db!=null)
				db.close();
		}
		
			
		return steps;
	}
	public List getPreviousWeekUsage(Context context){
		AppDbHelper helper=new AppDbHelper(context);
		Cursor cursor=null;
		SQLiteDatabase db=null;
		List steps=new ArrayList();
		
		try {
			helper.prepareDatabase();
			db=helper.getWritableDatabase();

			// If today is day D, this covers D-13 through D-7, the seven days just before the
			// window of getLast7DaysUsage. There is no count column here, so sessions is not set.
			cursor=db.rawQuery("select createdate,sum(round((strftime('%s',offscreen)-strftime('%s',onscreen))/60)) from monitorscreen where createdate >date('now', '-14 day','localtime') and createdate<=date('now', '-7 day','localtime') group by createdate",null);

			if(cursor!=null){
				while(cursor.moveToNext()){
					ScreenUsage step=new ScreenUsage();
					step.setDate(cursor.getString(0));
					step.setMinutes(cursor.getInt(1));
					steps.add(step);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(db!=null)
				db.close();
		}
		
			
		return steps;
	}
	public List getMonthlyUsage(Context context){
		AppDbHelper helper=new AppDbHelper(context);
		Cursor cursor=null;
		SQLiteDatabase db=null;
		List steps=new ArrayList();
		
		try {
			helper.prepareDatabase();
			db=helper.getWritableDatabase();
			
			
			// Only rows whose year text equals the current four-digit year are summed, one row per
			// month. The month value goes into the note, not the date.
			cursor=db.rawQuery("select month,sum(round((strftime('%s',offscreen)-strftime('%s',onscreen))/60)) from monitorscreen where year=strftime('%Y','now','localtime') group by month",null);

			if(cursor!=null){
				while(cursor.moveToNext()){
					ScreenUsage step=new ScreenUsage();
					step.setNote(cursor.getString(0));
					step.setMinutes(cursor.getInt(1));
					steps.add(step);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(db!=null)
				db.close();
		}
		
			
		return steps;
	}
	public int getMaxId(Context context){
		int maxId=0;
		AppDbHelper helper=new AppDbHelper(context);
		try {
			helper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor=db.rawQuery("select max(id) from monitorscreen", null);
		// On an empty table max(id) is NULL, which getLong reads as 0, so the result is 0. If
		// prepareDatabase fails, it is only printed and the database is still opened.
		if(cursor.moveToNext()){
			maxId=(int) cursor.getLong(0);
		}
		return maxId;
	}
	/**
	 * Rows dated before today minus 14 days are removed. The strict less-than keeps the row dated
	 * exactly 14 days ago, which neither weekly query reads.
	 */
	public void deleteOldRecords(Context context){
		AppDbHelper helper=new AppDbHelper(context);
		SQLiteDatabase db=null;
		try {
			helper.prepareDatabase();
			db = helper.getWritableDatabase();
			//删除两周以前记录
			db.execSQL("delete from monitorscreen where createdate<date('now', '-14 day','localtime')");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null)
				db.close();
		}
	}
	public List getMonthlyUsageWithCount(Context context){
		AppDbHelper helper=new AppDbHelper(context);
		Cursor cursor=null;
		SQLiteDatabase db=null;
		List steps=new ArrayList();
		
		try {
			helper.prepareDatabase();
			db=helper.getWritableDatabase();
			// This groups by createdate, not by month, so the result has one row per day, each
			// labelled with its month and ordered by month. For example, two days in one month
			// give two rows with the same note, each with its own minutes and session count.
			cursor=db.rawQuery("select month,sum(round((strftime('%s',offscreen)-strftime('%s',onscreen))/60)), count(id) from monitorscreen where year=strftime('%Y','now','localtime') group by createdate ORDER BY month ASC",null);

			if(cursor!=null){
				while(cursor.moveToNext()){
					ScreenUsage step=new ScreenUsage();
					step.setNote(cursor.getString(0));
					step.setMinutes(cursor.getInt(1));
					step.setSessions(cursor.getInt(2));
					steps.add(step);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(db!=null)
				db.close();
		}
		
			
		return steps;
	}
	public List getYesterdayUsage(Context context){
		
		AppDbHelper helper=new AppDbHelper(context);
		Cursor cursor=null;
		SQLiteDatabase db=null;
		List steps=new ArrayList();
		
		try {
			helper.prepareDatabase();
			db=helper.getWritableDatabase();
			// The filter matches a single date, so the list has at most one entry. It is empty
			// when nothing was recorded yesterday.
			cursor=db.rawQuery("select createdate,sum(round((strftime('%s',offscreen)-strftime('%s',onscreen))/60)),count(id) from monitorscreen where createdate = date('now', '-1 day','localtime') group by createdate",null);

			if(cursor!=null){
				while(cursor.moveToNext()){
					ScreenUsage step=new ScreenUsage();
					step.setDate(cursor.getString(0));
					step.setMinutes(cursor.getInt(1));
					step.setSessions(Integer.parseInt(cursor.getString(2)));
					steps.add(step);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(db!=null)
				db.close();
		}
		
			
		return steps;
	}
}
