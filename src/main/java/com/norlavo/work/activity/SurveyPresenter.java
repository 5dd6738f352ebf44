/*
 * Holder that pairs a survey activity with a context, both set once in the constructor.
 */
package com.norlavo.work.activity;

import android.content.Context;

public class SurveyPresenter {
	
	private Context context;
	final QuestionSurveyActivity activity;
	
	public SurveyPresenter(QuestionSurveyActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
}
