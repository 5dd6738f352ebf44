/*
 * Lists the ways to earn gold. Tapping a row fills a freshly inflated dialog layout with that
 * row's tip from ApiUrls, wires its OK button to the row's own action listener and its cancel icon
 * to GetGoldDismissListener, and shows it through DialogUtils. Two text links open the gold detail
 * screen and the one-key share screen. onCreate builds a ShareHelper, an inflater and a single
 * AlertDialog that every tap reuses. It reads the session token only when the user is logged in.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.store.DialogUtils;
import com.norlavo.work.store.ShareHelper;
import com.yp.hens.activity.R;

public class GetGoldActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout signGoldLayout;
	private RelativeLayout inviteGoldLayout;
	private RelativeLayout surveyGoldLayout;
	private RelativeLayout adviceGoldLayout;
	private RelativeLayout newUserGoldLayout;
	private RelativeLayout holidayGoldLayout;
	private LayoutInflater inflater;
	/**
	 * The builder creates the dialog once in onCreate. The same AlertDialog is shown again for
	 * each row with new content.
	 */
	private AlertDialog.Builder dialogBuilder=null;
	AlertDialog dialog;
	/**
	 * These are overwritten on every row tap, so they always refer to the most recently inflated
	 * dialog layout.
	 */
	private View dialogView;
	private TextView messageView;
	private Button okButton;
	private ImageButton cancelButton;
	private Context context;
	ShareHelper shareHelper;
	/**
	 * Stays null when the user was not logged in during onCreate.
	 */
	String token;
	
	private void initViews(){
		signGoldLayout=(RelativeLayout) findViewById(R.id.lay_signgold);
		inviteGoldLayout=(RelativeLayout) findViewById(R.id.lay_invitegold);
		surveyGoldLayout=(RelativeLayout) findViewById(R.id.lay_surveygold);
		adviceGoldLayout=(RelativeLayout) findViewById(R.id.lay_advicegold);
		newUserGoldLayout=(RelativeLayout) findViewById(R.id.lay_newusergold);
		holidayGoldLayout=(RelativeLayout) findViewById(R.id.lay_holidaygold);
		//点击事件
		signGoldLayout.setOnClickListener(this);
		inviteGoldLayout.setOnClickListener(this);
		surveyGoldLayout.setOnClickListener(this);
		adviceGoldLayout.setOnClickListener(this);
		newUserGoldLayout.setOnClickListener(this);
		holidayGoldLayout.setOnClickListener(this);
		// These two links are found and wired without keeping fields, and they are handled in the
		// same onClick switch.
		findViewById(R.id.tv_getgold_detail).setOnClickListener(this);
		findViewById(R.id.tv_onekey_share).setOnClickListener(this);
	}

	/**
	 * Each listener is created once, at construction, with this activity, and is reused by every
	 * dialog of its kind.
	 */
	private View.OnClickListener cancelListener=new GetGoldDismissListener(this);
	private View.OnClickListener newUserListener=new HealthInputClickListener(this);
	private View.OnClickListener signListener=new CheckInClickListener(this);
	private View.OnClickListener inviteListener=new GoldInviteClickListener(this);
	private View.OnClickListener surveyListener=new SurveyClickListener(this);
	private View.OnClickListener adviceListener=new AdviceClickListener(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_signgold: {

			// A new layout is inflated each time, with no parent, so earlier dialog views are
			// never reused.
			dialogView = inflater.inflate(R.layout.dialog_get_gold, null);
			messageView=(TextView) dialogView.findViewById(R.id.tvMessage);
			
			okButton= (Button) dialogView.findViewById(R.id.btnOK);
			cancelButton= (ImageButton) dialogView.findViewById(R.id.imgCancel);
			messageView.setText(ApiUrls.SIGN_GOLD_TIP);

		    okButton.setOnClickListener(signListener);
		    cancelButton.setOnClickListener(cancelListener);

		    DialogUtils.showDialog(context, dialog, dialogView);
			
		}
			break;
		case R.id.lay_invitegold: {
			dialogView = inflater.inflate(R.layout.dialog_get_gold, null);
			messageView=(TextView) dialogView.findViewById(R.id.tvMessage);
			
			okButton= (Button) dialogView.findViewById(R.id.btnOK);
			cancelButton= (ImageButton) dialogView.findViewById(R.id.imgCancel);
			messageView.setText(ApiUrls.INVITE_GOLD_TIP);
		    cancelButton.setOnClickListener(cancelListener);
		    okButton.setOnClickListener(inviteListener);
		    DialogUtils.showDialog(context, dialog, dialogView);

		}
			break;
			
		case R.id.lay_surveygold: {
			dialogView = inflater.inflate(R.layout.dialog_get_gold, null);
			messageView=(TextView) dialogView.findViewById(R.id.tvMessage);
			
			okButton= (Button) dialogView.findViewById(R.id.btnOK);
			cancelButton= (ImageButton) dialogView.findViewById(R.id.imgCancel);
			messageView.setText(ApiUrls.SURVEY_GOLD_TIP);
		    cancelButton.setOnClickListener(cancelListener);
		    okButton.setOnClickListener(surveyListener);
		    DialogUtils.showDialog(context, dialog, dialogView);

		}
			break;
		case R.id.lay_advicegold: {
			dialogView = inflater.inflate(R.layout.dialog_get_gold, null);
			messageView=(TextView) dialogView.findViewById(R.id.tvMessage);
			
			okButton= (Button) dialogView.findViewById(R.id.btnOK);
			cancelButton= (ImageButton) dialogView.findViewById(R.id.imgCancel);
			messageView.setText(ApiUrls.ADVICE_GOLD_TIP);
		    cancelButton.setOnClickListener(cancelListener);
		    okButton.setOnClickListener(adviceListener);
		    DialogUtils.showDialog(context, dialog, dialogView);

		}
			break;

		case R.id.lay_newusergold: {
			dialogView = inflater.inflate(R.layout.dialog_get_gold, null);
			messageView=(TextView) dialogView.findViewById(R.id.tvMessage);
			
			okButton= (Button) dialogView.findViewById(R.id.btnOK);
			cancelButton= (ImageButton) dialogView.findViewById(R.id.imgCancel);
			messageView.setText(ApiUrls.NEW_USER_GOLD_TIP);
		    cancelButton.setOnClickListener(cancelListener);
		    okButton.setOnClickListener(newUserListener);
		    DialogUtils.showDialog(context, dialog, dialogView);
		}
			break;
		case R.id.lay_holidaygold: {
			dialogView = inflater.inflate(R.layout.dialog_get_gold, null);
			messageView=(TextView) dialogView.findViewById(R.id.tvMessage);
			
			okButton= (Button) dialogView.findViewById(R.id.btnOK);
			cancelButton= (ImageButton) dialogView.findViewById(R.id.imgCancel);
			messageView.setText(ApiUrls.HOLIDAY_GOLD_TIP);

		    cancelButton.setOnClickListener(cancelListener);
		    // The holiday tip has no action attached. Its OK button is hidden and only cancel is
		    // wired.
		    okButton.setVisibility(View.GONE);
		    DialogUtils.showDialog(context, dialog, dialogView);
		}
			break;
		case R.id.tv_getgold_detail:
			startActivity(new Intent(this, GetGoldDetailActivity.class));
			break;
		case R.id.tv_onekey_share:
			startActivity(new Intent(this, OnkeyShareActivity.class));
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
	

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_gold);
		context=this;
		
		shareHelper=new ShareHelper(context);
		dialogBuilder=new AlertDialog.Builder(this);
		inflater = LayoutInflater.from(this);
		dialog=dialogBuilder.create();
		initViews();

		
		// The token is read only here, so logging in after this screen opens is not picked up.
		if (AppApplication.getInstance().isLoggedIn()) 
			token=UserSession.getInstance().getToken();
	
	}
}
