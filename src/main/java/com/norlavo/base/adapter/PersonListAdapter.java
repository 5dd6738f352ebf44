/*
 * Binds PersonInfo items to family rows: a local image resource first, then a server photo loaded
 * over it when the person has one, plus the name and age text.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.util.List;

/** Rows of the family list: head image, name and age of each person. */
public class PersonListAdapter extends BaseAdapter {
	private final Context context;
	private final List persons;

	public PersonListAdapter(Context context, List persons) {
		this.context = context;
		this.persons = persons;
	}

	@Override
	public int getCount() {
		return persons == null ? 0 : persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_person, parent, false);
		}
		PersonInfo person = (PersonInfo) persons.get(position);
		ImageView head = (ImageView) convertView.findViewById(R.id.iv_person_head);
		// Set on every bind, so a reused row never shows the previous person's picture; 0 means no
		// local image and falls back to person_head.
		head.setImageResource(person.getImgSrc() != 0 ? person.getImgSrc() : R.drawable.person_head);
		if (person.getHeadImage() != null && !"".equals(person.getHeadImage())) {
			// The photo name is appended to PHOTO_URL, which ends in fileName=, so the file
			// servlet serves it from its person path.
			ImageLoader.getInstance().displayImage(ApiUrls.PHOTO_URL + person.getHeadImage(), head);
		}
		((TextView) convertView.findViewById(R.id.tv_person_name)).setText(person.getName());
		((TextView) convertView.findViewById(R.id.tv_person_age)).setText(person.getBirth() == null ? "" : person.ageText());
		return convertView;
	}
}
