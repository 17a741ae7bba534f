/*
 * Shows one multiple-choice question as a set of option buttons, saves the chosen option, and in a
 * review mode marks the correct answer. The fragment lifecycle calls onCreate, then onCreateView,
 * then onActivityCreated. onCreate reads the question id and mode code from the arguments.
 * onCreateView fills the option rows from questionDB and re-checks any choice stored in dbadapter.
 * onActivityCreated attaches a click listener to each button, and every click goes to saveAnswer,
 * which keeps one row per question holding the option letter and the button's view id. When the
 * mode code is "11", buttons A to P are disabled, the correct option's text is recolored, and an
 * indicator button in the activity shows whether the stored letter matches q_answers.
 */
package com.alnodex.bodaciousexamsimulator;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The ValidFragment lint check is silenced because this fragment receives its question id and mode
 * code through a constructor with arguments. The constructor also keeps them in the arguments
 * Bundle, so the empty constructor that the system uses to recreate the fragment gets them back.
 */
@SuppressLint("ValidFragment")
public class Fragmentone extends Fragment
{
	/**
	 * Key for both the questionDB lookups and the saved answer row in dbadapter. It is set by the
	 * constructor and read again from the arguments in onCreate.
	 */
	String questionid;
	/**
	 * Option texts in cursor order. Index j is shown on the j-th entry of arrb, so the first row
	 * becomes A and the second becomes B.
	 */
	ArrayList<String> aloptions;
	HashMap<Integer, String>options; 
	HashMap<Integer, LinkedList<Integer>>hmap; 	
	LinkedList<Integer>ll;
	RadioGroup rb;
	TextView TA,TB,TC,TD,TE,TF,TG,TH,TI,TJ,TK,TL,TM,TN,TO,TP,TQ;
	/**
	 * All seventeen buttons in letter order, A to Q. saveAnswer walks this array to uncheck each
	 * button whose id differs from the clicked one.
	 */
	RadioButton[] arrb;
	ArrayList<String>al;
	RadioButton A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q;
	/**
	 * Answer store. onCreateView and onActivityCreated each assign a new, opened adapter here, and
	 * saveAnswer uses whichever one was assigned last.
	 */
	dbadapter db;
	listadapter lada;
	/**
	 * This stays -1 until saveAnswer inserts the first answer row for this question. An update never
	 * changes it, so it holds only the id returned by the first insert.
	 */
	long rowid =-1;
	int fragcount,atcount,countA,countB,countC,countD,countE,count;
	GestureDetectorCompat gdc;
	Button btnexp,btnindicator;
	/**
	 * Mode code. The value "11" turns on review mode in both onCreateView and onActivityCreated,
	 * and both call code.equals, so it must be non-null before the view is built.
	 */
	String sansno,sid,code;
	/**
	 * Cursor over the saved answer row for this question. It is used in onCreateView to check the
	 * stored button again.
	 */
	Cursor c;
	LinearLayout lA,lB,lC,lD,lE,lF,lG,lH,lI,lJ,lK,lL,lM,lN,lO,lP,lQ;
	/**
	 * Question store. It is queried for the option texts through fetchDBTable2 and for the correct
	 * letter in q_answers through fetchDBid.
	 */
	questionDB qdb;
	
	 String[] arrquestions ={ "What is meant by ADB in android application development?","Which script file is used in android for design purpose?","Question 3","Question 4","Question 5","Question 6","Question 7","Question 8","Question 9","Question 10" };            
			String arranswers[][]= new String[][]
	                        {{"Option1A","Option1B"},{"Option2A","Option2B","Option2C"},{"Option3A"},{"Option4A","Option4B","Option4C"},{"Option5A","Option5B","Option5C","Option5D"},{"Option6A"},{"Option7A","Option7B","Option7C","Option7D"},{"Option8A","Option8B","Option8C","Option8D","Option8E"},{"Option9A","Option9B","Option9C"},{"Option10A"}};
			String[][] arroptions;
	
	/**
	 * The keys "questionid" and "code" written here must match the ones onCreate reads back,
	 * because onCreate overwrites both fields from the Bundle.
	 */
	Fragmentone(String questionId,String code)
	{
		this.questionid = questionId;
		this.code = code;
		Bundle args = new Bundle();
		args.putString("questionid", questionId);
		args.putString("code", code);
		setArguments(args);
	}	

