// Small working replacement for the afinal HTTP library's reply callback.
package net.tsz.afinal.http;

/** Told of a request's progress and result, always on the main thread. */
public class AjaxCallBack {

	/** Bytes of the reply read so far out of count (-1 when unknown). */
	public void onLoading(long count, long current) {
	}

	/** The reply body as a String. */
	public void onSuccess(Object t) {
	}

	/** errorNo is the HTTP status, or 0 when the server could not be reached. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
