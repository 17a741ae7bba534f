/*
 * Shows the standard-test instructions and starts the test. Two boolean extras from the launching
 * intent, inapppurchase and is_premium, decide whether the 30-question, one-hour details replace
 * the defaults and the buy button is hidden. The start button passes both flags on to the test
 * screen.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

public class StandardTabInstructions extends ActionBarActivity 
{
	Button btn_start_test,btn_buy_test;
	TextView no_of_ques,time;
	Boolean is_premium;
	Boolean in_app_purchase;
	Intent i;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_tab_instructions);
	
		btn_start_test=(Button)findViewById(R.id.btnStartTest);
		btn_buy_test=(Button)findViewById(R.id.btnBuyTest);
		no_of_ques=(TextView)findViewById(R.id.tvstandardins2);
		time=(TextView)findViewById(R.id.tvstandardins4);
		
		// A launch without any extras makes getExtras return null here; a missing key reads as
		// false.
		in_app_purchase=getIntent().getExtras().getBoolean("inapppurchase");
		is_premium=getIntent().getExtras().getBoolean("is_premium");
		
		
		if(in_app_purchase)
		{
			no_of_ques.setText("30");
			time.setText("1:00:00");
			btn_buy_test.setVisibility(View.GONE);
		}
		
		if(is_premium!=null)
		if(is_premium)
		{
			no_of_ques.setText("30");
			time.setText("1:00:00");
			btn_buy_test.setVisibility(View.GONE);
		}
		
		btn_buy_test.setOnClickListener(new View.OnClickListener() { // inapp purchase
			
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StandardTabInstructions.this,InapppurchaseActivity.class);
				i.putExtra("testin", "standard");
				startActivity(i);
		
			}
		});
		
		btn_start_test.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Slides from x 0 to 200 and from y -50 to 50 over 100 ms.
				TranslateAnimation ta=new TranslateAnimation(0, 200, -50, 50);
				ta.setDuration(100);
				btn_start_test.setAnimation(ta);
				
				i= new Intent(getApplicationContext(),StandardTabActivity.class);
				// Code "00" and testtype "standard" go to the test screen along with both flags.
				i.putExtra("code", "00");
				i.putExtra("testtype", "standard");
				i.putExtra("inapppurchase",in_app_purchase);	
				i.putExtra("is_premium",is_premium);	
			
				startActivity(i);
				
				// Only a launch with inapppurchase set removes this screen from the back stack.
				if(in_app_purchase)
					finish();
			}
		});
				
	}
	
}
