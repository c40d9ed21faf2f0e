package com.weltador.strategy.FractalArtTree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
	private static final Pattern LABEL = Pattern.compile(" \\[Run\\] D: 16 / SA: .+ / AA: (-?\\d+) / SB: .+ / AB: (-?\\d+)");

	/** What the activity's window shows. */
	static Bitmap drawWindow(final Activity activity) {
		final View decor = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
	}

	/** Presses Run, draws the window, and returns the angles A and B that the label shows. */
	static int[] run(final MainActivity activity) {
		final View button = activity.findViewById(R.id.cmdRun);
		button.performClick();
		assertFalse(button.isEnabled());
		final Bitmap bitmap = drawWindow(activity);
		assertTrue(button.isEnabled());
		assertTrue(holdsRed(bitmap));
		final Matcher label = LABEL.matcher(((TextView) activity.findViewById(R.id.txtLabel)).getText());
		assertTrue(label.matches());
		return new int[] {Integer.parseInt(label.group(1)), Integer.parseInt(label.group(2))};
	}

	private static boolean holdsRed(final Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == Color.RED)
					return true;
		return false;
	}

	static void assertWithin(final int min, final int max, final int angle) {
		assertTrue(angle + " within " + min + " to " + max, min <= angle && angle <= max);
	}

	@Test
	public void runDrawsTheTreeWithinTheDefaultLimits() {
		final MainActivity activity = start();
		assertFalse(holdsRed(drawWindow(activity)));
		final int[] angles = run(activity);
		assertWithin(0, 360, angles[0]);
		assertWithin(0, 360, angles[1]);
	}

	@Test
	public void runDrawsWithinTheStoredLimits() {
		final CipherStrings strings = FractalApplication.Companion.getStrings();
		RuntimeEnvironment.getApplication().getSharedPreferences(strings.preferencesName(), Activity.MODE_PRIVATE).edit()
				.putInt(strings.angleAMinKey(), 10).putInt(strings.angleAMaxKey(), 11)
				.putInt(strings.angleBMinKey(), 200).putInt(strings.angleBMaxKey(), 201).apply();
		final int[] angles = run(start());
		assertWithin(10, 11, angles[0]);
		assertWithin(200, 201, angles[1]);
	}
}
