/*
 * Click handler for shared persons that only shows a toast saying that data cannot be entered for
 * a shared role; it opens no screen.
 */
package com.norlavo.work.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * “共享健康”提示
 * 
 */
class ShareNoDataClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	ShareNoDataClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{

		Toast.makeText(owner.getActivity(), "共享角色没法录入数据", 2)
				.show();
	}

}
