package com.weltador.strategy.FractalArtTree;

import app.fractal.CipherStrings;
import app.fractal.FractalApplication;
import app.fractal.FractalTreeView;

import android.app.Activity;
import android.content.SharedPreferences;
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
		tree = new FractalTreeView(this, findViewById(R.id.cmdRun), findViewById(R.id.txtLabel));
		((FrameLayout) findViewById(R.id.treeArea)).addView(tree);
		// The limits that AngleSettingsActivity stored; the view's defaults where there are none.
		final CipherStrings strings = FractalApplication.Companion.getStrings();
		final SharedPreferences preferences = getSharedPreferences(strings.preferencesName(), MODE_PRIVATE);
		tree.setAngleAMin(preferences.getInt(strings.angleAMinKey(), tree.getDefaultAngleAMin()));
		tree.setAngleAMax(preferences.getInt(strings.angleAMaxKey(), tree.getDefaultAngleAMax()));
		tree.setAngleBMin(preferences.getInt(strings.angleBMinKey(), tree.getDefaultAngleBMin()));
		tree.setAngleBMax(preferences.getInt(strings.angleBMaxKey(), tree.getDefaultAngleBMax()));
	}

	/*
	 * ----Event Run----
	 */
	public final void runTree(final View v) {
		// The view enables the button again once it has drawn.
		v.setEnabled(false);
		final int angleA = tree.getAngleAMin() + random.nextInt(tree.getAngleAMax() - tree.getAngleAMin() + 1);
		final int angleB = tree.getAngleBMin() + random.nextInt(tree.getAngleBMax() - tree.getAngleBMin() + 1);
		tree.setAngleASexag(angleA);
		tree.setAngleA((float) Math.toRadians(angleA));
		tree.setAngleBSexag(angleB);
		tree.setAngleB((float) Math.toRadians(angleB));
		tree.setAncho(tree.getWidth());
		tree.setAlto(tree.getHeight());
		tree.setInicializa(true);
		tree.invalidate();
	}
}
