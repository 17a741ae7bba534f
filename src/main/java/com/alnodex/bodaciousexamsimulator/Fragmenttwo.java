/*
 * Shows the answer options of one exam question as checkboxes and keeps the user's picks in a
 * local answer table. onCreateView loads the option texts for the question id and fills one row
 * and checkbox per option, in order. It then re-checks boxes from the view ids saved with earlier
 * picks. When code is "11" it also locks the boxes and recolours the letters found in the answer
 * key. onActivityCreated, in that same mode, compares the key with the concatenated saved answers
 * to colour the host activity's indicator button, and it attaches a click listener to every
 * checkbox. Each click goes to saveAnswer, which inserts or removes a row for the question and
 * that option's letter, so the saved rows follow the checkbox states.
 */
package com.alnodex.bodaciousexamsimulator;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This fragment takes its arguments through a constructor, which is why the lint check is turned
 * off here. The constructor also keeps them in the arguments Bundle, so the empty constructor that
 * the system uses to recreate the fragment gets them back.
 */
@SuppressLint("ValidFragment")
public class Fragmenttwo extends Fragment {

	/**
	 * One row layout per option slot; a row is only made visible when its slot receives an option
	 * text in onCreateView, so slots without an option keep whatever visibility the layout gives
	 * them.
	 */
	LinearLayout optionRow1, optionRow2, optionRow3, optionRow4, optionRow5,
			optionRow6, optionRow7, optionRow8, optionRow9, optionRow10,
			optionRow11, optionRow12, optionRow13, optionRow14, optionRow15,
			optionRow16, optionRow17;
	TextView optionLabel1, optionLabel2, optionLabel3, optionLabel4,
			optionLabel5, optionLabel6, optionLabel7, optionLabel8,
			optionLabel9, optionLabel10, optionLabel11, optionLabel12,
			optionLabel13, optionLabel14, optionLabel15, optionLabel16;

	String questionid, code;

	/**
	 * Checkboxes A to P hold options 0 to 15 in cursor order; the letter of each box is what
	 * saveAnswer stores and what the letters in q_answers are compared against.
	 */
	CheckBox optionCheckA, optionCheckB, optionCheckC, optionCheckD,
			optionCheckE, optionCheckF, optionCheckG, optionCheckH,
			optionCheckI, optionCheckJ, optionCheckK, optionCheckL,
			optionCheckM, optionCheckN, optionCheckO, optionCheckP;

	RadioGroup radioGroup;
	int count;

	String sessionId,sansno;
	/**
	 * Row id returned by the latest insert in saveAnswer; it stays -1 until a box is checked in
	 * this fragment instance.
	 */
	long rowid = -1l;
	int atcount;
	Button btnindicator;

	/**
	 * questionDb supplies the option texts and the answer key, while dbAdapter holds the user's
	 * saved answers, one row per checked letter together with the checkbox view id.
	 */
	questionDB questionDb;
	dbadapter dbAdapter;

	Fragmenttwo(String questionId, String code) {
		this.questionid = questionId;
		this.code = code;
		Bundle args = new Bundle();
		args.putString("questionid", questionId);
		args.putString("code", code);
		setArguments(args);
	}

	public Fragmenttwo() {
	}

	ArrayList<String> answerList;
	listadapter lada;

	Cursor c;

	LinkedList<Integer> indexList;
	ArrayList<String> aloptions;
	String[][] arroptions;
	HashMap<Integer, LinkedList<Integer>> hmap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Read from the arguments rather than the fields, so a fragment the system rebuilt through
		// the empty constructor still gets the same question and mode.
		questionid = getArguments().getString("questionid");
		code = getArguments().getString("code");
		View v = inflater.inflate(R.layout.fragmentonelayout, container, false);

		optionCheckA = (CheckBox) v.findViewById(R.id.chkA);
		optionCheckB = (CheckBox) v.findViewById(R.id.chkB);
		optionCheckC = (CheckBox) v.findViewById(R.id.chkC);
		optionCheckD = (CheckBox) v.findViewById(R.id.chkD);
		optionCheckE = (CheckBox) v.findViewById(R.id.chkE);
		optionCheckF = (CheckBox) v.findViewById(R.id.chkF);
		optionCheckG = (CheckBox) v.findViewById(R.id.chkG);
		optionCheckH = (CheckBox) v.findViewById(R.id.chkH);
		optionCheckI = (CheckBox) v.findViewById(R.id.chkI);
		optionCheckJ = (CheckBox) v.findViewById(R.id.chkJ);
		optionCheckK = (CheckBox) v.findViewById(R.id.chkK);
		optionCheckL = (CheckBox) v.findViewById(R.id.chkL);
		optionCheckM = (CheckBox) v.findViewById(R.id.chkM);
		optionCheckN = (CheckBox) v.findViewById(R.id.chkN);
		optionCheckO = (CheckBox) v.findViewById(R.id.chkO);
		optionCheckP = (CheckBox) v.findViewById(R.id.chkP);

