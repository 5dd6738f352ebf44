/*
 * Shows a user's total check-in days and lets them check in. On creation it builds the dialogs and
 * the network checker and wires the back, check-in and help listeners. When online and logged in
 * with a token, it queues a total-days request whose reply goes to daysHandler. The check-in
 * request replies to checkInHandler. The help area opens a dialog built from two rule texts in
 * ApiUrls.
 */
package com.norlavo.work.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;

@SuppressWarnings("rawtypes")
@TargetApi(16)
public class CheckInActivity extends Activity {

	/**
	 * Receives the reply to checkIn's request; daysHandler, below, receives the total-days reply.
	 */
	Handler checkInHandler = new CheckInMessageHandler(this);

	private RelativeLayout helpLayout;
	private TextView backView;
	Button checkInButton;
	TextView daysText;

	private DateUtil requestState = new DateUtil();
	private String userToken;
	NetworkChecker networkChecker;
	private Context activityContext;
	private AlertDialog.Builder dialogBuilder = null;

	int totalDays = 0;
	ProgressDialog loadingDialog;

	private UserPrefs checkInStore = null;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	Handler daysHandler = new CheckInQueryHandler(this);

	final void showToast(String paramString) {
		Toast.makeText(this, paramString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Offline, this only shows a toast. Online, the loading dialog is shown before the login
	 * check. It is dismissed again when there is no login or no token. After a request is queued,
	 * the dialog stays up for daysHandler.
	 */
	private void loadDays() {
		if (networkChecker.isConnected()) {
			loadingDialog.setMessage("加载中，请稍后...");
			loadingDialog.show();
			if (AppApplication.getInstance().isLoggedIn()) {
				userToken = UserSession.getInstance().getToken();
				if (userToken != null) {
					RequestQueue.add(new ActionRequest(daysHandler,
							"hslogin/GetTotalDays.action?", null));
					return;
				}
			}
			loadingDialog.dismiss();
			return;
		} else {
			showToast("亲，您还没有联网!");
			return;
		}
	}

	@SuppressWarnings("deprecation")
	private void findViews() {
		backView = ((TextView) findViewById(R.id.titleBarBack));
		checkInButton = ((Button) findViewById(R.id.btnCheckIn));
		helpLayout = ((RelativeLayout) findViewById(R.id.rl_checkin_mean));
		daysText = ((TextView) findViewById(R.id.tv_checkIn_days));
		backView.setOnClickListener(new CheckInFinishListener(this));
		checkInButton.setOnClickListener(new CheckInSignListener(this));
		helpLayout.setOnClickListener(new CheckInHelpListener(this));
	}

	/**
	 * The single Builder is re-titled and refilled on each call, and each show creates a new
	 * dialog from it.
	 */
	final void showHelpDialog() {
		dialogBuilder.setTitle("签到说明")
				.setMessage(buildHelpMessage());
		dialogBuilder.show();
	}

	private String buildHelpMessage() {
		return ApiUrls.CHECK_IN_RULE_1 + "\n" + ApiUrls.CHECK_IN_RULE_2;
	}

	/**
	 * Does nothing when logged out or when the session has no token. Unlike loadDays, it neither
	 * checks the network nor shows the loading dialog.
	 */
	@SuppressWarnings("unchecked")
	public void checkIn() {
		if (AppApplication.getInstance().isLoggedIn()) {
			userToken = UserSession.getInstance().getToken();
			if (userToken != null)
				RequestQueue.add(new ActionRequest(checkInHandler,
						"hslogin/checkIn.action?", null));
		}
	}

	/**
	 * loadingDialog, networkChecker and dialogBuilder must exist before loadDays and the listeners
	 * use them.
	 */
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_checkin);
		loadingDialog = new ProgressDialog(this);
		checkInStore = new UserPrefs(this, ApiUrls.PREFS_CHECK_IN);
		networkChecker = new NetworkChecker(getApplicationContext());
		dialogBuilder = new AlertDialog.Builder(this);
		activityContext = this;
		findViews();
		// loadDays runs last, after findViews has attached the listeners.
		loadDays();
	}
}
