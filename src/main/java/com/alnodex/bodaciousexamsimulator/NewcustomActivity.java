/*
 * Shows the screen used in place of custom tests and sends a tap on its button to the in-app
 * purchase screen, with "standard" under the testin extra.
 */
package com.alnodex.bodaciousexamsimulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class NewcustomActivity extends Activity {
	Button buynewcustom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcustom);
		
		buynewcustom=(Button)findViewById(R.id.btnbuynewcustom);
		
		buynewcustom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(NewcustomActivity.this,InapppurchaseActivity.class);
				i.putExtra("testin", "standard");
				startActivity(i);

			}
		});
	}
}
