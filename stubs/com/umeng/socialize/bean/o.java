// Stand-in for the Umeng share SDK's share entity (decompiled name bean.o, SocializeEntity).
package com.umeng.socialize.bean;

public class o {
	/** The service's descriptor, e.g. "com.umeng.z". */
	public final String descriptor;

	public o(String descriptor) {
		this.descriptor = descriptor;
	}
}
