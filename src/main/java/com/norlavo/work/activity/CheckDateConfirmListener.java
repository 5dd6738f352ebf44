/*
 * Confirm button of the check date wheel on BodyInputActivity. It parses the wheel value and
 * today's date with the activity's dateFormat and writes the chosen text into checkDateView only
 * when the date is not in the future.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norlavo.base.database.DateUtil;

import java.text.ParseException;
import java.util.Date;

class CheckDateConfirmListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	CheckDateConfirmListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Accepts the picked check date only if it is not after today. Both dates are parsed with
		// the same format, so today itself passes. A future date only shows a toast.
		try {
			Date date1 = activity.dateFormat.parse(activity.dateWheel.getValue());
			Date date2 = activity.dateFormat.parse(DateUtil.today());
			// Compares milliseconds since the epoch. A wheel date equal to today gives equal times
			// and is accepted, while one day later gives a larger time and shows the toast.
			if (date1.getTime() <= date2.getTime()) {
				if (activity.dateWheel.getValue() != null)
					activity.checkDateView.setText(activity.dateWheel.getValue());
				else
					activity.checkDateView.setText(activity.currentDate);
			} else {
				Toast.makeText(activity, "时间不能超过今天", Toast.LENGTH_LONG)
						.show();
			}
		} catch (ParseException e) {
			// An unparseable wheel value or today string ends here. checkDateView keeps its text
			// and no toast is shown.
			e.printStackTrace();
		}
	}
}
