/*
 * Computes standard-test totals from statsdb rows and shows them in eight text views, then
 * animates four progress bars from a background thread. onCreate sums the rows and sets the
 * labels, and animateprogressbars scales the bars and starts the filling thread. onPause sets
 * every bar back to zero. Without rows, only a "No Data" toast is shown.
 */
package com.alnodex.bodaciousexamsimulator;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsActivity extends ActionBarActivity {
	
	Thread t;
	ProgressBar pbar1;
	ProgressBar pbar2;
	ProgressBar pbar3;
	ProgressBar pbar4;
	TextView ttest,ttestt,tq,tqa,tqc,ttg,tt,ttcc;
	int ttest2,tqa2,tqc2;
	long tt2;
	/**
	 * Running totals built in onCreate, starting at zero for each new activity instance.
	 */
	int totaltests=0,totalquestions=0,totalquestionsattempt=0,totalquestionscorrect=0,rowcount;
	long timetaken=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		//common Thread
		t=new Thread();
		pbar1=(ProgressBar)findViewById(R.id.progressBar2);
		pbar2=(ProgressBar)findViewById(R.id.progressBar3);
		pbar3=(ProgressBar)findViewById(R.id.progressBar4);
		pbar4=(ProgressBar)findViewById(R.id.progressBar5);
		
		ttest=(TextView)findViewById(R.id.txtnoofteststotal);
		ttestt=(TextView)findViewById(R.id.txtnoofteststaken);
		tq=(TextView)findViewById(R.id.txttotalquestions);
		tqa=(TextView)findViewById(R.id.txtquestionsattempted);
		tqc=(TextView)findViewById(R.id.txtquestionscorrect);
		ttg=(TextView)findViewById(R.id.txttotaltime);
		tt=(TextView)findViewById(R.id.txttimetaken);
		ttcc=(TextView)findViewById(R.id.txttotalquestionsc);
		
		statsdb sb=new statsdb(getApplicationContext());
		sb.openDB();
		
		Cursor std=sb.fetchDataStandard();
		rowcount=std.getCount();
		std.moveToFirst();
		
		if(rowcount>0)
		{
			
		// Allows 120 minutes per stored test, so three tests give 360 minutes.
		int totaltime=rowcount*120;
			
		// At exactly 30 rows, the stored standard rows are deleted before this cursor is read.
		if(rowcount==30)
		{
			sb.deleteDataStandard();
		}
		
		for(int i=1;i<=rowcount;++i)
		{
			
			 // Columns arrive as text; a value that isn't a number makes parseInt or Long.valueOf
			 // throw.
			 totalquestions=totalquestions+Integer.parseInt(std.getString(std.getColumnIndex("total_standard_questions")));
			 totalquestionsattempt=totalquestionsattempt+Integer.parseInt(std.getString(std.getColumnIndex("total_squestions_attempted")));
			 totalquestionscorrect=totalquestionscorrect+Integer.parseInt(std.getString(std.getColumnIndex("total_squestions_correct")));
			 String ttaken=std.getString(std.getColumnIndex("total_stime_taken"));
			Log.d("stringtimetaken",ttaken);
			timetaken=timetaken+Long.valueOf(ttaken);
			std.moveToNext();
		}
		
		
	
		
				ttest.setText("30");
				ttcc.setText(String.valueOf(totalquestions));
				ttestt.setText(String.valueOf(rowcount));
				tq.setText(String.valueOf(totalquestions));
				tqa.setText(String.valueOf(totalquestionsattempt));
				tqc.setText(String.valueOf(totalquestionscorrect));
				// Time taken is summed in milliseconds and shown as whole minutes: 5,400,000 ms
				// reads as 90Minutes.
				tt.setText(String.valueOf(timetaken/1000/60)+"Minutes");
				ttg.setText(totaltime+"Minutes");
								
		 		animateprogressbars(rowcount,totalquestions,totalquestionsattempt,totalquestionscorrect,totaltime,timetaken);
		
		 
		}
		else
		Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
		
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings, menu);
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
	
	
	/**
	 * The parameters are final so the Runnable can read them. Every step adds 10, so each maximum
	 * is ten times its count. With 90 questions, the attempted and correct bars get a maximum of
	 * 900, and 30 tests fill the tests bar's 300.
	 */
	public void animateprogressbars(final int ttestt,final int tq,final int tqa, final int tqc, final int ttg,final long tt) 
	{
		pbar1.setMax(300);
		pbar2.setMax(tq*10);
		pbar3.setMax(tq*10);
		// With three tests, 360 allowed minutes give a maximum of 3600.
		pbar4.setMax(ttg*10);
		Log.d("tq", ""+tq);
		Log.d("tqa", ""+tqa);
		Log.d("tqc", ""+tqc);
		ttest2=ttestt;
		tqa2=tqa;
		tqc2=tqc;
		tt2=tt;
		// Minutes taken, truncated; the time bar takes one step per minute, so 90 minutes reach
		// 900 of 3600.
		final int itt=(int) (tt/1000/60);
		
		// One thread fills the bars in order (tests, attempted, correct, then time), sleeping
		// before each step; an interrupt only prints its stack trace.
		t=new Thread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				for(int i=0;i<ttestt;++i) 
				{
					try {
						Thread.sleep(20);
						pbar1.setProgress((i+1)*10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				
				}
				
				if(tqa!=0)
				{
					for(int i=0;i<tqa;++i) 
					{
						try {
							Thread.sleep(10);
							pbar2.setProgress((i+1)*10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					
					}
				}
							
				
				if(tqc!=0)
				{
					for(int i=0;i<tqc;++i) 
					{
						try {
							Thread.sleep(10);
							pbar3.setProgress((i+1)*10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					
					}
				}
					
				
				for(int i=0;i<itt;++i) 
				{
					try {
						Thread.sleep(5);
						pbar4.setProgress((i+1)*10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				
				}
				
				}
			
				
			});
	
		t.start();
		}
	
	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Clearing the bars here means they read zero after the activity is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		 pbar1.setProgress(0);
		 pbar2.setProgress(0);
		 pbar3.setProgress(0);
		 pbar4.setProgress(0);
	}
	
}
