/*
 * Writes login-related strings into a named private preferences file. Each setter puts one key and
 * commits at once through an editor created in the constructor, so each value is saved before the
 * call returns.
 */
package com.norlavo.work.store;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
	  private static String prefsAppName="anccapp";
	  private SharedPreferences prefs;
	  private SharedPreferences.Editor editor;
	  public UserPrefs(Context context,String appName){
		  prefs=context.getSharedPreferences(appName, Context.MODE_PRIVATE);
		  editor = prefs.edit();
	  }
	  
	  public void setName(String name){
		  editor.putString("name", name);
	 	  editor.commit();
	  }
	  
	  public void setLoginType(String name){
		  editor.putString("logintype", name);
	 	  editor.commit();
	  }
	  
	  public void setLoginHead(String head){
		  editor.putString("loginhead", head);
	 	  editor.commit();
	  }
}
