/*
 * Stand-in for the native engine's Java bridge: the engine is a host program and is not rebuilt here.
 * It keeps the objects handed to the engine under their names, and logs what the engine receives.
 */
package com.ideal;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Ideal {
	private static final Map<String, Object> mJniObjects = new HashMap<String, Object>();

	public static void wrap_AddJniObject(String name, Object object)
	{
		mJniObjects.put(name, object);
		Log.i("ideal", "engine: AddJniObject " + name);
	}

	/** The object the engine calls under this name. */
	public static Object GetJniObject(String name)
	{
		return mJniObjects.get(name);
	}

	public static void wrap_AmazonBuy(String name, int count, int type)
	{
		Log.i("ideal", "engine: AmazonBuy " + name + " " + count + " " + type);
	}

	public static void wrap_onCameraPreview()
	{
		Log.i("ideal", "engine: onCameraPreview");
	}
}
