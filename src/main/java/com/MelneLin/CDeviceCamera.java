/*
 * Camera preview wrapper driven from native code. Init registers the object with Ideal under
 * "CDeviceCamera" so the native side can call its methods. The expected order is: OpenCamera,
 * which creates the camera and the reusable result arrays; then the format and size queries; then
 * SetPreviewSize and SetPreviewFormat; then StartView; and finally EndView and CloseCamera. Each
 * query and view method uses mCamera and the result arrays, so they need a successful OpenCamera
 * first. Frames land in one reused buffer, which the native side reads through GetCallBackBuffer
 * after each onPreviewFrame notification.
 */
package com.MelneLin;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Log;

import com.ideal.Ideal;

import java.util.List;

public class CDeviceCamera  extends Activity implements Camera.PreviewCallback {
	// 当平台的摄像头回调yuv数据时，传给SDK进行处理
	
	private Camera mCamera;
	
	private int mSizeX;
	private int mSizeY;
	/**
	 * A value of 2 selects RGB_565 in StartView; any other value keeps NV21.
	 */
	private int mFormatIndex;
	/**
	 * Allocated in StartView from the preview size and format, and handed back to the camera after
	 * every frame.
	 */
	private byte[] mCallbackBuffer;
	
	/**
	 * One-element result of IsDeviceCameraSupportFormat, 1 when RGB_565 is listed and 0 otherwise;
	 * the same array is returned on every call.
	 */
	private byte[] mSupportFormat;
	/**
	 * Result of GetDeviceCameraClosestSupportSize as {width, height, index in the supported list},
	 * reused across calls.
	 */
	private int mSupportSize[];
	
	public void Init(){
		Ideal.wrap_AddJniObject("CDeviceCamera", this);
	}
	public void UnInit()
	{
		
	}	
	byte [] GetCallBackBuffer()
	{
		return mCallbackBuffer;
	}
	
	void SetPreviewSize(int sizex, int sizey)
	{
		mSizeX = sizex;
		mSizeY = sizey;
	}
	
	void SetPreviewFormat(int formatindex)
	{
		mFormatIndex = formatindex;
	}
	
	/**
	 * Only format 2 is checked; the flag is reset to 0 before the scan so an earlier positive
	 * result cannot carry over.
	 */
	byte [] IsDeviceCameraSupportFormat(int format)
	{	
		if( 2 == format)
		{
			Camera.Parameters parameters = mCamera.getParameters();
			List<Integer> supportedPreviewFormat = parameters.getSupportedPreviewFormats();
			int supportPreviewFormatCount = supportedPreviewFormat.size();
			Log.e("ideal", "Camera supportedPrevieFormat count" + supportPreviewFormatCount);
			mSupportFormat[0] = 0;
         	for( int i = 0; i <supportPreviewFormatCount; i++)
         	{
         		Integer temp = supportedPreviewFormat.get(i);
         		if( PixelFormat.RGB_565 ==temp)
         		{
         			mSupportFormat[0] = 1;
         		}
         		Log.e("ideal","format: " + temp);
         	}
		}
		else
		{
			Log.e("ideal", "Java IsDeviceCameraSupportFormat bad type not PIXEL_FMT_RGB565");
			mSupportFormat[0] = 0;
		}
		return mSupportFormat;
	}
	