		optionLabel1 = (TextView) v.findViewById(R.id.textView1);
		optionLabel2 = (TextView) v.findViewById(R.id.textView2);
		optionLabel3 = (TextView) v.findViewById(R.id.textView3);
		optionLabel4 = (TextView) v.findViewById(R.id.textView4);
		optionLabel5 = (TextView) v.findViewById(R.id.textView5);
		optionLabel6 = (TextView) v.findViewById(R.id.textView6);
		optionLabel7 = (TextView) v.findViewById(R.id.textView7);
		optionLabel8 = (TextView) v.findViewById(R.id.textView8);
		optionLabel9 = (TextView) v.findViewById(R.id.textView9);
		optionLabel10 = (TextView) v.findViewById(R.id.textView10);
		optionLabel11 = (TextView) v.findViewById(R.id.textView11);
		optionLabel12 = (TextView) v.findViewById(R.id.textView12);
		optionLabel13 = (TextView) v.findViewById(R.id.textView13);
		optionLabel14 = (TextView) v.findViewById(R.id.textView14);
		optionLabel15 = (TextView) v.findViewById(R.id.textView15);
		optionLabel16 = (TextView) v.findViewById(R.id.textView16);
		
		// This button comes from a separately inflated layout that is not attached to the screen;
		// in review mode onActivityCreated replaces it with the activity's own button before any
		// background is set.
		btnindicator = (Button) inflater.inflate(R.layout.activity_standard_tab, container, false).findViewById(R.id.btnMark);

		optionRow1 = (LinearLayout) v.findViewById(R.id.fk1);
		optionRow2 = (LinearLayout) v.findViewById(R.id.fk2);
		optionRow3 = (LinearLayout) v.findViewById(R.id.fk3);
		optionRow4 = (LinearLayout) v.findViewById(R.id.fk4);
		optionRow5 = (LinearLayout) v.findViewById(R.id.fk5);
		optionRow6 = (LinearLayout) v.findViewById(R.id.fk6);
		optionRow7 = (LinearLayout) v.findViewById(R.id.fk7);
		optionRow8 = (LinearLayout) v.findViewById(R.id.fk8);
		optionRow9 = (LinearLayout) v.findViewById(R.id.fk9);
		optionRow10 = (LinearLayout) v.findViewById(R.id.fk10);
		optionRow11 = (LinearLayout) v.findViewById(R.id.fk11);
		optionRow12 = (LinearLayout) v.findViewById(R.id.fk12);
		optionRow13 = (LinearLayout) v.findViewById(R.id.fk13);
		optionRow14 = (LinearLayout) v.findViewById(R.id.fk14);
		optionRow15 = (LinearLayout) v.findViewById(R.id.fk15);
		optionRow16 = (LinearLayout) v.findViewById(R.id.fk16);
		optionRow17 = (LinearLayout) v.findViewById(R.id.fk17);

		hmap = new HashMap<Integer, LinkedList<Integer>>();
		indexList = new LinkedList<Integer>();

		questionDb = new questionDB(getActivity());

		questionDb.openDB();

		aloptions = new ArrayList<String>();

		// Each cursor row is one option, read in cursor order; with three rows aloptions gets
		// three texts and slots A to C are filled in the loop below.
		Cursor cop = questionDb.fetchDBTable2(questionid);
		cop.moveToFirst();
		cop.moveToFirst();
		int i = 1;
		while (i <= cop.getCount()) {
			aloptions.add(cop.getString(cop.getColumnIndex("q_options")));

			cop.moveToNext();
			i++;
		}

		// Index i selects slot i; a list with more than 16 entries leaves the extra entries
		// unshown because no case matches an index above 15.
		int arrlen = aloptions.size();

