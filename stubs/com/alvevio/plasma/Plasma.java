/*
 * Stand-in for the in-app billing service: every purchase answers unpaid, unless a test's own call
 * to setPaid makes it answer paid (status 0).
 */
package com.alvevio.plasma;

import android.app.Activity;
import android.util.Log;

public class Plasma {
	/** Any status but 0 (paid) and 100 is a failed purchase. */
	private static final int UNPAID = 1;
	private static boolean mPaid = false;

	private PlasmaListener mListener;

	public Plasma(String itemGroupId, Activity activity)
	{
	}

	/** For tests only. */
	public static void setPaid(boolean paid)
	{
		mPaid = paid;
	}

	public void setPlasmaListener(PlasmaListener listener)
	{
		mListener = listener;
	}

	public void requestPurchaseItem(int transactionId, String itemId)
	{
		Log.i("plasma", "purchase " + itemId + (mPaid ? " paid" : " unpaid"));
		mListener.onPurchaseItemFinished(transactionId, mPaid ? 0 : UNPAID, null);
	}
}
