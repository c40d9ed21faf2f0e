/*
 * Draws a fractal tree at angles picked at random within four stored limits, and lets the user
 * change those limits or read an about message. onCreate must run first: it builds the tree view
 * and loads the limits from shared preferences, falling back to the view's defaults. The tree view
 * then holds the limits that every other method reads and writes. Run picks angle A and angle B,
 * and Angles sends the limits to AngleSettingsActivity as strings. onActivityResult applies the
 * new limits, or the defaults after a reset.
 */
package com.weltador.strategy.FractalArtTree;

import app.fractal.CipherStrings;
import app.fractal.FractalApplication;
import app.fractal.FractalTreeView;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * The main screen: draws the fractal tree with angles picked at random within the stored limits.
 */
final public class MainActivity extends Activity {

	private final Random random = new Random();
	private FractalTreeView tree;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The view is given the Run button and the label along with the context.
		tree = new FractalTreeView(this, findViewById(R.id.cmdRun), findViewById(R.id.txtLabel));
		((FrameLayout) findViewById(R.id.treeArea)).addView(tree);
		// The limits that AngleSettingsActivity stored; the view's defaults where there are none.
		final CipherStrings strings = FractalApplication.Companion.getStrings();
		// The same file and keys that AngleSettingsActivity writes to and MainActivityTest reads.
		final SharedPreferences preferences = getSharedPreferences(strings.preferencesName(), MODE_PRIVATE);
		setLimits(preferences.getInt(strings.angleAMinKey(), tree.getDefaultAngleAMin()),
				preferences.getInt(strings.angleAMaxKey(), tree.getDefaultAngleAMax()),
				preferences.getInt(strings.angleBMinKey(), tree.getDefaultAngleBMin()),
				preferences.getInt(strings.angleBMaxKey(), tree.getDefaultAngleBMax()));
	}

	private void setLimits(final int angleAMin, final int angleAMax, final int angleBMin, final int angleBMax) {
		tree.setAngleAMin(angleAMin);
		tree.setAngleAMax(angleAMax);
		tree.setAngleBMin(angleBMin);
		tree.setAngleBMax(angleBMax);
	}

	/**
	 * Takes what AngleSettingsActivity returns: "opc" 1 brings new limits, which it has stored;
	 * "opc" 0 (Reset) brings back the defaults, and the stored limits are removed.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Close ends the settings screen with RESULT_CANCELED, so the current limits stay as they
		// are and data is read only on RESULT_OK.
		if (resultCode != RESULT_OK)
			return;
		// A result without "opc" reads as 0, so it takes the reset branch. The limits come back as
		// ints under lower-case keys, not the strings sent by showAngles.
		if (data.getIntExtra("opc", 0) == 1) {
			setLimits(data.getIntExtra("angleAMin", 0), data.getIntExtra("angleAMax", 0),
					data.getIntExtra("angleBMin", 0), data.getIntExtra("angleBMax", 0));
		} else {
			// clear() removes every key in the preferences file, not only the four angle keys. A
			// restart then falls back to the defaults as well.
			getSharedPreferences(FractalApplication.Companion.getStrings().preferencesName(), MODE_PRIVATE).edit().clear()
					.apply();
			setLimits(tree.getDefaultAngleAMin(), tree.getDefaultAngleAMax(), tree.getDefaultAngleBMin(),
					tree.getDefaultAngleBMax());
		}
	}

	/*
	 * ----Event Run----
	 */
	public final void runTree(final View v) {
		// The view enables the button again once it has drawn.
		v.setEnabled(false);
		// Picks a whole degree within the inclusive range; the +1 lets the maximum be chosen. With
		// limits 10 and 11, nextInt(2) gives 0 or 1, so the angle is 10 or 11; equal limits always
		// give the minimum. A maximum below the minimum would make nextInt throw, so this relies
		// on the settings screen rejecting that case.
		final int angleA = tree.getAngleAMin() + random.nextInt(tree.getAngleAMax() - tree.getAngleAMin() + 1);
		final int angleB = tree.getAngleBMin() + random.nextInt(tree.getAngleBMax() - tree.getAngleBMin() + 1);
		// The view gets each angle both in degrees and in radians.
		tree.setAngleASexag(angleA);
		tree.setAngleA((float) Math.toRadians(angleA));
		tree.setAngleBSexag(angleB);
		tree.setAngleB((float) Math.toRadians(angleB));
		// The size is read at click time, so the drawing uses the view's current layout.
		tree.setAncho(tree.getWidth());
		tree.setAlto(tree.getHeight());
		tree.setInicializa(true);
		// invalidate only schedules the redraw; nothing is drawn before this method returns.
		tree.invalidate();
	}

	/*
	 * ----Event Angles----
	 */
	public final void showAngles(final View v) {
		final Intent intent = new Intent(this, AngleSettingsActivity.class);
		// Sent as strings, which is how AngleSettingsActivity fills its text fields.
		intent.putExtra("AngleAMin", String.valueOf(tree.getAngleAMin()));
		intent.putExtra("AngleAMax", String.valueOf(tree.getAngleAMax()));
		intent.putExtra("AngleBMin", String.valueOf(tree.getAngleBMin()));
		intent.putExtra("AngleBMax", String.valueOf(tree.getAngleBMax()));
		// Request code 0 is not checked in onActivityResult.
		startActivityForResult(intent, 0);
	}

	/*
	 * ----Event About----
	 */
	public final void showAbout(final View v) {
		String title = getString(R.string.app_name);
		try {
			// If the package lookup fails, the title stays the bare app name.
			title += " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException ignored) {
		}
		final Intent intent = new Intent(this, MessageActivity.class);
		// MessageActivity shows "t" as its title and "m" as its message.
		intent.putExtra("t", title);
		intent.putExtra("m", getString(R.string.txtAbout));
		startActivity(intent);
	}
}