	/**
	 * Chooses by width only, ignoring height, and the strict comparison lets ties keep the earlier
	 * entry. For target 600 and widths 640, 320, 800, the diffs are 40, 280 and 200, so index 0
	 * (640x?) is kept. The list must be non-empty.
	 */
	int [] GetDeviceCameraClosestSupportSize(int f_targetx, int f_targety)
	{
		Camera.Parameters parameters = mCamera.getParameters();
		List<Camera.Size> supportPreviewSizes = parameters.getSupportedPreviewSizes();
    	int supportPreviewSizeCount = supportPreviewSizes.size();
		Log.e("ideal", "Camera GetDeviceCameraClosestSupportSize count" + supportPreviewSizeCount);

		Camera.Size temp = supportPreviewSizes.get(0);
		mSupportSize[0] = temp.width;
		mSupportSize[1] = temp.height;
		mSupportSize[2] = 0;
		
		int miniDiff = Math.abs(f_targetx - temp.width);
		
		Log.e("ideal", "Camera GetDeviceCameraClosestSupportSize 0 :"+ temp.width + ":" + temp.height);

		for( int i = 1; i < supportPreviewSizeCount; i++)
		{
			temp = supportPreviewSizes.get(i);
			int diff = Math.abs(f_targetx - temp.width);
			if( diff < miniDiff)
			{
				miniDiff = diff;
				mSupportSize[0] = temp.width;
				mSupportSize[1] = temp.height;
				mSupportSize[2] = i;
			}					
			Log.e("ideal", "Camera GetDeviceCameraClosestSupportSize" + i + ":" + temp.width + ":" + temp.height);
		}
		
		return mSupportSize;
	}

	public void OpenCamera(int cameraid)
	{
		Log.e("ideal", "Camera setparameter 1");
        mCamera = Camera.open();
		Log.e("ideal", "Camera setparameter 11111");
        if( null == mCamera)
        {
        	Log.e("ideal", "OpenCamera faild");
        	return;
        }
        Log.e("ideal", "Camera setparameter 2");
        mSupportFormat = new byte[1];
        mSupportSize = new int[3];
		Log.e("ideal", "Camera setparameter succes");
	}
	
	public void CloseCamera(int cameraid)
	{
		mCamera.release();
		Log.e("ideal", "Camera CloseCamera succes");
	}
	
	public void StartView()
	{
		Log.e("ideal", "Camera StartView 1");	
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.setPreviewSize(mSizeX, mSizeY);
		
		int previewformat = ImageFormat.NV21;
		if( 2 == mFormatIndex)
		{
			Log.e("ideal", "Java SetPreviewFormat RGB565");
			previewformat = PixelFormat.RGB_565;
		}
		
		parameters.setPreviewFormat(previewformat);
		parameters.setPreviewFrameRate(1);
		int bitsPerPixel = ImageFormat.getBitsPerPixel(previewformat);
		// Buffer length is width*height*bits/8: NV21 uses 12 bits, so 640x480 needs 460800 bytes,
		// while RGB_565 uses 16 bits and needs 614400.
		mCallbackBuffer = new byte[mSizeX * mSizeY * bitsPerPixel/8];
		Log.e("ideal", "Camera getBitsPerPixel " + bitsPerPixel);
		
		mCamera.setParameters(parameters);
		Log.e("ideal", "Camera getBitsPerPixel1 " + bitsPerPixel);
		Log.e("ideal", "Camera getBitsPerPixel 2 ");
		mCamera.startPreview();
		// In with-buffer mode frames are delivered only into queued buffers, so adding
		// mCallbackBuffer next is what lets the first frame arrive.
		mCamera.setPreviewCallbackWithBuffer(this);
		mCamera.addCallbackBuffer(mCallbackBuffer);
		Log.e("ideal", "Camera StartView succes");
	}
	
	public void EndView()
	{
		mCamera.stopPreview();
		Log.e("ideal", "Camera EndView succes");
	}
	
	public void Capture()
	{
		
	}
	
	public void IsCameraValid(int cameraid)
	{
		
	}
	
    @Override
	public void onPreviewFrame(byte[] data, Camera camera) {
    	// Only notifies native code; the frame bytes are not passed along, because they already
    	// sit in mCallbackBuffer, the array queued for the camera.
    	Ideal.wrap_onCameraPreview();
    	// Re-queues the same buffer; without this the camera has no free buffer and stops
    	// delivering frames.
    	camera.addCallbackBuffer(mCallbackBuffer);
    }
}
