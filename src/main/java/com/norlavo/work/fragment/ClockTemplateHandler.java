/*
 * Drives paging for a clock-template list. What 0 queues a query for the fragment's classify, with
 * loadStatus sent as rownum and replies going to loadHandler. What 1 resets to the first page and
 * what 2 advances one page; both then post what 0 to refreshHandler so a fetch follows.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;

/**
 * 调用打卡模板
 */
class ClockTemplateHandler extends Handler {
    final ClockTemplateListFragment fragment;

    ClockTemplateHandler(ClockTemplateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                NetworkChecker networkChecker = new NetworkChecker(fragment.getActivity());
                if (networkChecker.isConnected()) {
                    String paramsUrl = new StringBuilder(String.valueOf(ApiUrls.QUERY_URL)).append("queryid=query_clock_templet&classify=")
                            .append(fragment.classify).append("&rownum=").append(fragment.loadStatus).toString();
                    ActionRequest request = new ActionRequest(fragment.loadHandler, paramsUrl, null);
                    RequestQueue.add(request);
                }
                break;
            case 1:
                // Resetting to 0 and clearing dataList before the refresh keeps old rows from
                // mixing with the first page.
                fragment.loadStatus = 0;
                fragment.dataList.clear();
                fragment.refreshHandler.obtainMessage(0).sendToTarget();
                break;
            case 2: // load-more

                // A negative loadStatus means no further pages: the method returns without posting
                // and skips super.handleMessage. Otherwise, for example, 2 becomes 3 and the next
                // query carries rownum=3.
                if (fragment.loadStatus > -1) {
                    fragment.loadStatus++;
                    fragment.refreshHandler.obtainMessage(0).sendToTarget();
                    break;
                }
                return;
        }
        super.handleMessage(msg);
    }
}
