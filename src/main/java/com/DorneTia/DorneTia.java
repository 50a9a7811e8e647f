/*
 * Static bridge that the game calls for sharing, rating, purchases and analytics, all working
 * through the Anger_BC activity that Init stores. Init must run before any method that uses
 * mContext (the share methods, mail, evaluate and buyGold), because they use it without a null
 * check. Each share method asks PackageManager whether a given app package is installed. If it is,
 * the method sends that app a plain-text intent; if not, it opens a web share page with
 * ACTION_VIEW. mail offers a system chooser instead, evaluate posts a rating dialog to the UI
 * thread, buyGold picks a purchase slot before launching PlasmaTesterActivity, and the two flurry
 * methods pass through to FlurryAgent.
 */
package com.DorneTia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.idealDim.Anger_BC.Anger_BC;
import com.alvevio.plasma.plasmatester.PlasmaTesterActivity;

public class DorneTia {
	/**
	 * Activity captured by Init and shared by every method that needs a PackageManager,
	 * startActivity or the UI thread; it stays null until Init is called.
	 */
	private static Anger_BC mContext = null;
	public static void Init( final Anger_BC context )
	{
		mContext = context;
	}
	public static void OpenDashboard()
	{
		
	}
	
	public static void SubmitScore(int leadID, int newScore)
	{
		
	}
	
	public static void UnlockAchievement(int stageNum, int archiveNum)
	{
		
	}
	
	/**
	 * Logs both arguments under the idealx tag and always returns -1, whatever values are passed.
	 */
	public static int ReadLockFile(int pid, int unlockCode){
		Log.v("idealx","ReadLockFile-stage:" + pid);
		Log.v("idealx","ReadLockFile-props:" + unlockCode);
		return -1;
	}
	
	public static void requestUnlock(int pid, int unlockCode){
	}
	
	public static void SearchFullVersion()
	{
		
	}
	
