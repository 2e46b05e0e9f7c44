// Stand-in for the push-notification ad service, which is not served: it logs what it is asked
// and shows nothing.
package com.WaqWXRQu.rZBNyNFR22221;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "startPushNotification " + test);
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd");
	}
}
