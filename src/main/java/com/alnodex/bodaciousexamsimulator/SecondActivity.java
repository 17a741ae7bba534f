/*
 * Builds the four-tab home screen, each tab hosting its own activity. The premium flag is read
 * from private shared preferences and decides what the second tab opens: the offer screen when
 * false, the custom-test instructions when true. The first and second tabs also receive the flag
 * as an extra. Tabs get icon-only indicators and a shared selector background.
 */
package com.alnodex.bodaciousexamsimulator;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class SecondActivity extends TabActivity 
{
	boolean is_premium=false;
	TabHost tabhost;
	public static final String PREFS_FILE="MyPrefs";	
	public static final String KEY_PREMIUM="is_premium";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabscreen);
		
		tabhost=(TabHost)findViewById(android.R.id.tabhost);
		 // shared prefs creating or accessing code
		SharedPreferences prefs = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
		// Defaults to false when the preference has never been written.
		is_premium =prefs.getBoolean(KEY_PREMIUM, false);

		
		TabHost.TabSpec tab1=tabhost.newTabSpec("Standard Test");
		TabHost.TabSpec tab2=tabhost.newTabSpec("Custom Test");
		TabHost.TabSpec tab3=tabhost.newTabSpec("Settings");
		TabHost.TabSpec tab4=tabhost.newTabSpec("About Us");
		
		// A null label leaves only the icon on the tab.
		tab1.setIndicator(null,getResources().getDrawable(R.drawable.tabicon1));
		// The standard tab always passes inapppurchase as false, with the stored premium flag
		// alongside.
		tab1.setContent(new Intent(this,StandardTabInstructions.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("inapppurchase", false).putExtra("is_premium", is_premium));
		
		tab2.setIndicator(null,getResources().getDrawable(R.drawable.tabicon2));
		if(!is_premium)
			tab2.setContent(new Intent(this,NewcustomActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			else
			tab2.setContent(new Intent(this,CustomTabInstructions.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("inapppurchase", true).putExtra("is_premium", is_premium));
		
		tab3.setIndicator(null,getResources().getDrawable(R.drawable.tabicon3));
		tab3.setContent(new Intent(this,MystatsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		
		tab4.setIndicator(null,getResources().getDrawable(R.drawable.tabicon4));
		tab4.setContent(new Intent(this,SideBarActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		
		
		tabhost.addTab(tab1);
		tabhost.addTab(tab2);
		tabhost.addTab(tab3);
		tabhost.addTab(tab4);
		
		
		TabWidget  widget=tabhost.getTabWidget();
		widget.setStripEnabled(false);
		// Only tab views that contain a title text view get the selector background.
		for(int i=0;i<widget.getChildCount();i++)
		{
			View v=widget.getChildAt(i);
			TextView tv=((TextView)v.findViewById(android.R.id.title));
			if(tv!=null){
				v.setBackgroundResource(R.drawable.tabselector);
			}
				
		}
		
		// The listener does nothing on a tab change.
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) 
			{
			}
		});
		
	}
		
}
