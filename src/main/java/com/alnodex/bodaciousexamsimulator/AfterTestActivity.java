/*
 * Scores a finished test and shows the totals. onCreate walks the stored response rows from
 * dbadapter, collects the answers for each distinct question number into hmap, then reads each
 * question's correct answer from questionDB and counts matches with matchString. The totals fill
 * three text views and, for standard or custom tests, are saved to statsdb with a computed time.
 * The review button passes the received lists on to StandardTabActivity.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AfterTestActivity extends ActionBarActivity {

	Button btnReview;
	TextView noofquestions,questionsattempted,correct;
	Map<String, String> map;
	HashMap<String,String> hmap;
	String testtype;
	/**
	 * alqid holds each distinct question number from the response rows, in first-seen order, and
	 * its size becomes the attempted count. alist and alquesno are only passed on to the review
	 * screen.
	 */
	ArrayList<String> alist,alqid,alquesno;
	questionDB qdb;
	dbadapter db;
	int attemptques,correctques=0,elapsedtime;
	String timetaken;
	Boolean inapppurchase,is_premium;
	TextView marksobtained,maxmarks;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_test);

		//UI
		btnReview = (Button)findViewById(R.id.btnReview);
		noofquestions = (TextView)findViewById(R.id.tvtotalnumberofquestions);
		questionsattempted = (TextView)findViewById(R.id.tvtotalquestionsattempted);
		correct = (TextView)findViewById(R.id.tvcorrect);

		//get Intent
		inapppurchase=getIntent().getExtras().getBoolean("inapppurchase");
		is_premium=getIntent().getExtras().getBoolean("is_premium");
		//get hashmap
		hmap = new HashMap<String, String>();
		//arraylist of question numbers
		alqid = new ArrayList<String>();
		//alist contain question id
		alist = getIntent().getExtras().getStringArrayList("alist");
		alquesno = getIntent().getExtras().getStringArrayList("alquestion");

		
		//initialize db
		db = new dbadapter(getApplicationContext());
		
		db.openDB();
		
		qdb = new questionDB(getApplicationContext());
		qdb.openDB();
		
		//Testtype
		testtype = getIntent().getExtras().getString("testtype");
		timetaken = getIntent().getExtras().getString("timetaken");
		
		//fetch data
		Cursor c = db.fetchDataAll();
		c.moveToFirst();
		// z is 1 while the current question number is new and 2 once alqid already contains it.
		// Only the inner loop rewrites it, and that loop runs only when alqid is non-empty.
		int z=1;//loop control flag
		for(int i =1; i<= c.getCount();i++)
		{
			//Get question number
			String quesid = c.getString(c.getColumnIndex("question_no"));
			if(!alqid.isEmpty())
			{
				for(int k=0; k<alqid.size(); k++)
				{
					if(!quesid.equals(alqid.get(k))){
						z=1;}else if(quesid.equals(alqid.get(k)))
					{z=2;break;}
				}
			}
			
			if(z==1){
				Cursor ccount= db.fetchData(quesid);
				ccount.moveToFirst();
				//get answer
				String ans="";
				for(int j =1 ; j <= ccount.getCount(); j++)
				{
					// Each row's answer is prepended, so rows "A" then "C" give "CA". Order does
					// not matter, because matchString compares characters regardless of position.
					ans = ccount.getString(ccount.getColumnIndex("answers")).concat(ans);
					ccount.moveToNext();
				}
				alqid.add(quesid);
				

				hmap.put(quesid,ans);
				Log.d("answer",ans);
			}
			c.moveToNext();
		}
		
		Cursor call = qdb.fetchDB();
		// The total counts every question in questionDB, not only the attempted ones.
		int totalques = call.getCount();
		for(int i = 0; i < alqid.size();i++)
		{
			Cursor qdbc = qdb.fetchDBid(alqid.get(i));
			qdbc.moveToFirst();
			String answer = qdbc.getString(qdbc.getColumnIndex("q_answers"));
			Log.d("hmap",hmap.get(alqid.get(i)));
			Log.d("answer",answer);
			String hmapans = hmap.get(alqid.get(i)).toString();
			if(matchString(answer,hmapans))
				{Log.i("ans","correct");
				correctques++;}
			else Log.i("ans","wrong");
		}
		
		attemptques = alqid.size();
		
		//set data on textview
		noofquestions.setText(String.valueOf(totalques));
		questionsattempted.setText(String.valueOf(attemptques));
		correct.setText(String.valueOf(correctques));
		

		statsdb sdb= new statsdb(getApplicationContext());
		sdb.openDB();
		
		if(is_premium==null)
		{
			is_premium=false;
		}
		if(is_premium==true)
		{
			// Premium users get the standard exam length and others the demo length, minus the
			// received value. With a length of 60 and "45", elapsedtime is 15, and the next step
			// stores "16".
			elapsedtime=StandardTabActivity.STANDARD_EXAM_TIME-Integer.parseInt(timetaken);
		}
		else
		{
			elapsedtime=StandardTabActivity.DEMO_EXAM_TIME-Integer.parseInt(timetaken);
		}

		timetaken=String.valueOf(elapsedtime+1);
		
		try{
			
		if(testtype.equals("standard"))
		{
			
			
			Log.d("timetaken",timetaken);
			// Standard results are saved only when inapppurchase is false, tagged "1". Custom
			// results are always saved, tagged "2".
			if(!inapppurchase)
			{
			sdb.insertDataStandard(new String[]{ "1",String.valueOf(totalques) , String.valueOf(attemptques) ,String.valueOf(correctques) ,timetaken });
			}
		}
		
		else if(testtype.equals("custom"))
		{
			Log.d("timetaken",timetaken);
			sdb.insertDataCustom(new String[]{ "2",String.valueOf(totalques) , String.valueOf(attemptques) ,String.valueOf(correctques) ,timetaken });
		}
		
		}catch(Exception e)
		{
			
		}
		

		// Review the test
		btnReview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish closes this screen, so Back from the review does not return to the score.
				Intent i = new Intent(AfterTestActivity.this,StandardTabActivity.class);
				i.putExtra("code","11");
				i.putStringArrayListExtra("alist", alist);
				i.putExtra("alquestion", alquesno);
				startActivity(i);
	
				finish();
			}
		});

	}

	/**
	 * Returns true only when both strings have equal length and every character of s1 occurs
	 * somewhere in s2. "BA" and "AB" match, "AB" and "ABC" do not, and two empty strings give
	 * false because the loop never sets result.
	 */
	boolean matchString(String s1 , String s2)
	{
		boolean result = false;
		if(s1.length()== s2.length())
		{
			for(int i =0; i<s1.length(); i++)
			{
				for(int j =0; j < s2.length();j++)
				{
					if(s1.charAt(i)==s2.charAt(j)){result=true;break;}
					else result=false;
				}
				if(!result)return result;
			}
			return result;
		}else return false;
	}
	}
