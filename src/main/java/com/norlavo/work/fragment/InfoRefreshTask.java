/*
 * Runnable posted on the fragment's Handler; each run calls refreshInformation, which decides
 * whether to post it again.
 */
package com.norlavo.work.fragment;

class InfoRefreshTask implements Runnable {
	final PersonViewFragment owner;

	InfoRefreshTask(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void run() {
		owner.refreshInformation();
	}
}