		for (i = 0; i < arrlen; i++) {
			try {
				switch (i) {
				case 0: {
					optionRow1.setVisibility(View.VISIBLE);

					optionLabel1.setVisibility(View.VISIBLE);
					optionCheckA.setVisibility(View.VISIBLE);
					optionCheckA.setText(aloptions.get(i));
					break;
				}

				case 1: {
					optionRow2.setVisibility(View.VISIBLE);

					optionLabel2.setVisibility(View.VISIBLE);
					optionCheckB.setVisibility(View.VISIBLE);
					optionCheckB.setText(aloptions.get(i));
					break;
				}

				case 2: {
					optionRow3.setVisibility(View.VISIBLE);

					optionLabel3.setVisibility(View.VISIBLE);
					optionCheckC.setVisibility(View.VISIBLE);
					optionCheckC.setText(aloptions.get(i));
					break;
				}

				case 3: {
					optionRow4.setVisibility(View.VISIBLE);

					optionLabel4.setVisibility(View.VISIBLE);
					optionCheckD.setVisibility(View.VISIBLE);
					optionCheckD.setText(aloptions.get(i));
					break;
				}

				case 4: {
					optionRow5.setVisibility(View.VISIBLE);

					optionLabel5.setVisibility(View.VISIBLE);
					optionCheckE.setVisibility(View.VISIBLE);
					optionCheckE.setText(aloptions.get(i));
					break;
				}

				case 5: {
					optionRow6.setVisibility(View.VISIBLE);

					optionLabel6.setVisibility(View.VISIBLE);
					optionCheckF.setVisibility(View.VISIBLE);
					optionCheckF.setText(aloptions.get(i));
					break;
				}

				case 6: {
					optionRow7.setVisibility(View.VISIBLE);

					optionLabel7.setVisibility(View.VISIBLE);
					optionCheckG.setVisibility(View.VISIBLE);
					optionCheckG.setText(aloptions.get(i));
					break;
				}

				case 7: {
					optionRow8.setVisibility(View.VISIBLE);

					optionLabel8.setVisibility(View.VISIBLE);
					optionCheckH.setVisibility(View.VISIBLE);
					optionCheckH.setText(aloptions.get(i));
					break;
				}

				case 8: {
					optionRow9.setVisibility(View.VISIBLE);

					optionLabel9.setVisibility(View.VISIBLE);
					optionCheckI.setVisibility(View.VISIBLE);
					optionCheckI.setText(aloptions.get(i));
					break;
				}

				case 9: {
					optionRow11.setVisibility(View.VISIBLE);

					optionLabel10.setVisibility(View.VISIBLE);
					optionCheckJ.setVisibility(View.VISIBLE);
					optionCheckJ.setText(aloptions.get(i));
					break;
				}

				case 10: {
					optionRow12.setVisibility(View.VISIBLE);

					optionLabel11.setVisibility(View.VISIBLE);
					optionCheckK.setVisibility(View.VISIBLE);
					optionCheckK.setText(aloptions.get(i));
					break;
				}

				case 11: {
					optionRow13.setVisibility(View.VISIBLE);

					optionLabel12.setVisibility(View.VISIBLE);
					optionCheckL.setVisibility(View.VISIBLE);
					optionCheckL.setText(aloptions.get(i));
					break;
				}

				case 12: {
					optionRow14.setVisibility(View.VISIBLE);

					optionLabel13.setVisibility(View.VISIBLE);
					optionCheckM.setVisibility(View.VISIBLE);
					optionCheckM.setText(aloptions.get(i));
					break;
				}

				case 13: {
					optionRow15.setVisibility(View.VISIBLE);

					optionLabel14.setVisibility(View.VISIBLE);
					optionCheckN.setVisibility(View.VISIBLE);
					optionCheckN.setText(aloptions.get(i));
					break;
				}

				case 14: {
					optionRow16.setVisibility(View.VISIBLE);

					optionLabel15.setVisibility(View.VISIBLE);
					optionCheckO.setVisibility(View.VISIBLE);
					optionCheckO.setText(aloptions.get(i));
					break;
				}

				case 15: {
					optionRow17.setVisibility(View.VISIBLE);

					optionLabel16.setVisibility(View.VISIBLE);
					optionCheckP.setVisibility(View.VISIBLE);
					optionCheckP.setText(aloptions.get(i));
					break;
				}

				}

			} catch (Exception e) {
				// stop showing further options once one fails
				break;
			}
		}

