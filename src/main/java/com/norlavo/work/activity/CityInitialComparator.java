/*
 * Orders City objects by the first character of getSortKey() alone. For example, keys "beijing"
 * and "changsha" compare "b" with "c" and give a negative result. Two cities sharing an initial
 * compare as equal. An empty sort key throws StringIndexOutOfBoundsException.
 */
package com.norlavo.work.activity;

import com.norlavo.work.model.City;

import java.util.Comparator;

class CityInitialComparator implements Comparator
{

    final CityChooseActivity activity;
    CityInitialComparator(CityChooseActivity activity)
    {
        this.activity = activity;
    }

    public int compareByInitial(City cityone, City citytwo)
    {
        String oneinit = cityone.getSortKey().substring(0, 1);
        String twoinit = citytwo.getSortKey().substring(0, 1);
        int flag = oneinit.compareTo(twoinit);
        if(flag == 0)
            return oneinit.compareTo(twoinit);
        else
            return flag;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByInitial((City)o1, (City)o2);
    }
}
