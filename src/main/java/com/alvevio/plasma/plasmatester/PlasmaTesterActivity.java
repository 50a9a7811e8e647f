/*
 * Starts one in-app purchase as soon as the activity is created and reports the outcome through
 * Plasma's listener callbacks. The item is chosen by the static index that setIndex sets
 * beforehand. onCreate builds the Plasma object, registers this activity as its listener and
 * requests one item. onPurchaseItemFinished then reads the same index again, passes the matching
 * name to Ideal and shows a dialog that closes the activity. The two list callbacks only show an
 * error dialog on a non-zero status, and showErrorDialog formats every such failure with its code.
 */
package com.alvevio.plasma.plasmatester;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.ideal.Ideal;
import com.idealDim.Anger_BC.R;
import com.alvevio.plasma.ItemInformation;
import com.alvevio.plasma.Plasma;
import com.alvevio.plasma.PlasmaListener;
import com.alvevio.plasma.PurchasedItemInformation;

import java.util.ArrayList;

public class PlasmaTesterActivity extends Activity implements PlasmaListener
{
	/**
	 * Shared by every instance and read both when the request is made and when it finishes, so it
	 * must be set through setIndex before the activity starts and left unchanged until the
	 * purchase callback arrives; values outside 0 to 5 send no request at all.
	 */
	static int mIndex = 0;
	
	public static void setIndex(int index) {
		mIndex = index;
	}
	
    private static final int __ITEM_LIST_REQUEST_COUNT = 6;
    
    private static final String __ITEM_GROUP_ID = "YOUR_ITEM_GROUP_ID";

    /**
     * Post-incremented per request, so the first request carries 0; none of the callbacks here
     * look at the transaction ID they receive.
     */
    private int __transactionId = 0;

    private Plasma __plasma = null;
   

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1);

        __plasma = new Plasma(__ITEM_GROUP_ID, this);
        // The listener is registered before the request below so that the request's result reaches
        // this activity's callbacks.
        __plasma.setPlasmaListener(this);
        
        
		// Each index from 0 to 5 maps to one fixed item ID string; for example, setIndex(2) makes
		// this request the ID ending in 0462.
		if(mIndex == 0) {
			__plasma.requestPurchaseItem(__transactionId++, "000000050460");
			Log.i("ideal", "mIndex  " + 0);
		} else if(mIndex == 1) {
			__plasma.requestPurchaseItem(__transactionId++, "000000050461");
			Log.i("ideal", "mIndex  " + 1);
		} else if(mIndex == 2) {
			__plasma.requestPurchaseItem(__transactionId++, "000000050462");
			Log.i("ideal", "mIndex  " + 2);
		} else if(mIndex == 3) {
			__plasma.requestPurchaseItem(__transactionId++, "000000050463");
			Log.i("ideal", "mIndex  " + 3);
		} else if(mIndex == 4) {
			__plasma.requestPurchaseItem(__transactionId++, "000000050464");
			Log.i("ideal", "mIndex  " + 4);
		} else if(mIndex == 5) {
			__plasma.requestPurchaseItem(__transactionId++, "000000050465");
			Log.i("ideal", "mIndex  " + 5);
		}
        
    }

    @Override
    public void onItemInformationListReceived(
        int transactionId, int statusCode, ArrayList<ItemInformation> itemInformationList)
    {
        switch (statusCode)
        {
        // Status 0 means success here, and the received list itself is not used.
        case 0:
            break;

        default:
            String errorMessage = "Failed to retrieve the item list";
            showErrorDialog(statusCode, errorMessage);
            break;
        }
    }

    @Override
    public void onPurchasedItemInformationListReceived(
        int transactionId, int statusCode,
        ArrayList<PurchasedItemInformation> purchasedItemInformationList)
    {
        switch (statusCode)
        {
        case 0:
            break;

        default:
            String errorMessage = "Failed to retrieve the purchase list";
            showErrorDialog(statusCode, errorMessage);
            break;
        }
    }

    @Override
    public void onPurchaseItemFinished(
        int transactionId, int statusCode, PurchasedItemInformation purchasedItemInformation)
    {
    	Log.i("ideal", "onPurchaseItemFinished");
        switch (statusCode)
        {
        // Status 100 ends the callback with no dialog and no further call.
        case 100:
            break;

        case 0:
        	
        	// The item name comes from mIndex, not from the purchase information, so it matches
        	// the requested item only if mIndex is unchanged; for example, index 3 passes
        	// "Icoin_Ten". An index outside 0 to 5 skips this step but still shows the success
        	// dialog.
        	switch(mIndex) {
        	case 0:
    			Log.i("ideal", "0.99");
    			Ideal.wrap_AmazonBuy("Icoin_One",1,0);
            	break;
    			
    		case 1:
    			Log.i("ideal", "1.99");
    			Ideal.wrap_AmazonBuy("Icoin_Two",1,0);
            	break;
    			
    		case 2:
    			Log.i("ideal", "4.99");
    			Ideal.wrap_AmazonBuy("Icoin_Five",1,0);
            	break;
    			
    		case 3:
    			Log.i("ideal", "9.99");
    			Ideal.wrap_AmazonBuy("Icoin_Ten",1,0);
            	break;
    			
    		case 4:
    			Log.i("ideal", "49.99");
    			Ideal.wrap_AmazonBuy("Icoin_Fifty",1,0);
            	break;
    			
    		case 5:
    			Log.i("ideal", "99.99");
    			Ideal.wrap_AmazonBuy("Icoin_Hundred",1,0);
            	break;
        	}
        	

        	
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage("Get it successfully!");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The activity finishes only from this button, so it stays open until the user
                    // confirms.
                    PlasmaTesterActivity.this.finish();
                }
            });
            alertDialogBuilder.show();
            break;

        default:
            String errorMessage = "Failed to purchase the item";
            showErrorDialog(statusCode, errorMessage);
            break;
        }
    }

    private void showErrorDialog(int errorCode, String errorMessage)
    {
        // For example, "Failed to purchase the item" with code 3 becomes "Failed to purchase the
        // item (3)"; this dialog has no button handler, so the activity stays open after it.
        String errorMessageWithCode = String.format("%s (%d)", errorMessage, errorCode);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Error");
        alertDialogBuilder.setMessage(errorMessageWithCode);
        alertDialogBuilder.show();
    }
}