		// review mode: lock the options and highlight the correct answers
		if (this.code.equals("11")) {
			// Disabled checkboxes do not deliver clicks, so in review mode the listeners set in
			// onActivityCreated cannot reach saveAnswer and change the saved answers.
			optionCheckA.setEnabled(false);
			optionCheckB.setEnabled(false);
			optionCheckC.setEnabled(false);
			optionCheckD.setEnabled(false);
			optionCheckE.setEnabled(false);
			optionCheckF.setEnabled(false);
			optionCheckG.setEnabled(false);
			optionCheckH.setEnabled(false);
			optionCheckI.setEnabled(false);
			optionCheckJ.setEnabled(false);
			optionCheckK.setEnabled(false);
			optionCheckL.setEnabled(false);
			optionCheckM.setEnabled(false);
			optionCheckN.setEnabled(false);
			optionCheckO.setEnabled(false);
			optionCheckP.setEnabled(false);

			questionDb = new questionDB(getActivity());
			dbAdapter = new dbadapter(getActivity());
			questionDb.openDB();
			dbAdapter.openDB();
			Cursor qid = questionDb.fetchDBid(questionid);
			Cursor dbc = dbAdapter.fetchData(questionid);
			dbc.moveToFirst();
			qid.moveToFirst();

			// q_answers is read as a string of option letters; for "BD" the loop recolours
			// checkboxes B and D with R.color.background. Any letter outside A to P, lowercase
			// included, matches no branch and is skipped.
			String ansstr = qid.getString(qid.getColumnIndex("q_answers"));

			int subint = 0;
			while (subint < ansstr.length()) {
				char letter = ansstr.charAt(subint);

				if (letter == 'A') {

					optionCheckA.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'B') {

					optionCheckB.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'C') {

					optionCheckC.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'D') {

					optionCheckD.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'E') {

					optionCheckE.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'F') {

					optionCheckF.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'G') {

					optionCheckG.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'H') {

					optionCheckH.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'I') {

					optionCheckI.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'J') {

					optionCheckJ.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'K') {

					optionCheckK.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'L') {

					optionCheckL.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'M') {

					optionCheckM.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'N') {

					optionCheckN.setTextColor(getResources().getColor(
							R.color.background));
				} else if (letter == 'O') {

					optionCheckO.setTextColor(getResources().getColor(
							R.color.background));

				} else if (letter == 'P') {

					optionCheckP.setTextColor(getResources().getColor(
							R.color.background));
				}

				subint++;
			}
		}

		Log.i("the code", "" + code);

		// Restores earlier picks in both modes: each saved row carries the view id of the checkbox
		// that was checked when saveAnswer stored it.
		dbAdapter = new dbadapter(getActivity());
		dbAdapter.openDB();
		c = dbAdapter.fetchData(questionid);

		int num = c.getCount();
		Log.i("count", "" + c.getCount());

		if (c.getCount() > 0) {
			// setChecked does not fire click listeners, and those are only attached later in
			// onActivityCreated, so restoring the boxes does not write the same rows again.
			c.moveToFirst();
			for (i = 1; i <= num; i++) {
				// check_id is looked up inside this fragment's view, so it has to be the id of one
				// of the chkA to chkP boxes in this layout for the cast and setChecked to work.
				int vid = c.getInt(c.getColumnIndex("check_id"));
				Log.i("id", "" + vid);
				Log.i("id", "" + i);
				((CheckBox) v.findViewById(vid)).setChecked(true);
				c.moveToNext();
			}
		}

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		dbAdapter = new dbadapter(getActivity());
		dbAdapter.openDB();

