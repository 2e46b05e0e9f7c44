/*
 * Android entry activity that starts the push-ad client, reads a saved preference to decide
 * whether to load notification and icon ads, then hands the game loop to a HelloWorld listener. It
 * also acts as the game's IActivityRequestHandler: the game passes an asset path and size, and
 * this class decodes the bundled image, scales it and installs it as the device wallpaper. The
 * back key shows a wall ad and, for opted-in users, reloads the recurring notification.
 */
package com.ixviria.bills;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;

import com.WaqWXRQu.rZBNyNFR22221.Airpush;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.ixviria.bills.helloworld.HelloWorld;
import com.ixviria.bills.helloworld.IActivityRequestHandler;
import com.pad.android.xappad.AdController;

import java.io.IOException;
import java.io.InputStream;

public class HelloWorldAndroid extends AndroidApplication implements IActivityRequestHandler {
	
	private Airpush airpush;
	
	/**
	 * Stays false unless the saved preference below proves the user opted in; it guards every use
	 * of demand and recurring.
	 */
	private boolean airpushOptIn = false;
	
	private AdController demand;
	private AdController recurring;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	   
      	   airpush = new Airpush(getApplicationContext());
      	   airpush.startPushNotification(false);
      	   
      	   SharedPreferences prefs = getSharedPreferences("firstTime", Context.MODE_PRIVATE);
      	   // Opt-in needs both the "showDialog" key to exist and its stored value to be false; a
      	   // missing key leaves ads off.
      	   if (prefs.contains("showDialog")) {
      		   if (!prefs.getBoolean("showDialog", true)) {
      			   airpushOptIn = true;
      		   }
      	   }

      	   if (airpushOptIn) {
      		   demand = new AdController(this, "DEMAND_NOTIFICATION_SECTION_ID");
      		   demand.loadNotification();

      		   recurring = new AdController(this, "RECURRING_NOTIFICATION_SECTION_ID");
      		   recurring.loadNotification();
      		   
      		 
      		   AdController iCont = new AdController(this, "ICON_SECTION_ID");
       	       iCont.loadIcon();
      	   }
      	   

        // Runs after ad setup; passing this lets the game call back into SetWallPaper.
        initialize(new HelloWorld(this), false);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // getRepeatCount() == 0 reacts only to the first press, not to auto-repeats while the
	        // key is held.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {      
	                airpush.startSmartWallAd();
	                // recurring is only created when opted in, so this guard keeps the reload from
	                // touching an unset field.
	                if (airpushOptIn) {
	                      recurring.loadNotification(); 
	                }
	        }
	        // Returning the superclass result keeps the default back-key behaviour after the ad
	        // calls.
	        return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Opens the named file from the app's assets, decodes it and closes the stream; an IOException
	 * from open reaches the caller.
	 */
	private Bitmap getBitmapFromAsset(String strName) throws IOException
	{
	    AssetManager assetManager = getAssets();

	    InputStream istr = assetManager.open(strName);
	    Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    istr.close();

	    return bitmap;
	}

	
	
	@Override
	public void SetWallPaper(String imgPath, int width, int height) {
        Bitmap bitmap = null;
		try {
			bitmap = getBitmapFromAsset(imgPath);
		} catch (IOException e) {
		} 
        // Scales to the exact width and height requested by the game, with filtering enabled.
        Bitmap useThisBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        
        if (imgPath != null) {
        	try {
				getApplicationContext().setWallpaper(useThisBitmap);
			} catch (IOException e) {
			}        			    
        }
	}
	
}
