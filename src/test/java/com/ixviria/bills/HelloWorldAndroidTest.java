/*
 * Drives the Android activity through Robolectric and infers which ad calls it made from the log
 * lines the ad classes write under their own tags. Each test can first store the showDialog flag
 * in the firstTime preferences, then builds and creates the activity. It then compares the
 * messages logged per tag. libGDX natives loading is switched off once before any test. The
 * wallpaper test decodes the same asset itself and compares it with the bitmap that Robolectric's
 * wallpaper manager recorded.
 */
package com.ixviria.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the activity as Android does, with the ad stand-ins logging what they are asked. */
@RunWith(RobolectricTestRunner.class)
public class HelloWorldAndroidTest {

	@BeforeClass
	public static void noNatives() {
		// Must be set before the first activity is built so that libGDX skips loading its native
		// libraries during this JVM run.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * null leaves the preferences untouched, so the activity finds no stored value; true or false
	 * is written with commit, which writes synchronously, so onCreate already reads it.
	 */
	private static HelloWorldAndroid start(Boolean showDialog) {
		if (showDialog != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("firstTime", Context.MODE_PRIVATE).edit()
					.putBoolean("showDialog", showDialog).commit();
		}
		return Robolectric.buildActivity(HelloWorldAndroid.class).create().get();
	}

	/**
	 * Returns only the message text of each entry under tag, in the order it was logged.
	 */
	private static List<String> asked(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	@Test
	public void startWithoutStoredPreferenceStartsPushNotificationsAndHostsTheGame() {
		HelloWorldAndroid activity = start(null);
		assertEquals(List.of("startPushNotification false"), asked("Airpush"));
		assertEquals(List.of(), asked("AdController"));
		assertSame(activity, Gdx.app);
	}

	@Test
	public void startLoadsNotificationsAndIconOnlyWhenShowDialogIsStoredFalse() {
		start(true);
		assertEquals(List.of(), asked("AdController"));
		// Both activities log into this test's log; the first (true) added nothing under the tag,
		// so the list holds only the second activity's three calls.
		start(false);
		assertEquals(List.of("loadNotification DEMAND_NOTIFICATION_SECTION_ID",
				"loadNotification RECURRING_NOTIFICATION_SECTION_ID", "loadIcon ICON_SECTION_ID"), asked("AdController"));
	}

	@Test
	public void firstBackPressShowsTheSmartWallAndReloadsTheRecurringNotificationWhenOptedIn() {
		HelloWorldAndroid activity = start(false);
		// Drops what create logged so only the key presses' calls are compared.
		ShadowLog.clear();
		KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A repeat count of 1 marks this as a held-key repeat, which asks for nothing; the plain
		// press below, at repeat 0, is what brings the smart wall.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(press, 0, 1));
		assertEquals(List.of(), asked("Airpush"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, press);
		assertEquals(List.of("startSmartWallAd"), asked("Airpush"));
		assertEquals(List.of("loadNotification RECURRING_NOTIFICATION_SECTION_ID"), asked("AdController"));
	}

	@Test
	public void setWallPaperScalesThePictureToTheGivenSizeAndSetsIt() throws IOException {
		HelloWorldAndroid activity = start(null);
		activity.SetWallPaper("data/img2.jpg", 320, 448);
		// The shadow keeps the bitmap that was set for the system wallpaper, so its size shows the
		// scaling that SetWallPaper applied.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(320, wallpaper.getWidth());
		assertEquals(448, wallpaper.getHeight());
		Bitmap picture = BitmapFactory.decodeStream(activity.getAssets().open("data/img2.jpg"));
		// (160, 224) is the centre of the 320x448 result; the same point is read from a fresh
		// decode of the asset.
		assertEquals(picture.getPixel(160, 224), wallpaper.getPixel(160, 224));
	}
}
