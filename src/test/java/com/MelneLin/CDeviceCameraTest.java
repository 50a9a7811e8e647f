/*
 * Robolectric tests that drive CDeviceCamera through the object Ideal holds for the engine,
 * against Robolectric's shadow camera. open() creates the game activity, opens camera 0 and takes
 * the private mCamera by reflection, so set() can change the parameters that camera reports. The
 * tests cover preview and frame delivery, format support and the choice of closest size.
 */
package com.MelneLin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.ideal.Ideal;
import com.idealDim.Anger_BC.Anger_BC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CDeviceCameraTest {
	private CDeviceCamera mDevice;
	private Camera mCamera;

	/** Starts the game and opens the camera the way the engine does, through the registered object. */
	@Before
	public void open() throws Exception
	{
		// Must come first: the object is registered in Ideal only once onCreate has run.
		Robolectric.buildActivity(Anger_BC.class).setup();
		mDevice = (CDeviceCamera) Ideal.GetJniObject("CDeviceCamera");
		mDevice.OpenCamera(0);
		Field camera = CDeviceCamera.class.getDeclaredField("mCamera");
		camera.setAccessible(true);
		mCamera = (Camera) camera.get(mDevice);
	}

	private void set(String key, String value)
	{
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.set(key, value);
		mCamera.setParameters(parameters);
	}

	@Test
	public void previewFramesReachTheEngine()
	{
		mDevice.SetPreviewSize(320, 240);
		mDevice.SetPreviewFormat(0);
		mDevice.StartView();
		ShadowCamera camera = shadowOf(mCamera);
		assertTrue(camera.isPreviewing());
		assertEquals(320, mCamera.getParameters().getPreviewSize().width);
		byte[] buffer = mDevice.GetCallBackBuffer();
		// 12 bits per pixel: 320*240*12/8 = 115200 bytes.
		assertEquals(320 * 240 * 12 / 8, buffer.length);

		camera.invokePreviewCallback(buffer);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ideal");
		assertEquals("engine: onCameraPreview", logs.get(logs.size() - 1).msg);
		// Counts every buffer added so far; 2 means one was added again around the frame.
		assertEquals(2, camera.getAddedCallbackBuffers().size());

		mDevice.EndView();
		assertFalse(camera.isPreviewing());
		mDevice.CloseCamera(0);
		assertTrue(camera.isReleased());
	}

	@Test
	public void supportsRgb565OnlyWhenTheCameraListsIt()
	{
		set("preview-format-values", "yuv420sp,rgb565");
		assertEquals(1, mDevice.IsDeviceCameraSupportFormat(2)[0]);
		set("preview-format-values", "yuv420sp");
		assertEquals(0, mDevice.IsDeviceCameraSupportFormat(2)[0]);
	}

	@Test
	public void closestSizeComparesWidths()
	{
		set("preview-size-values", "320x240,640x480,800x600,1280x720");
		// Width 700 is 60 from 640 and 100 from 800, so 640x480 is expected, with 1 as the third
		// element.
		assertArrayEquals(new int[] {640, 480, 1}, mDevice.GetDeviceCameraClosestSupportSize(700, 500));
	}
}