		// Colours the result indicator only in review mode. A match between the key and the saved
		// answers gives rightselector, a mismatch gives wrongxmlselector, and no saved rows gives
		// yellowxmlselector.
		if (this.code.equals("11")){
			// Looked up through the activity because the indicator belongs to the host's layout
			// rather than to this fragment's view; the host's views are reachable by the time
			// onActivityCreated runs.
			btnindicator = (Button) getActivity().findViewById(R.id.butnexp);


		
		questionDb = new questionDB(getActivity());
		dbAdapter = new dbadapter(getActivity());
		questionDb.openDB();
		dbAdapter.openDB();
		Cursor cqdb = questionDb.fetchDBid(questionid);
		Cursor cdb = dbAdapter.fetchData(questionid);
		String qdbanswer, dbanswer;
		cqdb.moveToFirst();
		cdb.moveToFirst();

		// The key is taken from the first row for this question id, as a string of letters such as
		// "AC".
		qdbanswer = cqdb.getString(cqdb.getColumnIndex("q_answers"));

		dbanswer = "";
		if (cdb.getCount() > 0) {
			cdb.moveToFirst();

			// Saved letters are joined in cursor order; rows holding C and then A give "CA", which
			// matchString accepts against a key of "AC" because order is ignored.
			for (int i = 1; i <= cdb.getCount(); i++) {

				if (i == 1) {

					dbanswer = (cdb.getString(cdb
							.getColumnIndex("answers")));
				} else {

					dbanswer = dbanswer.concat(cdb.getString((cdb
							.getColumnIndex("answers"))));
				}
				cdb.moveToNext();
			}
			// The key is passed first, so each key letter is searched for in the saved string: key
			// "AC" with saved "CA" gives rightselector, while saved "AB" fails because C is not
			// among the saved letters.
			if (matchString(qdbanswer, dbanswer)) {
				Log.i("qdbanswer", qdbanswer);
				Log.i("dbanswer", dbanswer);
				Log.i("match", "" + matchString(qdbanswer, dbanswer));

				btnindicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.rightselector));

			} else if(!matchString(qdbanswer, dbanswer)) {
				Log.i("qdbanswer", qdbanswer);
				Log.i("dbanswer", dbanswer);
				Log.i("match", "" + matchString(qdbanswer, dbanswer));

				btnindicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrongxmlselector));

			}

		} else {

			// No saved rows for the question means no answer was given, which gets the yellow
			// selector instead of a right or wrong one.
			btnindicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellowxmlselector));

		}
		}


		// Every option checkbox sends its letter and view id to saveAnswer on each click. The letters
		// A to P must stay in step with the letters that appear in q_answers.
		optionCheckA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// getId returns the checkbox's own view id; that id is stored as check_id and is
				// how onCreateView finds the box again to re-check it.
				int id = optionCheckA.getId();

				saveAnswer(v, "A", id);
			}
		});
		optionCheckB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckB.getId();

				saveAnswer(v, "B", id);
			}
		});
		optionCheckC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckC.getId();

				saveAnswer(v, "C", id);
			}
		});
		optionCheckD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckD.getId();

				saveAnswer(v, "D", id);
			}
		});
		optionCheckE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckE.getId();

				saveAnswer(v, "E", id);
			}
		});
		optionCheckF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckF.getId();

				saveAnswer(v, "F", id);
			}
		});
		optionCheckG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckG.getId();

				saveAnswer(v, "G", id);
			}
		});
		optionCheckH.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckH.getId();

				saveAnswer(v, "H", id);
			}
		});
		optionCheckI.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckI.getId();

				saveAnswer(v, "I", id);
			}
		});
		optionCheckJ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckJ.getId();

				saveAnswer(v, "J", id);
			}
		});
		optionCheckK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckK.getId();

				saveAnswer(v, "K", id);
			}
		});
		optionCheckL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckL.getId();

				saveAnswer(v, "L", id);
			}
		});
		optionCheckM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckM.getId();

				saveAnswer(v, "M", id);
			}
		});
		optionCheckN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckN.getId();

				saveAnswer(v, "N", id);
			}
		});
		optionCheckO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckO.getId();

				saveAnswer(v, "O", id);
			}
		});
		optionCheckP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = optionCheckP.getId();

				saveAnswer(v, "P", id);
			}
		});

	}

	/**
	 * Records one click from the state after the click: a checked box passes the question id,
	 * letter and view id to insertData, and an unchecked box passes the question id and letter to
	 * deleteDatap.
	 */
	void saveAnswer(View v, String answer, int id) {

		Log.d("Cid", "" + id);

		// v is the clicked checkbox and id is its own id, so findViewById on v finds v itself; the
		// cast relies on id belonging to a CheckBox.
		CheckBox checkbox = (CheckBox) v.findViewById(id);

		if (checkbox.isChecked()) {

			// Only the most recent insert's row id is kept; earlier values are overwritten on each
			// check.
			rowid = dbAdapter.insertData(questionid, answer, id);

		} else if (!checkbox.isChecked()) {
			Log.i("activity1", answer);
			dbAdapter.deleteDatap(questionid, answer);
			Log.i("activity2", answer);

		}

	}

	/**
	 * Treats both strings as unordered sets of answer letters: true when the lengths are equal and
	 * every character of s1 occurs somewhere in s2.
	 */
	boolean matchString(String s1, String s2) {
		boolean result = false;
		// Lengths are compared first, so "AB" against "ABC" returns false without looking at any
		// character.
		if (s1.length() == s2.length())

		{
			for (int i = 0; i < s1.length(); i++) {

				for (int j = 0; j < s2.length(); j++) {

					// Scans all of s2 for the current character of s1 and stops at the first hit;
					// a miss on every position leaves result false.
					if (s1.charAt(i) == s2.charAt(j)) {
						result = true;
						break;
					} else {
						result = false;
					}
				}
				// One character of s1 with no match in s2 ends the check at once with false, so
				// later characters are not examined.
				if (result == false) {
					return result;
				}
			}

		}
		// Returns true only after every character of s1 was found in s2; two empty strings give
		// false because the loop never runs and result keeps its initial value.
		return result;
	}

}
