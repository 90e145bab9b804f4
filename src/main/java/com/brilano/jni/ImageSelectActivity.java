/*
 * Lets native game code pick an image from the device and receive it as PNG bytes. openImage
 * starts an ACTION_GET_CONTENT picker under request code 31 and shows a blocking progress dialog.
 * The host's activity-result handling then passes results to checkActivityResult, which decodes
 * the chosen image on a worker thread, hands the bytes to native ImagePickerResult and dismisses
 * the dialog on the UI thread. All state is static, so setContext must run first, with an
 * Activity, since mContext is cast to one.
 */
package com.brilano.jni;

import android.app.Activity;
import android.app.NativeActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ImageSelectActivity extends NativeActivity
{
	private static Context mContext = null;
	private static ImageSelectActivity self = null;
	private static Cocos2dxActivity mActivity = null;
	
	/**
	 * Request code shared by openImage and checkActivityResult; results with any other code are
	 * left alone.
	 */
	private static final int IMAGE_PICKER_ACTIVITY = 31;
	
	public static void setContext(Context pContext, Cocos2dxActivity pActivity) {mContext = pContext; mActivity = pActivity;}
	
	public static ProgressDialog mProgressDialog = null;
	public static Intent resultData = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
	}
	
	/**
	 * Returns true only when requestCode is 31, telling the caller the result was claimed here;
	 * any other code returns false and does nothing.
	 */
	public static boolean checkActivityResult(int requestCode, int resultCode, Intent data) {
		boolean result = false;
		if(requestCode == IMAGE_PICKER_ACTIVITY)
		{
			// Any result but RESULT_OK only dismisses the progress dialog.
			if(resultCode == Activity.RESULT_OK)
			{
				resultData = data;
				
				// decode the picked image off the UI thread and hand it to native code as PNG
				Thread thread = new Thread(new Runnable(){
			        @Override
			        public void run() {
			        	// Placeholder sent to native code if getBitmap or compression throws; a
			        	// null bitmap instead yields an empty array from the unwritten stream.
			        	byte[] imageData = {0};
			        	
			        	Uri imageUri = resultData.getData();
			        	try {
			        		Bitmap bmp = MediaStore.Images.Media.getBitmap(((Activity)mContext).getContentResolver(), imageUri);
			        		ByteArrayOutputStream bos = new ByteArrayOutputStream();
			        		if (null != bmp && null != bos) {
			        			bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
			        		}
			        		imageData = bos.toByteArray();
			        	} catch (FileNotFoundException e) {
			        	} catch (IOException e) {
			        	} catch (java.lang.Exception e) {
			        	} catch (java.lang.OutOfMemoryError e) {
			        	}
			        	
			        	// Runs on the worker thread, before the dialog is dismissed.
			        	ImagePickerResult(imageData);
			        	
			        	mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (mProgressDialog != null) {
									try {
										mProgressDialog.dismiss();
										mProgressDialog = null;
									} catch (java.lang.Exception e) {
										mProgressDialog = null;
									}
								}
							}
			        	});
			        }
			    });
				thread.start();
			}
			else
			{
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressDialog != null) {
							try {
								mProgressDialog.dismiss();
								mProgressDialog = null;
							} catch (java.lang.Exception e) {
							}
							mProgressDialog = null;
						}
					}
	        	});
			}
			
			result = true;
		}

		return result;
	}
	
	public static native void ImagePickerResult(byte[] data);

	public static void openImage()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		((Activity)mContext).startActivityForResult(intent, IMAGE_PICKER_ACTIVITY);
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shadows the static field, so the dialog is built on Cocos2dxActivity's context
				// rather than the one given to setContext.
				Context mContext = Cocos2dxActivity.getContext();
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setTitle("In Progress");
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
    	});
	}
}
