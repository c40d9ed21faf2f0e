/*
 * Drives AngleSettingsActivity under Robolectric through its launch intent and its buttons. The
 * four string extras must appear in the fields. Save must either store valid ints in the shared
 * preferences and return opc 1 with them, or show every broken rule and store nothing. Reset
 * returns opc 0 and Close cancels. The emptiness checks rely on each test starting with no stored
 * values. type is package-visible so that MainActivityTest can fill the same fields.
 */
package com.weltador.strategy.FractalArtTree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import app.fractal.CipherStrings;
import app.fractal.FractalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AngleSettingsActivityTest {
	private final CipherStrings strings = FractalApplication.Companion.getStrings();

	private AngleSettingsActivity open(final String aMin, final String aMax, final String bMin, final String bMax) {
		final Intent intent = new Intent().putExtra("AngleAMin", aMin).putExtra("AngleAMax", aMax)
				.putExtra("AngleBMin", bMin).putExtra("AngleBMax", bMax);
		// setup() runs the activity through create, start and resume, so its fields are already
		// filled from the intent.
		return Robolectric.buildActivity(AngleSettingsActivity.class, intent).setup().get();
	}

	private String field(final Activity activity, final int id) {
		// Works for the EditText fields and for the error label, since both are TextViews.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the four angles, A min, A max, B min and B max, into their fields. */
	static void type(final AngleSettingsActivity activity, final String aMin, final String aMax, final String bMin,
			final String bMax) {
		((EditText) activity.findViewById(R.id.txtAnguloAMin)).setText(aMin);
		((EditText) activity.findViewById(R.id.txtAnguloAMax)).setText(aMax);
		((EditText) activity.findViewById(R.id.txtAnguloBMin)).setText(bMin);
		((EditText) activity.findViewById(R.id.txtAnguloBMax)).setText(bMax);
	}

	private SharedPreferences preferences(final Activity activity) {
		// The same preferences file that MainActivity reads at start.
		return activity.getSharedPreferences(strings.preferencesName(), Activity.MODE_PRIVATE);
	}

	@Test
	public void showsTheAnglesItIsGiven() {
		final AngleSettingsActivity activity = open("1", "2", "3", "4");
		assertEquals("1", field(activity, R.id.txtAnguloAMin));
		assertEquals("2", field(activity, R.id.txtAnguloAMax));
		assertEquals("3", field(activity, R.id.txtAnguloBMin));
		assertEquals("4", field(activity, R.id.txtAnguloBMax));
	}

	@Test
	public void saveStoresAndReturnsValidAngles() {
		// B limits of 200 and 300 show that values above 180, up to 360, pass validation.
		final AngleSettingsActivity activity = open("10", "20", "200", "300");
		activity.findViewById(R.id.cmdGrabar).performClick();

		final SharedPreferences preferences = preferences(activity);
		// The -1 default is outside the valid range, so a missing key fails the check rather than
		// passing by chance.
		assertEquals(10, preferences.getInt(strings.angleAMinKey(), -1));
		assertEquals(20, preferences.getInt(strings.angleAMaxKey(), -1));
		assertEquals(200, preferences.getInt(strings.angleBMinKey(), -1));
		assertEquals(300, preferences.getInt(strings.angleBMaxKey(), -1));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		final Intent result = shadowOf(activity).getResultIntent();
		assertEquals(1, result.getIntExtra("opc", -1));
		assertEquals(10, result.getIntExtra("angleAMin", -1));
		assertEquals(20, result.getIntExtra("angleAMax", -1));
		assertEquals(200, result.getIntExtra("angleBMin", -1));
		assertEquals(300, result.getIntExtra("angleBMax", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveWithAnEmptyFieldShowsTheDataErrorAndStaysOpen() {
		final AngleSettingsActivity activity = open("10", "20", "200", "300");
		((EditText) activity.findViewById(R.id.txtAnguloBMax)).setText("");
		activity.findViewById(R.id.cmdGrabar).performClick();

		assertEquals(activity.getString(R.string.txtErrorData), field(activity, R.id.txtError));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void saveShowsEveryBrokenRuleAndStoresNothing() {
		// A min equal to A max counts as min above max, so the minimum must be strictly lower. B
		// max of 361 breaks the upper bound of 360. The messages are joined with no separator.
		final AngleSettingsActivity activity = open("30", "30", "5", "361");
		activity.findViewById(R.id.cmdGrabar).performClick();
		assertEquals(activity.getString(R.string.txtAngMinMayorMax) + activity.getString(R.string.txtAngMaxBSup),
				field(activity, R.id.txtError));

		// Four broken bounds are reported at once: A min -1, A max 400, B min -3 and B max -2.
		// There is no min-above-max message for B, because -3 is below -2.
		type(activity, "-1", "400", "-3", "-2");
		activity.findViewById(R.id.cmdGrabar).performClick();
		assertEquals(activity.getString(R.string.txtAngMinNeg) + activity.getString(R.string.txtAngMaxSup)
				+ activity.getString(R.string.txtAngMinBNeg) + activity.getString(R.string.txtAngMaxBNeg),
				field(activity, R.id.txtError));

		// Every failed check is reported, not just the first. A max -5 is negative and also below
		// A min 10, and B min 9 is above B max 8.
		type(activity, "10", "-5", "9", "8");
		activity.findViewById(R.id.cmdGrabar).performClick();
		assertEquals(activity.getString(R.string.txtAngMaxNeg) + activity.getString(R.string.txtAngMinMayorMax)
				+ activity.getString(R.string.txtAngMinBMayorMax), field(activity, R.id.txtError));

		// Three rejected saves leave the preferences empty and the screen open.
		assertTrue(preferences(activity).getAll().isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void resetReturnsOpcZeroAndCloseCancels() {
		final AngleSettingsActivity reset = open("10", "20", "200", "300");
		reset.findViewById(R.id.cmdResetear).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		// opc 0 is the value that MainActivity treats as a reset.
		assertEquals(0, shadowOf(reset).getResultIntent().getIntExtra("opc", -1));
		assertTrue(reset.isFinishing());

		final AngleSettingsActivity close = open("10", "20", "200", "300");
		close.findViewById(R.id.cmdClose).performClick();
		// Close sets no limits and stores nothing.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(close).getResultCode());
		assertTrue(close.isFinishing());
		assertTrue(preferences(close).getAll().isEmpty());
	}
}
