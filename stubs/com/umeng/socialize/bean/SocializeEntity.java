// Stand-in for the Umeng share SDK's share entity (SocializeEntity).
package com.umeng.socialize.bean;

public class SocializeEntity {
	/** The service's descriptor, e.g. "com.umeng.z". */
	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
