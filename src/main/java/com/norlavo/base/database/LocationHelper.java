/*
 * Gets a place name for the device's location. It first tries each enabled provider's last known
 * fix; only when none has one does it register a single listener with every enabled provider and
 * take the first fix that arrives. That fix is reverse-geocoded on a background thread and the
 * locality, or else the first address line, is posted with the postal code to the main looper. A
 * missing location permission is only logged and ends the request with no callback.
 */
package com.norlavo.base.database;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.norlavo.base.util.LocationCallback;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the device is, once per request, with the platform's LocationManager (last known fix,
 * else the next one) and names the place with its Geocoder. The callback runs on the main thread.
 */
public class LocationHelper {

	private final Context context;
	private final LocationManager manager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Non-null only while a request waits for a fresh fix; onLocationChanged compares itself with
	 * it, so updates from a listener that was replaced or stopped are ignored.
	 */
	private LocationListener listener;

	public LocationHelper(Context context) {
		this.context = context;
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocation(final LocationCallback callback) {
		// Removes any listener still waiting from an earlier request, so that request can no
		// longer answer.
		stop();
		try {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					describe(last, callback);
					return;
				}
			}
			listener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					// Several providers may report the same fix: the first one answers.
					if (listener != this) {
						return;
					}
					stop();
					describe(location, callback);
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onProviderDisabled(String provider) {
				}
			};
			for (String provider : manager.getProviders(true)) {
				// Zero minimum time and distance ask for the first update as soon as possible;
				// delivery on the main looper keeps onLocationChanged and stop on one thread.
				manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (listener != null) {
			manager.removeUpdates(listener);
			listener = null;
		}
	}

	/** Looks the place up off the main thread; an unknown place is not reported. */
	private void describe(final Location location, final LocationCallback callback) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Asks for one result only; Locale.CHINA sets the language of the returned
					// names.
					List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(
							location.getLatitude(), location.getLongitude(), 1);
					if (found == null || found.isEmpty()) {
						return;
					}
					final Address address = found.get(0);
					final String addr = address.getLocality() != null ? address.getLocality()
							: address.getAddressLine(0);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onLocationReceived(addr, address.getPostalCode());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
