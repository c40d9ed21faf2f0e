/*
 * Runs MainActivity under Robolectric with native graphics, so drawing produces real pixels. run
 * presses Run and checks three things: the button is disabled until the window is drawn, a red
 * pixel appears, and the label matches LABEL. It returns the angles A and B from the label. Shared
 * preferences carry state between activities started within one test. This lets tests cover stored
 * limits, a full round trip through AngleSettingsActivity, a later restart, reset and close.
 */
package com.weltador.strategy.FractalArtTree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.fractal.CipherStrings;
import app.fractal.FractalApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Groups 1 and 2 capture the whole-degree angles after AA and AB, allowing a minus sign; the
	 * SA and SB parts may be any text.
	 */
	private static final Pattern LABEL = Pattern.compile(" \\[Run\\] D: 16 / SA: .+ / AA: (-?\\d+) / SB: .+ / AB: (-?\\d+)");

	/** What the activity's window shows. */
	static Bitmap drawWindow(final Activity activity) {
		final View decor = activity.getWindow().getDecorView();
		// ARGB_8888 keeps exact colours, so holdsRed can compare pixels with Color.RED.
		final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static MainActivity start() {
		// visible() attaches the window so the views get a size. runTree passes that size to the
		// tree.
		return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
	}

	/** Presses Run, draws the window, and returns the angles A and B that the label shows. */
	private static int[] run(final MainActivity activity) {
		final View button = activity.findViewById(R.id.cmdRun);
		button.performClick();
		// runTree disables the button at once; the draw of the next line must enable it again.
		assertFalse(button.isEnabled());
		final Bitmap bitmap = drawWindow(activity);
		assertTrue(button.isEnabled());
		assertTrue(holdsRed(bitmap));
		final Matcher label = LABEL.matcher(((TextView) activity.findViewById(R.id.txtLabel)).getText());
		assertTrue(label.matches());
		return new int[] {Integer.parseInt(label.group(1)), Integer.parseInt(label.group(2))};
	}

	/**
	 * Stops at the first pixel exactly equal to opaque red; otherwise it scans every pixel.
	 */
	private static boolean holdsRed(final Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == Color.RED)
					return true;
		return false;
	}

	private static void assertWithin(final int min, final int max, final int angle) {
		// Both ends are inclusive; a failure reads, for example, "12 within 10 to 11".
		assertTrue(angle + " within " + min + " to " + max, min <= angle && angle <= max);
	}

	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				FractalApplication.Companion.getStrings().preferencesName(), Activity.MODE_PRIVATE);
	}

	private static void storeLimits() {
		final CipherStrings strings = FractalApplication.Companion.getStrings();
		// The ranges are only two degrees wide, so the checks hold whichever value the random pick
		// gives.
		preferences().edit().putInt(strings.angleAMinKey(), 10).putInt(strings.angleAMaxKey(), 11)
				.putInt(strings.angleBMinKey(), 200).putInt(strings.angleBMaxKey(), 201).apply();
	}

	/** Presses Angles and returns the intent it starts, after checking the limits it hands on. */
	private static Intent openAngles(final MainActivity main, final String... limits) {
		main.findViewById(R.id.cmdAngles).performClick();
		// Takes the most recent startActivityForResult call from the shadow, so each openAngles
		// call checks its own click.
		final Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(AngleSettingsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(limits[0], intent.getStringExtra("AngleAMin"));
		assertEquals(limits[1], intent.getStringExtra("AngleAMax"));
		assertEquals(limits[2], intent.getStringExtra("AngleBMin"));
		assertEquals(limits[3], intent.getStringExtra("AngleBMax"));
		return intent;
	}

	private static AngleSettingsActivity settings(final Intent intent) {
		// Builds the settings screen from the very intent the main screen started.
		return Robolectric.buildActivity(AngleSettingsActivity.class, intent).setup().get();
	}

	/** Presses a button of the settings screen and hands its result back to the main screen. */
	private static void press(final MainActivity main, final Intent intent, final AngleSettingsActivity settings, final int button) {
		settings.findViewById(button).performClick();
		// Hands the settings screen's result code and intent to the main screen's
		// onActivityResult, as the system would.
		shadowOf(main).receiveResult(intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
	}

	@Test
	public void runDrawsTheTreeWithinTheDefaultLimits() {
		final MainActivity activity = start();
		// No red before Run shows that the red pixels come from the tree and not from the layout.
		assertFalse(holdsRed(drawWindow(activity)));
		final int[] angles = run(activity);
		assertWithin(0, 360, angles[0]);
		assertWithin(0, 360, angles[1]);
	}

	@Test
	public void runDrawsWithinTheStoredLimits() {
		storeLimits();
		final int[] angles = run(start());
		assertWithin(10, 11, angles[0]);
		assertWithin(200, 201, angles[1]);
	}

	@Test
	public void anglesSavedInSettingsLimitRunAndARestart() {
		final MainActivity main = start();
		// The default limits arrive as the strings "0", "360", "0" and "360".
		final Intent intent = openAngles(main, "0", "360", "0", "360");
		final AngleSettingsActivity settings = settings(intent);
		AngleSettingsActivityTest.type(settings, "10", "11", "200", "201");
		press(main, intent, settings, R.id.cmdGrabar);

		int[] angles = run(main);
		assertWithin(10, 11, angles[0]);
		assertWithin(200, 201, angles[1]);
		// A fresh MainActivity reads the limits that the settings screen's save wrote to the
		// preferences.
		angles = run(start());
		assertWithin(10, 11, angles[0]);
		assertWithin(200, 201, angles[1]);
	}

	@Test
	public void resetBringsBackTheDefaultsAndCloseChangesNothing() {
		storeLimits();
		final MainActivity main = start();
		Intent intent = openAngles(main, "10", "11", "200", "201");
		press(main, intent, settings(intent), R.id.cmdClose);
		intent = openAngles(main, "10", "11", "200", "201");
		// Close left all four stored keys in place.
		assertEquals(4, preferences().getAll().size());

		press(main, intent, settings(intent), R.id.cmdResetear);
		openAngles(main, "0", "360", "0", "360");
		// Reset cleared the file, and the next Angles press sends the defaults.
		assertTrue(preferences().getAll().isEmpty());
	}

	@Test
	public void aboutShowsTheNameVersionAndWhatTheAppDoes() {
		final MainActivity main = start();
		main.findViewById(R.id.cmdAbout).performClick();
		final Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
		// The app name and the package's version name are joined by one space.
		assertEquals("Fractal Art Tree 1.0", intent.getStringExtra("t"));
		assertEquals(main.getString(R.string.txtAbout), intent.getStringExtra("m"));
	}
}
