/*
 * Single-method callback that receives an address and a postcode.
 */
package com.norlavo.base.util;

/** Told the address of a location found by {@link com.norlavo.base.database.LocationHelper}. */
public interface LocationCallback {
	void onLocationReceived(String addr, String postcode);
}
