/*
 * Reads every stored standard-test row from statsdb, sums questions, attempted answers, correct
 * answers and time taken, and shows the totals in paired text views. onCreate does the database
 * work and sets the labels, then passes the sums to animateprogressbars. That method sets each
 * bar's maximum and starts a thread that fills the bars one after another. With no rows, only a
 * "No Data" toast appears and the bars are left untouched.
 */
package com.alnodex.bodaciousexamsimulator;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class MystatsActivity extends Activity {
	
	Thread t;
	ProgressBar pbar1;
	ProgressBar pbar2;
	ProgressBar pbar3;
	ProgressBar pbar4;
	TextView ttest,ttestt,tq,tqa,tqc,ttg,tt,ttcc;
	TextView txt1,txt1b,txt2,txt2b,txt3,txt3b,txt4,txt4b;
	/**
	 * Copies of the animation arguments, written by animateprogressbars.
	 */
	int ttest2,tqa2,tqc2;
	long tt2;
	/**
	 * Running totals summed in onCreate; they start at zero for each new instance of the activity.
	 */
	int totaltests=0,totalquestions=0,totalquestionsattempt=0,totalquestionscorrect=0,rowcount,totalquestionsincorrect;
	long timetaken=0;
	int tincq;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mystats);
		
		//common Thread
		t=new Thread();
		pbar1=(ProgressBar)findViewById(R.id.progressBarred);
		pbar2=(ProgressBar)findViewById(R.id.progressBarattempted);
		pbar3=(ProgressBar)findViewById(R.id.progressBarcorrect);
		pbar4=(ProgressBar)findViewById(R.id.progressBarincorrect);
		
		//ROUND1
		txt1=(TextView)findViewById(R.id.sttxtnoofteststotal);
		txt1b=(TextView)findViewById(R.id.sttxtnoofteststaken);
		//ROUND2
		txt2=(TextView)findViewById(R.id.sttxtnoofquestotal);
		txt2b=(TextView)findViewById(R.id.sttxtnoofquesattempted);
		//ROUND3
		txt3=(TextView)findViewById(R.id.sttxtnoofquestotalcorrect);
		txt3b=(TextView)findViewById(R.id.sttxtnoofquescorrect);
		//ROUND4
		txt4=(TextView)findViewById(R.id.sttxtnoofquestotalincorrect);
		txt4b=(TextView)findViewById(R.id.sttxtnoofquesincorrect);
				
		statsdb sb=new statsdb(getApplicationContext());
		sb.openDB();
		
		
		
		
		Cursor std=sb.fetchDataStandard();
		// The loop below walks exactly this many rows, starting from the first one after
		// moveToFirst.
		rowcount=std.getCount();
		std.moveToFirst();
		
		if(rowcount>0)
		{
			
		// At exactly 30 rows, the stored standard rows are deleted before the sums are read from
		// this cursor.
		if(rowcount==30)
		{
			sb.deleteDataStandard();
		}
		
		for(int i=1;i<=rowcount;++i)
		{
			
			 // Each column is stored as text and parsed; a non-numeric value makes parseInt or
			 // Long.valueOf throw, and onCreate fails.
			 totalquestions=totalquestions+Integer.parseInt(std.getString(std.getColumnIndex("total_standard_questions")));
			totalquestionsattempt=totalquestionsattempt+Integer.parseInt(std.getString(std.getColumnIndex("total_squestions_attempted")));
			totalquestionscorrect=totalquestionscorrect+Integer.parseInt(std.getString(std.getColumnIndex("total_squestions_correct")));
			 String ttaken=std.getString(std.getColumnIndex("total_stime_taken"));
			Log.d("stringtimetaken",ttaken);
			timetaken=timetaken+Long.valueOf(ttaken);
			std.moveToNext();
		}
		
		// Allows two minutes per question, so 90 questions give 180 minutes.
		int totaltime=totalquestions*2;
		// Converts milliseconds to whole minutes with integer division: 5,400,000 ms becomes 90,
		// and 119,999 ms becomes 1.
		timetaken=timetaken/1000/60;
		
		totalquestionsincorrect=totalquestions-totalquestionscorrect;
		
		txt1.setText("30");
		 txt1b.setText(String.valueOf(rowcount));
								
		 txt2.setText(String.valueOf(totalquestions));
		 txt2b.setText(String.valueOf(totalquestionsattempt));
		 
		 // The correct-answer pair uses the total question count as its denominator.
		 txt3.setText(String.valueOf(totalquestions));
		 txt3b.setText(String.valueOf(totalquestionscorrect));
		 
		 txt4.setText(String.valueOf(totaltime)+" Min");
		 txt4b.setText(String.valueOf(timetaken)+" Min");
								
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
	 * The parameters are final because the anonymous Runnable reads them. Each step adds 10 to a
	 * bar, so each maximum is ten times its count. With 90 questions, the attempted bar's maximum
	 * is 900, and 45 attempts fill it to 450, half way. The tests bar is full at 30 tests.
	 */
	public void animateprogressbars(final int ttestt,final int tq,final int tqa, final int tqc, final int ttg,final long tt) 
	{
		pbar1.setMax(300);
		pbar2.setMax(tq*10);
		pbar3.setMax(tq*10);
		// Time bar scale: 180 allowed minutes give a maximum of 1800, and 90 minutes taken, at one
		// step each, reach 900.
		pbar4.setMax(ttg*10);
		Log.d("tq", ""+tq);
		Log.d("tqa", ""+tqa);
		Log.d("tqc", ""+tqc);
		tincq=tq-tqc;
		ttest2=ttestt;
		tqa2=tqa;
		tqc2=tqc;
		tt2=tt;
		Log.d("tqc", ""+tt2);
		Log.d("tt", ""+tt);
		final int itt=(int) (tt/1000/60);
		Log.d("itt", ""+itt);
		// One thread fills the bars in sequence: tests, then attempted, then correct, then time,
		// with a sleep before every step.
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
					
				
			
				// Here tt is already in minutes, so the loop takes one step per minute taken.
				for(int i=0;i<tt;++i) 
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


	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
