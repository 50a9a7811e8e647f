/*
 * Checks that creating the game activity under the zh qualifier sets m_Language to "zh", lets
 * DorneTia launch mail from that activity, and registers a CDeviceCamera in Ideal.
 */
package com.idealDim.Anger_BC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.DorneTia.DorneTia;
import com.MelneLin.CDeviceCamera;
import com.ideal.Ideal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class Anger_BCTest {
	/**
	 * The qualifier sets the locale that onCreate reads through Locale.getDefault().
	 */
	@Test
	@Config(qualifiers = "zh")
	public void startSetsTheGameGoing()
	{
		Anger_BC activity = Robolectric.buildActivity(Anger_BC.class).setup().get();

		assertEquals("zh", Anger_BC.m_Language);
		DorneTia.mail();
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(Ideal.GetJniObject("CDeviceCamera") instanceof CDeviceCamera);
	}
}
