package com.weltador.strategy.FractalArtTree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * This Activity shows Warnings of the Application. It has only two parameters
 * t =Title to show and m= Message to show
 *
 */
final public class MessageActivity extends Activity implements View.OnClickListener {

	/**
	 * Shows a title and a message from the "t" and "m" extras; a missing extra is displayed as the
	 * text "null", because String.valueOf turns a null reference into that word.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		// Get elements in the layout
		final TextView versionNumberToShow = findViewById(R.id.txtTitulo);
		final TextView stringToShow = findViewById(R.id.txtAcerca);
		// Show the data received in the intent.
		versionNumberToShow.setText(String.valueOf(getIntent().getStringExtra("t")));
		// The movement method lets a message longer than the view be scrolled instead of cut off.
		stringToShow.setText(String.valueOf(getIntent().getStringExtra("m")));
		// Set the text ScrollingMovementMethod.
		stringToShow.setMovementMethod(new ScrollingMovementMethod());
		// Set the button event
		final Button BtnClose = findViewById(R.id.cmdAcAceptar);
		// Closing always reports RESULT_CANCELED, so the caller never gets a positive result from
		// this screen.
		BtnClose.setOnClickListener(v -> cancelAndClose());

	}

	/**
	 * Unused: the close button gets its own lambda listener instead.
	 */
	@Override
	public void onClick(final View view) {
	}

	/**
	 * Cancel and closes the WarningDialog
	 */
	private final void cancelAndClose() {

		// The returned intent carries no extras.
		final Intent resultIntent = new Intent();
		setResult(Activity.RESULT_CANCELED, resultIntent);
		finish();


	}


}
