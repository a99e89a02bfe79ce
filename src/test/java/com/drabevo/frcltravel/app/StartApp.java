/*
 * Runs the app from its splash screen to the main tab shell and saves a screenshot. The first
 * SplashScreen launch stands for the first run; the second, as in StartTest's later run, moves to
 * MainActivityOne once two seconds of main looper time pass. The decor view of the main window is
 * drawn into an ARGB_8888 bitmap of its own size and written as a PNG to target/screens/main.png,
 * after creating the folder.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start command (README): the app from SplashScreen to its four tabs, with a screenshot (graphics: robolectric.properties). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.reset();
		Robolectric.buildActivity(SplashScreen.class).setup();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainActivityOne main = TestSupport.next(splash, MainActivityOne.class);
		assertTrue(main.findViewById(R.id.tabs_rg).isShown());
		View root = main.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		new File("target/screens").mkdirs();
		try (FileOutputStream o = new FileOutputStream("target/screens/main.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
