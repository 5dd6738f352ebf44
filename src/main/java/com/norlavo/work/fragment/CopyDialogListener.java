/*
 * Handles the choice made in the dialog that InfoLongClickListener shows: index 0 copies the text
 * view's current text to the clipboard and shows a confirmation toast, and index 1 closes the
 * dialog.
 */
package com.norlavo.work.fragment;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

class CopyDialogListener implements DialogInterface.OnClickListener {
	final InfoLongClickListener owner;

	private final TextView textView;

	CopyDialogListener(InfoLongClickListener infoListener, TextView textview) {
		owner = infoListener;
		textView = textview;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		// The indices follow the order of the names array in InfoLongClickListener, and any other
		// index does nothing.
		switch (i) {
		case 0:
			textView.getText().toString();
			// owner.owner is the fragment, and its activity is the context for both the clipboard
			// and the toast.
			PersonViewFragment.copyToClipboard(
					textView.getText().toString(),
					owner.owner.getActivity());
			Toast.makeText(owner.owner.getActivity(), "复制成功！",
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			dialog.dismiss();
			break;
		}
	}
}