	/**
	 * It sets nothing itself, so a fragment made with it depends on onCreate finding questionid
	 * and code in its arguments.
	 */
	public Fragmentone()
	{
	}
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragmentradiobuttob, container,false);
		A=(RadioButton) v.findViewById(R.id.radioButton1);
		 B=(RadioButton) v.findViewById(R.id.radioButton2);
		 C=(RadioButton) v.findViewById(R.id.radioButton3);
		 D=(RadioButton) v.findViewById(R.id.radioButton4);
		 E=(RadioButton) v.findViewById(R.id.radioButton5);
		 F=(RadioButton) v.findViewById(R.id.radioButton6);
		 G=(RadioButton) v.findViewById(R.id.radioButton7);
		 H=(RadioButton) v.findViewById(R.id.radioButton8);
		 I=(RadioButton) v.findViewById(R.id.radioButton9);
		 J=(RadioButton) v.findViewById(R.id.radioButton10);
		 K=(RadioButton) v.findViewById(R.id.radioButton11);
		 L=(RadioButton) v.findViewById(R.id.radioButton12);
		 M=(RadioButton) v.findViewById(R.id.radioButton13);
		 N=(RadioButton) v.findViewById(R.id.radioButton14);
		 O=(RadioButton) v.findViewById(R.id.radioButton15);
		 P=(RadioButton) v.findViewById(R.id.radioButton16);
		 Q=(RadioButton) v.findViewById(R.id.radioButton17);
		 // This order fixes the letter order: arrb[0] is A and arrb[16] is Q. It matches the
		 // letters the listeners pass to saveAnswer.
		 arrb = new RadioButton[] {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q};
		 
		 // Sixteen labels, TA to TP, are looked up here. Each one is made visible together with
		 // its row in the option loop below.
		 TA =(TextView) v.findViewById(R.id.textView1);
		 TB =(TextView) v.findViewById(R.id.textView2);
		 TC =(TextView) v.findViewById(R.id.textView3);
		 TD =(TextView) v.findViewById(R.id.textView4);
		 TE =(TextView) v.findViewById(R.id.textView5);
		 TF =(TextView) v.findViewById(R.id.textView6);
		 TG =(TextView) v.findViewById(R.id.textView7);
		 TH =(TextView) v.findViewById(R.id.textView8);
		 TI =(TextView) v.findViewById(R.id.textView9);
		 TJ =(TextView) v.findViewById(R.id.textView10);
		 TK =(TextView) v.findViewById(R.id.textView11);
		 TL =(TextView) v.findViewById(R.id.textView12);
		 TM =(TextView) v.findViewById(R.id.textView13);
		 TN =(TextView) v.findViewById(R.id.textView14);
		 TO =(TextView) v.findViewById(R.id.textView15);
		 TP =(TextView) v.findViewById(R.id.textView16);
		 
		 // Row containers fl1 to fl17. The loop below makes a row visible only when an option
		 // exists for its index.
		 lA =(LinearLayout) v.findViewById(R.id.fl1);
		 lB =(LinearLayout) v.findViewById(R.id.fl2);
		 lC =(LinearLayout) v.findViewById(R.id.fl3);
		 lD =(LinearLayout) v.findViewById(R.id.fl4);
		 lE =(LinearLayout) v.findViewById(R.id.fl5);
		 lF =(LinearLayout) v.findViewById(R.id.fl6);
		 lG =(LinearLayout) v.findViewById(R.id.fl7);
		 lH =(LinearLayout) v.findViewById(R.id.fl8);
		 lI =(LinearLayout) v.findViewById(R.id.fl9);
		 lJ =(LinearLayout) v.findViewById(R.id.fl10);
		 lK =(LinearLayout) v.findViewById(R.id.fl11);
		 lL =(LinearLayout) v.findViewById(R.id.fl12);
		 lM =(LinearLayout) v.findViewById(R.id.fl13);
		 lN =(LinearLayout) v.findViewById(R.id.fl14);
		 lO =(LinearLayout) v.findViewById(R.id.fl15);
		 lP =(LinearLayout) v.findViewById(R.id.fl16);
		 lQ =(LinearLayout) v.findViewById(R.id.fl17);
		 qdb = new questionDB(getActivity());
	      
	      // The store is opened before the first query. fetchDBTable2 returns one row per option
	      // of this question, with the text in q_options.
	      qdb.openDB();
	      int i;
	      aloptions = new ArrayList<String>();
	      
	      Cursor cop = qdb.fetchDBTable2(questionid);
	      // The loop reads getCount() rows and moves forward after each one, so options keep
	      // cursor order. With zero rows the body never runs and no option is made visible. For
	      // example, three rows give aloptions a size of 3.
	      cop.moveToFirst();
	      
	      for(i =1;i<=cop.getCount();i++)
	      {
	    	  aloptions.add(cop.getString(cop.getColumnIndex("q_options")));
	    	  cop.moveToNext();
	      }
	     
	     
	      i=0;
	      hmap = new HashMap<Integer, LinkedList<Integer>>();
					ll = new LinkedList<Integer>();
					
					options = new  HashMap<Integer, String>();
							
					int arrlen =aloptions.size();
					Log.d("arrlen", ""+arrlen);
					int optionid =2131296421+arrlen;

	      			// Each index j maps to one option. Cases 0 to 15 show the row, label and
	      			// button for A to P and set the button text. A case that succeeds ends with
	      			// continue, which skips the break below the switch. A case that throws leaves
	      			// the switch and then reaches that break, which ends the loop. Indices 16 and
	      			// above go to default and are skipped, so with eighteen options only A to P
	      			// are shown.
	      			for(int j=0;j<arrlen;j++)
	      			{
	      				{
	      					
	      					switch (j)
	      					{
	      					// Example with aloptions ["x","y"]: j=0 shows A with "x", j=1 shows B
	      					// with "y", and the loop stops because arrlen is 2.
	      					case 0:
         					 {	
         						    try	
         						    {	
         						    	
         						    	lA.setVisibility(View.VISIBLE);
         						    	TA.setVisibility(View.VISIBLE);
         						    	A.setVisibility(View.VISIBLE);
         						    	A.setText(aloptions.get(j));
         						    }
	      							catch(Exception e)
	      							{
	      								// This leaves only the switch. The break after the switch
	      								// then ends the for loop, so no later option is shown.
	      								break;
	      							}
	      							continue;	      							
	      						}
	      					case 1:
	      						{
	      							try	
	      							{	
	      								lB.setVisibility(View.VISIBLE);
	      						    	TB.setVisibility(View.VISIBLE);
	      						    	B.setVisibility(View.VISIBLE);
	      						    	B.setText(aloptions.get(j));	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 2:
	      					{
	      							try	
	      							{	lC.setVisibility(View.VISIBLE);
	      						    	TC.setVisibility(View.VISIBLE);
	      						    	C.setVisibility(View.VISIBLE);
	      						    	C.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 3:
	      						{
	      						
	      							try	
	      							{	
	      								lD.setVisibility(View.VISIBLE);
	      						    	TD.setVisibility(View.VISIBLE);
	      						    	D.setVisibility(View.VISIBLE);
	      						    	D.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 4:
	      					{
	      							try	
	      							{ 	lE.setVisibility(View.VISIBLE);
	      						    	TE.setVisibility(View.VISIBLE);
	      						    	E.setVisibility(View.VISIBLE);
	      						    	E.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 5:
	      						{
	      						
	      							try	
	      							{	
	      								lF.setVisibility(View.VISIBLE);
	      						    	TF.setVisibility(View.VISIBLE);
	      						    	F.setVisibility(View.VISIBLE);
	      						    	F.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 6:
	      					{
	      							try	
	      							{	
	      								lG.setVisibility(View.VISIBLE);
	      						    	TG.setVisibility(View.VISIBLE);
	      						    	G.setVisibility(View.VISIBLE);
	      						    	G.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 7:
	      					{
	      							try	
	      							{	
	      								lH.setVisibility(View.VISIBLE);
	      						    	TH.setVisibility(View.VISIBLE);
	      						    	H.setVisibility(View.VISIBLE);
	      						    	H.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 8:
	      					{
	      							try	
	      							{	
	      								lI.setVisibility(View.VISIBLE);
	      						    	TI.setVisibility(View.VISIBLE);
	      						    	I.setVisibility(View.VISIBLE);
	      						    	I.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 9:
	      					{
	      							try	
	      							{	
	      								lJ.setVisibility(View.VISIBLE);
	      						    	TJ.setVisibility(View.VISIBLE);
	      						    	J.setVisibility(View.VISIBLE);
	      						    	J.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 10:
	      					{
	      							try	
	      							{	
	      								lK.setVisibility(View.VISIBLE);
	      						    	TK.setVisibility(View.VISIBLE);
	      						    	K.setVisibility(View.VISIBLE);
	      						    	K.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 11:
	      					{
	      							try	
	      							{	
	      								lL.setVisibility(View.VISIBLE);
	      						    	TL.setVisibility(View.VISIBLE);
	      						    	L.setVisibility(View.VISIBLE);
	      						    	L.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 12:
	      					{
	      							try	
	      							{	
	      								lM.setVisibility(View.VISIBLE);
	      						    	TM.setVisibility(View.VISIBLE);
	      						    	M.setVisibility(View.VISIBLE);
	      						    	M.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 13:
	      					{
	      							try	
	      							{	
	      								lN.setVisibility(View.VISIBLE);
	      						    	TN.setVisibility(View.VISIBLE);
	      						    	N.setVisibility(View.VISIBLE);
	      						    	N.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 14:
	      					{
	      							try	
	      							{	
	      								lO.setVisibility(View.VISIBLE);
	      						    	TO.setVisibility(View.VISIBLE);
	      						    	O.setVisibility(View.VISIBLE);
	      						    	O.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					case 15:
	      					{
	      							try	
	      							{	
	      								lP.setVisibility(View.VISIBLE);
	      						    	TP.setVisibility(View.VISIBLE);
	      						    	P.setVisibility(View.VISIBLE);
	      						    	P.setText(aloptions.get(j));
	      							
							}
	      							catch(Exception e)
	      							{
	      								break;
	      							}
	      							continue;	  
	      						}
	      					// Reached for j of 16 or more. continue moves to the next index
	      					// without showing anything, so this loop never fills Q.
	      					default:
	      						continue;
	      					  
	      				}
	      				// an option that failed to show ends the loop
	      				break;
	      			}
	      			
	      		}
			// Review mode. Buttons A to P are disabled so the choice cannot change. The button
			// whose letter equals q_answers gets the background color as its text color.
			if(code.equals("11"))
			{
				
				A.setEnabled(false);
				B.setEnabled(false);
				C.setEnabled(false);
				D.setEnabled(false);
				E.setEnabled(false);
				F.setEnabled(false);
				G.setEnabled(false);
				H.setEnabled(false);
				I.setEnabled(false);
				J.setEnabled(false);
				K.setEnabled(false);
				L.setEnabled(false);
				M.setEnabled(false);
				N.setEnabled(false);
				O.setEnabled(false);
				P.setEnabled(false);
				qdb = new questionDB(getActivity());
				db = new dbadapter(getActivity());
				qdb.openDB();
				db.openDB();
				// The first row of fetchDBid holds the correct letter in q_answers. moveToFirst
				// must run before getString reads it.
				Cursor qid = qdb.fetchDBid(questionid);
				
				Cursor dbc = db.fetchData(questionid);
				dbc.moveToFirst();
				qid.moveToFirst();
				
				// The comparison is exact and case-sensitive, and a letter outside A to P recolors
				// nothing. For example, "C" recolors C and leaves every other button as it was.
				String ans = qid.getString(qid.getColumnIndex("q_answers"));
				if(ans.equals("A"))
				{
					A.setTextColor(getResources().getColor(R.color.background));
				}
				else if (ans.equals("B"))
				{
					B.setTextColor(getResources().getColor(R.color.background));
				}
				else if(ans.equals("C"))
				{
					C.setTextColor(getResources().getColor(R.color.background));
				}
				else if(ans.equals("D"))
				{
					D.setTextColor(getResources().getColor(R.color.background));
				}
				else if(ans.equals("E"))
				{
					E.setTextColor(getResources().getColor(R.color.background));
				}
				else if(ans.equals("F"))
				{
					F.setTextColor(getResources().getColor(R.color.background));
				}
				else if(ans.equals("G"))
				{
					G.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("H"))
				{
					 H.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("I"))
				{
					 I.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("J"))
				{
					 J.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("K"))
				{
					 K.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("L"))
				{
					 L.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("M"))
				{
					 M.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("N"))
				{
					 N.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("O"))
				{
					 O.setTextColor(getResources().getColor(R.color.background));
				}
				 else if(ans.equals("P"))
				{
					 P.setTextColor(getResources().getColor(R.color.background));
				}
			}
			// This runs in every mode, so a stored choice shows as checked both while answering
			// and in review.
			db = new dbadapter(getActivity());
			db.openDB();
			c = db.fetchData(questionid);
			Log.i("count",""+( c.getCount()));
			// With no saved row for this question, no button is checked and the view is returned
			// as built.
			if( c.getCount()>0)
			{
				c.moveToFirst();
				// check_id is the view id that saveAnswer stored from getId() of the clicked button.
				// The matching button in this view is checked again. This depends on the layout
				// ids staying the same between the save and this restore.
				int vid = c.getInt(c.getColumnIndex("check_id"));
				Log.i("id",""+(vid));
				((RadioButton) v.findViewById(vid)).setChecked(true);
			}
			return v;
	}
	
	
	
	
	
	 /**
	  * This runs before onCreateView and onActivityCreated, so both see questionid and code taken
	  * from the arguments.
	  */
	 @Override
	public void onCreate(Bundle savedInstanceState) 
	{
	        super.onCreate(savedInstanceState);
	        // getArguments() must return the Bundle set by the two-argument constructor. Without
	        // it this line cannot read the question id.
	        questionid = getArguments().getString("questionid");
	        code = getArguments().getString("code");
	    }

	 /**
	  * This runs after onCreateView, so buttons A to Q are already bound when the listeners are
	  * attached here.
	  */
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	        super.onActivityCreated(savedInstanceState);            
	        db = new dbadapter(getActivity());
            // db is opened here before the listeners are attached, because saveAnswer uses db on every
            // click.
            db.openDB();
           
	        // Review mode: the activity's indicator button is set red first, then replaced by one
	        // of three selectors chosen from the saved answer.
	        if(code.equals("11"))
			{
	        	 // The button is looked up in the activity's view hierarchy, not in this
	        	 // fragment's view, so the indicator belongs to the hosting screen.
	        	 btnindicator = (Button) getActivity().findViewById(R.id.butnexp);
	       	      btnindicator.setBackgroundColor(Color.RED);
				qdb = new questionDB(getActivity());
				db = new dbadapter(getActivity());
				qdb.openDB();
				db.openDB();
				Cursor cqdb = qdb.fetchDBid(questionid);
				
				Cursor cdb = db.fetchData(questionid);
				cqdb.moveToFirst();
				cdb.moveToFirst();
				
				String qdbanswer = cqdb.getString(cqdb.getColumnIndex("q_answers"));
				// Example: with q_answers "B", a saved "B" gives the right selector and a saved
				// "C" gives the wrong selector. No saved row for the question gives the yellow
				// selector.
				if(cdb.getCount() > 0)
	        	 {
					
	        		 // answers holds the letter that saveAnswer wrote, so it can be compared
	        		 // directly with the letter in q_answers.
	        		 String dbanswer = cdb.getString(cdb.getColumnIndex("answers"));
	        		  
	        		  	if(qdbanswer.equals(dbanswer))
	        		  	{
	        		  		btnindicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.rightselector));
	        		  	}
	        		  	else if(!qdbanswer.equals(dbanswer))
	        		  	{
	        		  		btnindicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrongxmlselector));
	        		  	}
	        	 }
				else
				{
					btnindicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellowxmlselector));
				}
	      }
	        // Every listener saves the choice through saveAnswer, which unchecks every other button.
	        // The buttons are not switched by a single RadioGroup here, so this clearing is what
	        // keeps only one option selected.
	        A.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					// Each listener passes its button's own view id with its letter, so the saved
					// row can later find and check this exact button.
					int rid = A.getId();
					saveAnswer("A",rid);
					
					Log.d("A", ""+rid);
				}
			});
	        
	        
	        
	        // B, like every other listener, reaches saveAnswer only through a click, so it works
	        // the same in review mode for any button still enabled.
	        B.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					Log.d("RBid", ""+B.getId());
					int rid = B.getId();
					saveAnswer("B",rid);
					
					Log.d("B", ""+rid);
				}
			});
	        
	        
	        C.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					int rid = C.getId();
					saveAnswer("C",rid);
					
					Log.d("C", ""+rid);
				}
			});
	        
	        
	        D.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					int rid = D.getId();
					saveAnswer("D",rid);
					
					Log.d("D", ""+rid);
				}
			});
	       
	        
	        E.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					int rid = E.getId();
					saveAnswer("E",rid);
					
					Log.d("E", ""+rid);
				}
			});
	        
	        
	        
	        F.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					int rid = F.getId();
					saveAnswer("F",rid);
					
					Log.d("F", ""+rid);
				}
			});
	        
	        
	        
	        G.setOnClickListener(new OnClickListener() 
	        {
				@Override
				public void onClick(View v) {
					
					int rid = G.getId();
					saveAnswer("G",rid);
					
					Log.d("G", ""+rid);
				}
			});
	 
	 
	 
	 H.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = H.getId();
				saveAnswer("H",rid);
				
				Log.d("H", ""+rid);
			}
		});
	 
	 
	 
	 I.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = I.getId();
				saveAnswer("I",rid);
				
				Log.d("I", ""+rid);
			}
		});
	 
	 
	 
	 J.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = J.getId();
				saveAnswer("J",rid);
				
				Log.d("J", ""+rid);			
			}
		});
	 
	 K.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = K.getId();
				saveAnswer("K",rid);
				
				Log.d("K", ""+rid);			
			}
		});
	 
	 
	 L.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = L.getId();
				saveAnswer("L",rid);
				
				Log.d("L", ""+rid);			
			}
		});
	 
	 
	 
	 M.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = M.getId();
				saveAnswer("M",rid);
				
				Log.d("M", ""+rid);			
			}
		});
	 
	 
	 N.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = N.getId();
				saveAnswer("N",rid);
				
				Log.d("N", ""+rid);			
			}
		});
	 
	 
	 
	 
	 
	 O.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = O.getId();
				saveAnswer("O",rid);
				
				Log.d("O", ""+rid);			
			}
		});
	 
	 
	 
	 
	 
	 
	 P.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = P.getId();
				saveAnswer("P",rid);
				
				Log.d("P", ""+rid);			
			}
		});
	 
	 
	 
	 
	 
	 // Q uses the same pattern, passing letter "Q" and its own view id to saveAnswer.
	 Q.setOnClickListener(new OnClickListener() 
     {
			@Override
			public void onClick(View v) {
				
				int rid = Q.getId();
				saveAnswer("Q",rid);
				
				Log.d("Q", ""+rid);			
			}
		});
	 
	 
	 
	 

	 }
	 
	 /**
	  * Keeps at most one answer row per question. The first click inserts a row with the letter
	  * and the button's view id, and each later click updates the same row with the new letter and
	  * id. The stored id is what onCreateView uses to check the button again, and the stored
	  * letter is what onActivityCreated compares with q_answers. db must already be open, which
	  * onActivityCreated does before any listener is set. Every button but the clicked one is
	  * unchecked.
	  */
	 void saveAnswer(String ans,int id)
	 {
		   // Unchecking happens before the write and is matched by view id. The clicked button
		   // keeps its checked state, and every other entry in arrb is cleared, including hidden
		   // ones.
		   for (RadioButton other : arrb)
			   if (other.getId() != id)
				   other.setChecked(false);
		   Log.d("RBid", ""+id);
            // The number of saved rows for this question decides between an insert and an update.
            Cursor cx= db.fetchData(questionid);
            Log.d("RBid", ""+cx.getCount());
    			if(cx.getCount()== 0)
    			{
    				// First answer for this question: a new row is written with the letter and the
    				// view id.
    				rowid = db.insertData(questionid,ans,id);
    			}
    			else if (cx.getCount()>0)
    			{
    				// This rewrites the existing row for questionid. For example, switching from A
    				// to C leaves one row holding "C" and C's id.
    				db.updateData(questionid, ans,id);
    			}
	 }
}
