/*
 * Lets the user write a subject and a message, then hands them to an email app through a chooser,
 * addressed to one fixed support address. The button calls sendemail, which builds a send intent
 * from the two text fields and closes this screen once the chooser starts.
 */
package com.alnodex.bodaciousexamsimulator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SideBarActivity extends ActionBarActivity {
	
	Button btncompose;
	EditText subject,msgbody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_side_bar);
		
		btncompose=(Button)findViewById(R.id.btnCompose);
		subject=(EditText)findViewById(R.id.etsubject);
		msgbody=(EditText)findViewById(R.id.etmessagebody);
		
		btncompose.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				sendemail();
				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.side_bar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

	public void sendemail()
	{
		String to="support@mail.example";
		AccountManager acmgr=(AccountManager)getSystemService(Context.ACCOUNT_SERVICE);
		// Each device account's name is copied into an array of matching length; an empty account
		// list gives an empty array.
		Account[] list=acmgr.getAccounts();
		String[] gmail=new String[list.length];
		
		for(int i=0;i<list.length;++i)
		{
			gmail[i]=list[i].name;
		}
		
		String sub=subject.getText().toString();
		
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setData(Uri.parse("mailto:someone@gmail.com"));
		// The chooser offers apps that accept the message/rfc822 type; the recipient, subject and
		// body travel as extras.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL,new String[]{to});
		intent.putExtra(Intent.EXTRA_SUBJECT,sub);
		intent.putExtra(Intent.EXTRA_TEXT,msgbody.getText().toString());

	    try {
		        startActivity(Intent.createChooser(intent, "Choose Email Client"));    
		        // The activity closes only after the chooser launches. When no app can handle it,
		        // the exception skips this line and the screen stays open with the typed text.
		        finish();
		        
	    	} catch (ActivityNotFoundException ex)
	    		{
		        Toast.makeText(SideBarActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
	    		}
	    }

}
