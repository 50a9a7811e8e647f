/*
 * Runnable that, when run on the UI thread, shows a rating dialog titled with the app_name string
 * resource and carrying the message given to the constructor. "Rate now" reports the tap through
 * Ideal and opens this app's store page; "Rate later" only closes the dialog.
 */
package com.DorneTia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ideal.Ideal;
import com.idealDim.Anger_BC.Anger_BC;
import com.idealDim.Anger_BC.R;

class evaluate implements Runnable{
	/**
	 * Set after the first show, so running the same instance again does nothing; DorneTia.evaluate
	 * makes a new instance on each call, so this guards only reruns of one object.
	 */
	boolean mIsRun = false;
	public String str;
	Anger_BC mContext;

	evaluate(String s,Anger_BC context){
		str  = s;
		mContext = context;
	}
	
	public  void run(){
		if(mIsRun == false)
		{
			 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			 
		     alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.app_name));
		     alertDialogBuilder
		     		.setMessage(str)
		            .setPositiveButton("Rate now", new DialogInterface.OnClickListener() 
		            {
		                    public void onClick(DialogInterface dialog, int id) 
		                    {  
		                       	Ideal.wrap_AmazonBuy("evaluate", 1, 1);
		                       	
		            			// The market URI is built from this app's own package name, so the
		            			// store opens this app's listing.
		            			Uri mUri = Uri.parse("market://details?id=" + mContext.getPackageName());
		                		Intent rateIntent = new Intent(Intent.ACTION_VIEW,mUri);
		                        mContext.startActivity(rateIntent); 
		                		
		                		dialog.cancel();
		                    }
		            })
		            .setNegativeButton("Rate later",new DialogInterface.OnClickListener() 
		            {
		                    public void onClick(DialogInterface dialog,int id) 
		                    {
		                            dialog.cancel();
		                    }
		            });
		    
		     AlertDialog alertDialog = alertDialogBuilder.create();
		     
		     alertDialog.show();
		     mIsRun = true;
		}
	 }
}
