// Stand-in for the WeChat SDK's sign-in request and response (SendAuth.Req, SendAuth.Resp).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		/**
		 * The SDK's SendAuth.Req has a no-argument constructor; this stub has only this
		 * two-argument one.
		 */
		public Req(String scope, String state) {
			this.scope = scope;
			this.state = state;
		}

		@Override
		public int getType() {
			return 1;
		}

		@Override
		public void toBundle(Bundle b) {
			super.toBundle(b);
			b.putString("_wxapi_sendauth_req_scope", scope);
			b.putString("_wxapi_sendauth_req_state", state);
		}
	}

	public static class Resp extends BaseResp {
		/** The code to trade for an access token at the sns web API. */
		public String code;
		public String state;

		@Override
		public int getType() {
			return 1;
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			code = bundle.getString("_wxapi_sendauth_resp_token");
			state = bundle.getString("_wxapi_sendauth_resp_state");
		}
	}
}
