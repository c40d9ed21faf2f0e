/*
 * Collects two pairs of integer angle bounds from four number fields, checks them, and hands them
 * back to the launching activity. onCreate fills the fields from string extras. The save path runs
 * parametroGrabar and then saveAngles, which either shows the collected error text and stays open,
 * or writes the four values to private shared preferences and returns them as extras with opc 1.
 * Reset returns only opc 0, and close returns RESULT_CANCELED.
 */
package com.weltador.strategy.FractalArtTree;

import app.fractal.FractalApplication;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/****
 * This Intent change the Degrees of the tree.
 * 
 *  in the Activity there are 4 parameters
 *         AngleAMax
 *         AngleAMin
 *         AngleBMax
 *         AngleBMin  
 *  
 *  RULES:
 *  AngleAMax: has to be > AngleAMin and  <=360
 *  AngleAMin: has to be >= 0
 *  AngleBMax: has to be > AngleBMin and <=360
 *  AngleBMin: has to be >= 0
 * 
 *
 */
final public class AngleSettingsActivity extends Activity implements View.OnClickListener {

	/**
	 * Validates the entered angles, stores them and returns them to the caller.
	 */
	final public void saveAngles() {

		try {
			final TextView txtError = findViewById(R.id.txtError);
			int angleAMax = 0;
			int angleAMin = 0;
			int angleBMax = 0;
			int angleBMin = 0;
			txtError.setText("");
			StringBuilder errorString = new StringBuilder("");
			// Any parse failure, such as an empty field, non-digit text or a value beyond int
			// range, replaces the message with the single data error and returns before any range
			// check.
			try {
				angleAMax = Integer.parseInt(((EditText) findViewById(R.id.txtAnguloAMax)).getText().toString());
				angleAMin = Integer.parseInt(((EditText) findViewById(R.id.txtAnguloAMin)).getText().toString());
				angleBMax = Integer.parseInt(((EditText) findViewById(R.id.txtAnguloBMax)).getText().toString());
				angleBMin = Integer.parseInt(((EditText) findViewById(R.id.txtAnguloBMin)).getText().toString());

			} catch (final Exception e) {
				errorString = new StringBuilder(getResources().getString(R.string.txtErrorData));
			}
			if (!errorString.toString().equals("")) {
				txtError.setText(errorString.toString());
				return;
			}
			// Each failed rule appends its own message, so several can show together; for example,
			// B bounds of 10 and 400 add only the above-360 message, and equal bounds such as 45
			// and 45 fail the min-not-below-max rule.
			if (angleAMin < 0)
				errorString.append(getResources().getString(R.string.txtAngMinNeg));
			if (angleAMax < 0)
				errorString.append(getResources().getString(R.string.txtAngMaxNeg));
			if (angleAMax > 360)
				errorString.append(getResources().getString(R.string.txtAngMaxSup));
			if (angleAMin >= angleAMax)
				errorString.append(getResources().getString(R.string.txtAngMinMayorMax));
			if (angleBMin < 0)
				errorString.append(getResources().getString(R.string.txtAngMinBNeg));
			if (angleBMax < 0)
				errorString.append(getResources().getString(R.string.txtAngMaxBNeg));
			if (angleBMax > 360)
				errorString.append(getResources().getString(R.string.txtAngMaxBSup));
			if (angleBMin >= angleBMax)
				errorString.append(getResources().getString(R.string.txtAngMinBMayorMax));
			if (!errorString.toString().equals("")) {
				txtError.setText(errorString.toString());
				return;
			}
			// Preferences are written only after all eight checks pass, and apply saves them
			// asynchronously.
			final SharedPreferences.Editor sharedPref = getSharedPreferences(FractalApplication.Companion.getStrings().preferencesName(), MODE_PRIVATE)
					.edit();
			sharedPref.putInt(FractalApplication.Companion.getStrings().angleAMaxKey(), angleAMax);
			sharedPref.putInt(FractalApplication.Companion.getStrings().angleAMinKey(), angleAMin);
			sharedPref.putInt(FractalApplication.Companion.getStrings().angleBMaxKey(), angleBMax);
			sharedPref.putInt(FractalApplication.Companion.getStrings().angleBMinKey(), angleBMin);
			sharedPref.apply();
			final Intent resultIntent = new Intent();
			// opc 1 marks a save. These extra names start in lowercase, unlike the capitalized
			// names read in onCreate.
			resultIntent.putExtra("opc", 1);
			resultIntent.putExtra("angleAMax", angleAMax);
			resultIntent.putExtra("angleAMin", angleAMin);
			resultIntent.putExtra("angleBMax", angleBMax);
			resultIntent.putExtra("angleBMin", angleBMin);
			setResult(Activity.RESULT_OK, resultIntent);
			// The outer catch swallows any exception, so a failure here leaves the activity open
			// with no message shown.
			finish();
		} catch (final Exception ignored) {
		}
	}

	/**
	 * Set the default angles and return the resultIntent.
	 * 
	 */
	final public void resetAngles() {
		try {
			final Intent resultIntent = new Intent();
			// No angle extras are added here; only opc 0 is returned.
			resultIntent.putExtra("opc", 0);
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		} catch (final Exception ignored) {
		}
	}

	// ----------------------------------------------------//
	// -------------------Activity Methods----------------//

	@Override
	public void onClick(final View view) {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parametros);
		final TextView txtAnguloAMin = findViewById(R.id.txtAnguloAMin);
		// If the extra is missing, String.valueOf turns null into the text "null", which then
		// fails parsing on save and shows the data error.
		txtAnguloAMin.setText(String.valueOf(getIntent().getStringExtra("AngleAMin")), TextView.BufferType.EDITABLE);
		txtAnguloAMin.setInputType(InputType.TYPE_CLASS_NUMBER);

		final TextView txtAnguloAMax = findViewById(R.id.txtAnguloAMax);
		txtAnguloAMax.setText(String.valueOf(getIntent().getStringExtra("AngleAMax")), TextView.BufferType.EDITABLE);
		txtAnguloAMax.setInputType(InputType.TYPE_CLASS_NUMBER);
		final TextView txtAnguloBMin = findViewById(R.id.txtAnguloBMin);
		txtAnguloBMin.setText(String.valueOf(getIntent().getStringExtra("AngleBMin")), TextView.BufferType.EDITABLE);
		txtAnguloBMin.setInputType(InputType.TYPE_CLASS_NUMBER);
		final TextView txtAnguloBMax = findViewById(R.id.txtAnguloBMax);
		txtAnguloBMax.setText(String.valueOf(getIntent().getStringExtra("AngleBMax")), TextView.BufferType.EDITABLE);
		txtAnguloBMax.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	// -------------------End Of Activity Methods-----------//
	// ----------------------------------------------------//

	// ----------------------------------------------------//
	// ----------------------Events------------------------//
	/*
	 * ----Event Close----
	 */
	public final void parametroClose(final View v) {
		final Intent resultIntent = new Intent();
		// The result intent is empty and preferences are left unchanged.
		setResult(Activity.RESULT_CANCELED, resultIntent);
		finish();
	}

	// -----End of Close event----

	/*
	 * ----Event Grabar----
	 */
	public final void parametroGrabar(final View v) {
		try {
			// saveAngles already catches its own exceptions, so this catch is rarely reached.
			saveAngles();
		} catch (final Exception excepcion) {
		}
	}


	// -----End of Grabar event----

	/*
	 * ----Event Resetear----
	 */
	public final void parametroResetear(final View v) {
		// Reset skips validation and preferences entirely.
		resetAngles();
	}

	// ----------------------End of Events------------------------//
	// ----------------------------------------------------//
}
