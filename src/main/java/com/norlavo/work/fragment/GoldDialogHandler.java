/*
 * Receives the reply to the equipment-id query that PersonalFragment.checkEquipmentId queues and
 * turns it into UI on that fragment. For what 200 it reads the string under "JSON", parses it as
 * an array and branches on its length. Codes 404 and 100 only show a toast. It shares state with
 * the fragment: it reads and clears goldDialogFlag and dismisses the progressDialog that queryGold
 * shows. A parse failure is only printed.
 */
package com.norlavo.work.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.store.DialogUtils;
import com.yp.hens.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the equipment id query: opens the invite dialog when nothing was
 * found, otherwise shows the gold prompt once.
 */
class GoldDialogHandler extends Handler {
	
	/**
	 * The owning fragment, whose package-private members (context, progressDialog, goldDialogFlag,
	 * showToast, showInviteDialog) this handler reads and writes directly.
	 */
	final PersonalFragment fragment;
	GoldDialogHandler(PersonalFragment fragment){
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		if (msg.what == 404) {
			fragment.showToast("\u627e\u4e0d\u5230\u670d\u52a1\u5668\u8bbf\u95ee\u5730\u5740\uff01");
		} else if (msg.what == 100) {
			fragment.showToast("\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff01");
		} else if (msg.what == 200) {
			JSONObject result = (JSONObject) msg.obj;
			if (result != null) {
				try {
					// The array arrives as text under "JSON" and is parsed a second time here; a
					// missing key or malformed text throws into the catch below, so neither branch
					// runs.
					String jsonStr = result.getString("JSON");
					JSONArray resultArray = new JSONArray(jsonStr);
					if (resultArray.length() == 0) {
						fragment.showInviteDialog();
						fragment.progressDialog.dismiss();
					} else if (resultArray.length() > 0) {
						LayoutInflater inflater = LayoutInflater
								.from(fragment.context);
						AlertDialog dialog = new AlertDialog.Builder(fragment.context)
								.create();
						View confirmView = inflater.inflate(
								R.layout.dialog_get_gold, null);
						TextView messageView = (TextView) confirmView
								.findViewById(R.id.tvMessage);
						Button btnOK = (Button) confirmView
								.findViewById(R.id.btnOK);
						ImageButton imgCancel = (ImageButton) confirmView
								.findViewById(R.id.imgCancel);
						messageView.setText(ApiUrls.GOLD_PROMPT);
						TextView titleView = (TextView) confirmView
								.findViewById(R.id.customviewtvTitle);
						titleView.setText("\u63d0\u793a");
						btnOK.setText("\u4e0d\u518d\u63d0\u793a");
						btnOK.setOnClickListener(new UnequipConfirmListener(this
								, dialog));
						imgCancel.setVisibility(View.GONE);
						// The dialog is built on every non-empty reply but shown only while
						// goldDialogFlag is true, and that flag is then cleared; the progress
						// dialog is dismissed in both cases.
						if(fragment.goldDialogFlag){
							DialogUtils.showDialog(fragment.context,
									dialog, confirmView);
							fragment.goldDialogFlag = false;
						}
						fragment.progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}

}
