/*
 * On creation, stores the device language code, such as "zh", in a static field, initialises
 * DorneTia with this activity, then initialises a new CDeviceCamera, which Ideal then holds by
 * name.
 */
package com.idealDim.Anger_BC;

import android.app.Activity;
import android.os.Bundle;

import com.DorneTia.DorneTia;
import com.MelneLin.CDeviceCamera;

import java.util.Locale;

/**
 * The game's activity: sets the language that DorneTia's texts follow, gives DorneTia its context and
 * hands the camera to the native engine.
 */
public class Anger_BC extends Activity {
	public static String m_Language;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_Language = Locale.getDefault().getLanguage();
		DorneTia.Init(this);
		new CDeviceCamera().Init();
	}
}