	/**
	 * Shares a fixed English promotion text through one target app, or through a web page when
	 * that app is absent.
	 */
	public static void facebook(){

        String mAppDescrip = "I've got a funny game #Anger B.C. TD !Hope we can play together! Download here: http://www.amazon.com/gp/mas/dl/android?p=com.idealDim.Defence3D";
        String mAppName = "Anger B.C. TD";
        PackageInfo pi = null;

        PackageManager pm = mContext.getPackageManager();

        try {
            // Flag 0 asks for no extra package details, because the result only serves as an
            // installed or not-installed test; NameNotFoundException leaves pi null.
            pi= pm.getPackageInfo("com.facebook.katana",0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
            e.printStackTrace();
        }

        Intent shareIntent = null;
        // When the app is not installed, the sharer URL goes out as ACTION_VIEW, so any app that
        // handles web links takes it; no subject or text is attached in this branch.
        if (pi == null){
            Uri mUri = Uri.parse("http://www.facebook.com/sharer.php?u=");
            shareIntent = new Intent(Intent.ACTION_VIEW,mUri);
        }
        else{
            // When the app is installed, setPackage pins the SEND intent to it so no chooser
            // appears, and the plain-text type with SUBJECT and TEXT extras carries the message.
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mAppName);
            shareIntent.putExtra(Intent.EXTRA_TEXT,  mAppDescrip);
        }
        // startActivity can throw, for example ActivityNotFoundException when nothing handles the
        // intent; the exception is only printed, so the caller carries on.
        try {
            mContext.startActivity(shareIntent);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

	/**
	 * Follows the same installed check and fallback as facebook, with a different package, web URL
	 * and message.
	 */
	public static void twitter(){
        String mAppDescrip = "I've got a funny game #Anger B.C. TD !Hope we can play together! Download here: http://www.amazon.com/gp/mas/dl/android?p=com.idealDim.Defence3D(@examplestudio).";
        String mAppName = "Anger B.C. TD";

        PackageInfo pi = null;

        PackageManager pm = mContext.getPackageManager();

        try {
            pi= pm.getPackageInfo("com.twitter.android",0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
            e.printStackTrace();
        }

        Intent shareIntent = null;
        if (pi == null){
            Uri mUri = Uri.parse("http://twitter.com/home?status=");
            shareIntent = new Intent(Intent.ACTION_VIEW,mUri);
        }
        else{
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.twitter.android");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mAppName);
            shareIntent.putExtra(Intent.EXTRA_TEXT,  mAppDescrip);
        }
        try {
            mContext.startActivity(shareIntent);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

	/**
	 * Follows the same flow as facebook for another package, choosing one of two message strings
	 * on each call.
	 */
	public static void sina(){
		// Math.random() lies in [0,1); multiplying by 10 and truncating gives 0..9, and %2 gives 0
		// for even digits and 1 for odd ones, e.g. 0.37 -> 3.7 -> 3 -> 1, which selects the second
		// text.
		int randomI = ((int) (Math.random()*10))%2;
		String mAppDescrip = "";

		if(randomI == 0){
			mAppDescrip = "亲，我正在玩3D塔防游戏《怒火》一起来玩吧！网址：http://www.amazon.com/gp/mas/dl/android?p=com.idealDim.Defence3D（分享自@examplestudio）。";
		}
		else{
			mAppDescrip = "亲，我正在玩3D塔防游戏《怒火》一起来玩吧！！网址：http://www.amazon.com/gp/mas/dl/android?p=com.idealDim.Defence3D（分享自@examplestudio）。";
		}

        String mAppName = "怒火";
        PackageInfo pi = null;

        PackageManager pm = mContext.getPackageManager();

        try {
            pi= pm.getPackageInfo("com.sina.weibo",0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
            e.printStackTrace();
        }

        Intent shareIntent = null;
        if (pi == null){
            Uri mUri = Uri.parse("http://v.t.sina.com.cn/share/share.php?url=");
            shareIntent = new Intent(Intent.ACTION_VIEW,mUri);
        }
        else{
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.sina.weibo");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mAppName);
            shareIntent.putExtra(Intent.EXTRA_TEXT,  mAppDescrip);
        }
        try {
            mContext.startActivity(shareIntent);
        } catch (Exception  e) {
            e.printStackTrace();
        }

    }

     /**
      * Follows the same flow as sina, with a different package, web share URL and subject.
      */
     public static void tencent(){
         int randomI = ((int) Math.random()*10)%2;
         String mAppDescrip = "";

         if(randomI == 0){
             mAppDescrip = "亲，我正在玩3D塔防游戏《怒火》一起来玩吧！网址：http://www.amazon.com/gp/mas/dl/android?p=com.idealDim.Defence3D（分享自@examplestudio）。";
         }
         else{
             mAppDescrip = "亲，我正在玩3D塔防游戏《怒火》一起来玩吧！网址：http://www.amazon.com/gp/mas/dl/android?p=com.idealDim.Defence3D（分享自@examplestudio）。";
         }

         String mAppName = "怒火";
         PackageInfo pi = null;

         PackageManager pm = mContext.getPackageManager();

         try {
             pi= pm.getPackageInfo("com.tencent.WBlog",0);
         } catch (PackageManager.NameNotFoundException e) {
             pi = null;
             e.printStackTrace();
         }

         Intent shareIntent = null;
         if (pi == null){
             Uri mUri = Uri.parse("http://v.t.qq.com/share/share.php?title=");
             shareIntent = new Intent(Intent.ACTION_VIEW,mUri);
         }
         else{
             shareIntent = new Intent(Intent.ACTION_SEND);
             shareIntent.setPackage("com.tencent.WBlog");
             shareIntent.setType("text/plain");
             shareIntent.putExtra(Intent.EXTRA_SUBJECT, mAppName);
             shareIntent.putExtra(Intent.EXTRA_TEXT,  mAppDescrip);
         }
         try {
             mContext.startActivity(shareIntent);
         } catch (Exception  e) {
             e.printStackTrace();
         }
     }

    /**
     * Builds an untargeted plain-text SEND intent and wraps it in createChooser, so the user picks
     * any app that accepts text instead of one fixed package.
     */
    public static void mail(){
        String mAppDescrip = "I've got a funny game #Anger B.C. TD !Hope we can play together!Check out here:";
        String mAppName = "Anger B.C. TD";
        // Anger_BC.m_Language must be non-null here; "zh" switches both the subject and the body
        // to the Chinese texts, and any other value keeps the English ones.
        if(Anger_BC.m_Language.equals("zh")){
            mAppName = "怒火 TD";
            mAppDescrip = "亲，我正在玩3D塔防游戏《怒火》一起来玩吧！网址：";
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.removeExtra(mAppName);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mAppName);
        shareIntent.putExtra(Intent.EXTRA_TEXT,  mAppDescrip);

        try {
            // The chooser title reuses mAppName, so it follows the same language choice.
            mContext.startActivity(Intent.createChooser(shareIntent, mAppName));
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

	/**
	 * Builds the prompt and posts a new evaluate runnable through runOnUiThread, because the
	 * dialog has to be created on the UI thread whichever thread calls this.
	 */
	public static void evaluate(int playTime){
		// %d prints the int in decimal, e.g. 45 -> "45", which makes the message read "...played
		// for 45 mins."
		String str = String.format("%d",playTime);
		String strEvaluateShow = "Dear friend, you have played for "+str+" mins. Thanks for your support! If you love this game, please give us five stars. It’s the best encouragement to us.";
		Log.i("ideal","evaluate evaluate evaluate ");
		mContext.runOnUiThread(new evaluate(strEvaluateShow, mContext));
    }

	/**
	 * Maps a product key to a slot index in order: One->0, Two->1, Five->2, Ten->3, Fifty->4,
	 * Hundred->5. For example, "Icoin_Ten" sets index 3. The method then launches
	 * PlasmaTesterActivity.
	 */
	public static void buyGold(String strlog){
		String strlog_one = "Icoin_One";
		String strlog_two = "Icoin_Two";
		String strlog_five = "Icoin_Five";
		String strlog_ten = "Icoin_Ten";
		String strlog_fifty = "Icoin_Fifty";
		String strlog_hundred = "Icoin_Hundred";
		Log.i("ideal", "java DorneTia BuyGold ok"+strlog);
		// strlog must be non-null, since equals is called on it; an unmatched key skips every
		// setIndex call but still reaches the launch below.
		if (strlog.equals(strlog_one)) {
			PlasmaTesterActivity.setIndex(0);
			Log.i("ideal", "java DorneTia BuyGold ok + "+strlog);
		}
		 else if (strlog.equals(strlog_two)) {
			PlasmaTesterActivity.setIndex(1);
			Log.i("ideal", "java DorneTia BuyGold ok + "+strlog);
		  }
		 else if (strlog.equals(strlog_five)) {
			PlasmaTesterActivity.setIndex(2);
			Log.i("ideal", "java DorneTia BuyGold ok + "+strlog);
	          }
		 else if (strlog.equals(strlog_ten)) {
			PlasmaTesterActivity.setIndex(3);
			Log.i("ideal", "java DorneTia BuyGold ok + "+strlog);
	           }
		 else if (strlog.equals(strlog_fifty)) {
			PlasmaTesterActivity.setIndex(4);
			Log.i("ideal", "java DorneTia BuyGold ok + "+strlog);
	        }
		 else if (strlog.equals(strlog_hundred)) {
			PlasmaTesterActivity.setIndex(5);
		  	Log.i("ideal", "java DorneTia BuyGold ok + "+strlog);
	}
		 // Explicit intent by class, started from mContext whichever branch ran above.
		 Intent myintent = new Intent();
		 myintent.setClass(mContext,PlasmaTesterActivity.class);
		 mContext.startActivity(myintent);
	}
	
	/**
	 * Logs the flag and then records the event under classname; with time true, FlurryAgent treats
	 * it as a timed event that endflurryEvent closes by the same name.
	 */
	public static void flurryEvent(String classname,boolean time){
		if(time){
			Log.i("flurry", "flurryEvent time true");
		}else{
			Log.i("flurry", "flurryEvent time false");
		}
		
		FlurryAgent.logEvent(classname, time);
	}
	
	/**
	 * classname must match the name passed to flurryEvent with time true for that timed event to
	 * end.
	 */
	public static void endflurryEvent(String classname){
		FlurryAgent.endTimedEvent(classname);
	}
	
}
