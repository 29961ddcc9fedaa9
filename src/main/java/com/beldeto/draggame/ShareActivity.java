/*
 * Opens the system chooser for a plain-text share with a fixed subject and message, then finishes
 * straight away so that no screen of its own remains.
 */
package com.beldeto.draggame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String subject="Fun with ABC \n";
		String text = "Hi,\n\nTry this excellent APP, It's real fun to teach kids ABC alphabets with game\n"
						+"https://play.google.com/store/apps/details?id=com.beldeto.draggame \n\n"
						+"Visit other wonderful apps at : "
						+"http://play.google.com/store/search?q=pub:ExampleDeveloper\n\n"
						+" Regards \n";
		Intent chooser = Intent.createChooser(shareIntent, "Share Via");
		// The extras are set on shareIntent after createChooser wraps it and before startActivity
		// sends the chooser.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(chooser);
		finish();
	}
}
