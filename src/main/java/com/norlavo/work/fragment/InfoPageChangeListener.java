/*
 * When the person pager settles on a page, loads that person's stored information from the local
 * DAO and keeps the first entry as the fragment's selectedInfo. If that entry has detail, it wires
 * the page's more link to browse it. It then records the person's id and sequence as the
 * fragment's personId and viewMode, which the click listeners read. Finally it attaches the shared
 * info adapter and the item click handler to the page's list.
 */
package com.norlavo.work.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlavo.work.model.Information;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.ArrayList;

public class InfoPageChangeListener implements ViewPager.OnPageChangeListener{

  final PersonViewFragment owner;

  public InfoPageChangeListener(PersonViewFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int index) {
      try
      {
        // The person id is passed as a string; a ParseException from the query is logged, and the
        // rest of the method still runs.
        ArrayList<Information> infolist = (ArrayList<Information>) owner.infoDao
            .queryByPersonId(owner.getActivity(), ((PersonInfo) owner.persons
                .get(index)).getPersonId()
                + "");

        if (infolist != null)
        {
          if (infolist.size() > 0)
          {
            owner.selectedInfo = infolist.get(0);
            if (owner.selectedInfo.getDetail()!= null) {
              ((LinearLayout) ((View) owner.itemViews.get(index))
                  .findViewById(R.id.infoMore))
                  .setOnClickListener(new InfoBrowseClickListener(this));
            }
          }
        }
      }
      catch (ParseException e1)
      {
        e1.printStackTrace();
      }

    // These updates run even when the query failed or returned no rows, so personId follows the
    // selected page.
    owner.personId = ((PersonInfo) owner.persons.get(index))
        .getPersonId()
        + "";
    owner.viewMode = ((PersonInfo) owner.persons.get(index))
        .getSequence();

    ListView listview = (ListView) ((View) owner.itemViews.get(index))
        .findViewById(R.id.list_information);
    listview.setAdapter(owner.infoAdapter);
    listview.setOnItemClickListener(new NewsItemClickListener(owner));
  }
}
