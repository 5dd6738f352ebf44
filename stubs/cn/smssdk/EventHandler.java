// Stand-in for the SMSSDK event callback: told when a code was sent or checked.
package cn.smssdk;

public class EventHandler {
	/**
	 * @param event SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
	 * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
	 * @param data on a completed check a HashMap with "country" and "phone"; on an error the Throwable
	 */
	public void afterEvent(int event, int result, Object data) {
	}
}
