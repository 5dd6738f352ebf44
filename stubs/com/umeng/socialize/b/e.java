// Stand-in for the Umeng share SDK's service factory (decompiled name b.e, UMServiceFactory).
package com.umeng.socialize.b;

import java.util.HashMap;
import java.util.Map;

public class e {
	private static final Map<String, f> services = new HashMap<String, f>();

	/** getUMSocialService: one service per descriptor. */
	public static synchronized f a(String descriptor) {
		f service = services.get(descriptor);
		if (service == null) {
			service = new f(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}
}
