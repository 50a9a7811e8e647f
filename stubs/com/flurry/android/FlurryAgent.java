/*
 * Replacement for the Flurry analytics SDK, which no registry here serves: it logs each event, and
 * keeps a timed event open until endTimedEvent closes it.
 */
package com.flurry.android;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
	private static final Map<String, Long> mOpenEvents = new HashMap<String, Long>();

	public static void logEvent(String eventId, boolean timed)
	{
		if (timed) {
			mOpenEvents.put(eventId, SystemClock.elapsedRealtime());
		}
		Log.i("flurry", "event " + eventId + (timed ? " opened" : ""));
	}

	public static void endTimedEvent(String eventId)
	{
		Long start = mOpenEvents.remove(eventId);
		if (start == null) {
			Log.w("flurry", "no open timed event " + eventId);
		} else {
			Log.i("flurry", "event " + eventId + " ended after " + (SystemClock.elapsedRealtime() - start) + " ms");
		}
	}
}
