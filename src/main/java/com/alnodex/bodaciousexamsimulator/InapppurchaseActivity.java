package com.alnodex.bodaciousexamsimulator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.miroria.util.IabHelper;
import com.miroria.util.IabResult;

/**
 * Purchase screen of both Buy buttons; the extra "testin" names the product. A successful
 * purchase stores the premium flag that SecondActivity reads. Either way the result's message is
 * shown and the screen closes.
 */
public class InapppurchaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IabResult result = IabHelper.purchase(getIntent().getStringExtra("testin"));
		if (result.isSuccess()) {
			SharedPreferences prefs = getSharedPreferences(SecondActivity.PREFS_FILE, MODE_PRIVATE);
			// commit() writes synchronously, so the premium flag is stored before this screen
			// finishes and before a newly built SecondActivity reads it.
			prefs.edit().putBoolean(SecondActivity.KEY_PREMIUM, true).commit();
		}
		Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_LONG).show();
		// Closes on failure too; the toast is the only trace of the result.
		finish();
	}
}
