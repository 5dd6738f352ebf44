/*
 * Handler given to FavoriteService.reportClick, keeping the TribeItemClickListener whose tap made
 * the report.
 */
package com.norlavo.work.fragment;

import android.os.Handler;

class ClickReportHandler extends Handler {
	final TribeItemClickListener listener;

   ClickReportHandler(TribeItemClickListener listener) {
   
	   this.listener=listener;
   }
}
