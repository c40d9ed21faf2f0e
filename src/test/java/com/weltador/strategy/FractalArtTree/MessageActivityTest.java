/*
 * Checks that MessageActivity shows the "t" extra as its title and the "m" extra as its message.
 * Its accept button must finish the screen with RESULT_CANCELED.
 */
package com.weltador.strategy.FractalArtTree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	@Test
	public void showsTitleAndMessageAndItsButtonCloses() {
		final Intent intent = new Intent().putExtra("t", "Title").putExtra("m", "Message");
		final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		assertEquals("Title", ((TextView) activity.findViewById(R.id.txtTitulo)).getText().toString());
		assertEquals("Message", ((TextView) activity.findViewById(R.id.txtAcerca)).getText().toString());

		activity.findViewById(R.id.cmdAcAceptar).performClick();
		// RESULT_CANCELED shows the screen closes without returning any result.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
