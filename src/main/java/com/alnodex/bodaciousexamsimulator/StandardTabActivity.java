/*
 * Runs a timed multiple-choice exam screen that shows one question at a time, with a drawer list
 * for jumping between questions. onCreate reads the intent extras "code", "testtype",
 * "inapppurchase" and "is_premium", wires the navigation buttons and picks the countdown length.
 * For codes "00" and "55" it clears the local tables and starts JSONparse. That task either
 * downloads question JSON or copies the built-in arrays into questionDB, and its onPostExecute
 * fills and shuffles alqid, shows the first question and starts the timer. For code "11" it
 * reviews a passed-in id list with no timer and colours the drawer rows through listmarks. The
 * navigation methods share the index count into alqid, and timeout, the finish menu and confirmed
 * back all hand alqid, alquestionnumber and the remaining-time string to AfterTestActivity.
 */
package com.alnodex.bodaciousexamsimulator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the exam UI. The option area (R.id.fll) and the drawer content frame are swapped by
 * fragment transactions, while the question text is set directly on tvstandardques.
 */
public class StandardTabActivity extends FragmentActivity {

	dbadapter db;

	/**
	 * Mode string from the "code" extra. "00", "55" and "11" are the values the code branches on,
	 * and it is compared with equals in many places, so the extra must be present.
	 */
	String code;
	listadapter lada;
	ArrayList<Integer> al;
	Fragment fr = null;
	Dialog expdialog;
	ArrayList<String> alanswers;
	ArrayList<String> alExplanations;
	ArrayList<String> alques;
	ArrayList<String> alids;
	ArrayList<String> alismultiple;
	ArrayList<String> alqname;
	/**
	 * These maps are filled in onCreate from the built-in arrays, keyed by array index 0..9 rather
	 * than by the string ids in arrquestionids.
	 */
	HashMap<Integer, String> hmques;
	HashMap<Integer, String[]> hmoptions;
	HashMap<Integer, String> hmanswers;
	HashMap<Integer, String> hmexplanation;
	LinearLayout oplayout;
	ImageView img1;
	ArrayList<String> amarks;
	ArrayList<String> lmarks;
	ArrayList<Boolean> markingarr;
	String sexplanation;
	Cursor c;
	String ids;
	Boolean inapppurchase;
	/**
	 * Built-in question bank held as parallel arrays. Index i in every array describes the same
	 * question, so all of them must keep the same length and order. The copy loop in
	 * doInBackground indexes the others by arrquestions.length.
	 */
	String[] arrquestionids = { "1","2","3","4","5","6","7","8","9","10" };
	String[] arrquestions = { "What is the error in the following code ? \n" +
	"\tint *x; \n"
	+
	"\t*x=100; \n"
	+
	"\treturn 0;",
	"What is the correct prototype for a function that takes pointer to a float, a pointer to a char and returns a pointer to an integer is",
    "#include using std::cout; \n" +
    "class main \n" +
    "{ \n" +
    "\tpublic: main() \n" +
    "\t{\n" +
    "\t\tcout << \"1\\n\";\n" +
    "\t} \n" +
    "\t~main() \n" +
    "\t{\n" +
    "\t\tcout << \"2\\n\";\n" +
    "\t} \n" +
    "}; \n\n" +
    "int main() \n" +
    "{ \n" +
    "\tmain m; \n" +
    "}",
    "#include using namespace std;\n" +
    " class Point \n" +
    "{ \n" +
    "\tprivate: int x; int y; \n" +
    "\tpublic: Point(int i, int j); // Constructor \n" +
    "}; \n\n" +
    "Point::Point(int i = 0, int j = 0) \n" +
    "{ \n" +
    "\tx = i; \n" +
    "\ty = j; \n" +
    "\tcout << \"Constructor called\"; \n" +
    "} \n\n" +
    "int main() \n" +
    "{ \n" +
    "\tPoint t1, *t2; \n" +
    "\treturn 0; \n" +
    "} \n\n" +
    "What will be output of above program?",
    "What will be output of the program? \n\n" +
    "#include using namespace std; \n" +
    "class Test \n" +
    "{ \n" +
    "\tpublic: Test(); \n" +
    "}; \n\n" +
    "Test::Test() \n" +
    "{ \n" +
    "\tcout<<\"Constructor Called \\n\"; \n" +
    "} \n\n" +
    "int main() \n" +
    "{ \n" +
    "\tcout<<\"Start \\n\"; \n" +
    "\tTest t1(); \n" +
    "\tcout<<\"End \\n\"; \n" +
    "\treturn 0; \n" +
    "}",
    "#include using namespace std; \n" +
    "int main() \n" +
    "{ \n" +
    "\tint *ptr = new int(5); \n" +
    "\tcout << *ptr; return 0; \n" +
    "} \n\n" +
    "What will be output of the program?",
    "#include using namespace std; \n" +
    "/* local variable is same as a member's name */ \n" +
    "class Test \n" +
    "{ \n" +
    "\tprivate: int x; \n" +
    "\tpublic: void setX (int x) \n" +
    "\t{ \n" +
    "\t\tTest::x = x; \n" +
    "\t} \n" +
    "\tvoid print() \n" +
    "\t{ \n" +
    "\t\tcout << \"x = \" << x << endl; \n" +
    "\t} \n" +
    "}; \n\n" +
    "int main() \n" +
    "{ \n" +
    "\tTest obj; \n" +
    "\tint x = 40; \n" +
    "\tobj.setX(x); \n" +
    "\tobj.print(); \n" +
    "\treturn 0; \n" +
    "} \n\n" +
    "What will be output of the program?",
    "What will be output of the code below? \n\n" +
    "#include using namespace std; \n" +
    "class A \n" +
    "{ \n" +
    "\tpublic: void print() \n" +
    "\t{ \n" +
    "\t\tcout << \"A::print()\"; \n" +
    "\t} \n" +
    "}; \n\n" +
    "class B : private A \n" +
    "{ \n" +
    "\tpublic: void print() \n" +
    "\t{ \n" +
    "\t\tcout << \"B::print()\"; \n" +
    "\t} \n" +
    "}; \n\n" +
    "class C : public B \n" +
    "{ \n" +
    "\tpublic: void print() \n" +
    "\t{ \n" +
    "\t\tA::print(); \n" +
    "\t} \n" +
    "}; \n\n" +
    "int main() \n" +
    "{ \n" +
    "\tC b; b.print(); \n" +
    "} ",
    "#include using namespace std; \n" +
    "class Base \n" +
    "{ \n" +
    "\tpublic: int fun() \n" +
    "\t{ \n" +
    "\t\tcout << \"Base::fun() called\"; \n" +
    "\t} \n" +
    "\tint fun(int i) \n" +
    "\t{ \n" +
    "\t\tcout << \"Base::fun(int i) called\"; \n" +
    "\t} \n" +
    "}; \n\n" +
    "class Derived: public Base \n" +
    "{ \n" +
    "\tpublic: int fun(char x) \n" +
    "\t{ \n" +
    "\t\tcout << \"Derived::fun(char ) called\"; \n" +
    "\t} \n" +
    "}; \n\n" +
    "int main() \n" +
    "{ \n" +
    "\tDerived d; \n" +
    "\td.fun(); \n" +
    "\treturn 0; \n" +
    "} \n\n" +
    "What will be output of the program?",
    "What is the only function all C++ programs must contain?"
	};
	/**
	 * One row of option texts per question, in the same order as arrquestions. Rows may differ in
	 * length, and every entry of a row is inserted as one option row.
	 */
	String[][] arroptions = { { "Assignment to x is invalid", "Suspicious pointer conversion", "All Good", "None of the above" },
            { "int **fun(float**, char**)", "int *fun(float*, char*)", "int ***fun(float*, char**)", "int ***fun(*float, **char)" },
            { "1 2", "2 1", "Compile time error", "Runtime error" },
            { "Constructor called.", "No output will be generated", "Compile time error", "Run time error : segment fault" },
            { "Start Constructor Called End", "Constructor Called Start End", "Start End", "None of above" },
            { "Compile time error", "5", "Run time error", "None of above" },
            { "x = 40", "x = 0", "Compile time error", "Run time error", "None of above" },
            { "Compile time error", "Run time error", "A::print() B::print()", "B::print() A::print()" },
            { "Compile time error", "Run time error", "Derived::fun(char ) called", "None of above" },
            { "system()", "main()", "program()", "All of above" }
        };
	/**
	 * "no" makes generate_options show Fragmentone and "yes" shows Fragmenttwo; any other value
	 * leaves the previous fragment in place.
	 */
	String[] arrismultiplechoice = { "no", "no", "no", "no",
			"no", "no", "no", "no", "no", "no" };
	/**
	 * Stored as the question's answer column, which listmarks later compares against the user's
	 * stored answers through matchString2.
	 */
	String[] arranswers = { "C" ,"B" ,"C" ,"A" ,"C" ,"B" ,"A" ,"A" ,"A" ,"B" };
	String[] arrexplanation = {
			"It is all good, if we dereference pointer and print *x it will print 100",
            "This prototype is correct, hence it takes pointer to a float, a pointer to a char and returns a pointer to an integer.",
            "In main function we have to write class main m; Otherwise compile time error will be generated.",
            "Constructor called. If we take a closer look at the statement \"Point t1, *t2;\" " +
            "then we can see that only one object will be constructed here. t2 is just a pointer variable, not an object.",
            "Note that the line \"Test t1();\" will not call constructor. Compiler will consider this line as declaration of function t1 that cann\u2019t recieve any parameter and returns object of type Test.",
            "The new operator can also initialize primitive data types. In the above program, the value at address \u2018ptr \u2018 is initialized as 5 using the new operator.",
            "Scope resolution operator can always be used to access a class member when it is made hidden by local variables. So the line \"Test::x = x\" is same as \"this->x = x\"",
            " Compiler Error: 'A' is not an accessible base of 'C' There is multilevel inheritance in the above code. "
            + "Note the access specifier in \"class B : private A\". Since private access specifier is used, all members of 'A' become private in 'B'. Class 'C' is a inherited class of 'B'. "
            + "An inherited class can not access private data members of the parent class, but print() of 'C' tries to access private member, that is why we get the error.",
            "In the above program, fun() of base class is not accessible in the derived class. If a derived class creates a member method with name same as one of the methods in base class, then all the base class methods with this name become hidden in derived class.",
            "C++ program must contain the main() function in it. minimum c++ program is" +
            " int main() {}"
	};
	ArrayList<String> alquestionnumber;
	ArrayList<String> alqid;
	private ListView list;
	private Button btnFinish;
	HashMap<Integer, String> hmismulti;
	LinearLayout stdlayout;
	/**
	 * Set to 1 by fetchqids when fewer than 30 ids could be taken; onPostExecute then shows a
	 * network error and closes the screen.
	 */
	int nflag = 0;
	/**
	 * Countdown lengths in milliseconds: 3600000 ms is 60 minutes and 1200000 ms is 20 minutes.
	 */
	public static final int STANDARD_EXAM_TIME = 3600000;
	public static final int DEMO_EXAM_TIME = 1200000;
	ActionBarDrawerToggle mDrawerToggle;
	int xw, yh;
	/**
	 * Index into alqid of the question on screen. It stays -1 until the first question is shown,
	 * and every path that shows the first one increments it to 0 beforehand.
	 */
	int count = -1;
	String myurlrequest;
	Dialog customdialog;
	GestureDetectorCompat gdc;
	private GestureOverlayView gestureview;
	LayoutInflater inf2;
	ScrollView scview;
	FrameLayout flayout;
	LinearLayout fll;
	TextView tvstandardques, tvclock, quesno, tvclock2;

	HorizontalScrollView Hscroll;
	String totalids;
	ProgressDialog pdialog;
	ArrayList<String> altotalids;
	ArrayList<String> webquestions;
	/**
	 * Text-size toggle state for tvstandardques: 0 means the normal size is showing and 1 means
	 * the small size.
	 */
	int fcount = 0;
	/**
	 * Touch-down and touch-up timestamps in milliseconds, used to detect a held press on the
	 * question text.
	 */
	long time1 = 0, time2 = 0;
	private DrawerLayout drawerlayout;
	Button btnnextarrow, btnprevarrow;
	TextView txtsubmit;
	GestureDetector gdtv;
	Button explanation, buytest, btnMark, btnnext, btnprevious, btnsubmit;
	questionDB qdb;
	/**
	 * Countdown length in milliseconds passed to the CountDownTimer. If no branch in onCreate sets
	 * it, it stays 0.
	 */
	long cdtime;
	/**
	 * Defaults to 10 minutes (600000 ms). In mode "55" it is replaced by the "customtime" extra.
	 */
	long customhsm = 10 * 60 * 1000;

	/**
	 * smillis holds the last remaining-milliseconds value from onTick and is sent as "timetaken".
	 * It stays null if no tick has run yet.
	 */
	String myURL = "", hms, smillis;
	/**
	 * btnMark's click handler treats the button as unmarked only when its text equals m. Any other
	 * text, including the "UnMark" set by the navigation methods, takes the unmark branch.
	 */
	String m = "Mark", um = "Unmark";
	int mflag = 0;
	CountDownTimer cdt;
	View v, v1;
	String testtype;
	Boolean is_premium;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_tab);

		// The screen width xw decides the long-press text sizes: widths above 800 px get the
		// larger pair.
		Display display = getWindowManager().getDefaultDisplay();
		xw = display.getWidth();
		yh = display.getHeight();
		// url1 is fetched by fetchqids as a JSON array of ids, and url2 is the base that the
		// comma-joined chosen ids are appended to.
		totalids = getResources().getString(R.string.url1);
		myurlrequest = getResources().getString(R.string.url2);

		// getExtras() must return a bundle; these and the later "code" and "testtype" reads assume
		// the starting intent supplies them.
		inapppurchase = getIntent().getExtras().getBoolean("inapppurchase");
		is_premium = getIntent().getExtras().getBoolean("is_premium");
		tvstandardques = (TextView) findViewById(R.id.tvstandardques);
		tvclock = (TextView) findViewById(R.id.tvclock);
		flayout = (FrameLayout) findViewById(R.id.content_frame2);
		img1 = (ImageView) findViewById(R.id.imageView1);
		oplayout = (LinearLayout) findViewById(R.id.optionlayout);
		fll = (LinearLayout) findViewById(R.id.fll);
		stdlayout = (LinearLayout) findViewById(R.id.stdlayout);
		drawerlayout = (DrawerLayout) findViewById(R.id.drawer_layout2);
		list = (ListView) findViewById(R.id.left_drawer2);
		gestureview = (GestureOverlayView) findViewById(R.id.content_layout);
		quesno = (TextView) findViewById(R.id.mytextview);
		explanation = (Button) findViewById(R.id.butnexp);
		scview = (ScrollView) findViewById(R.id.SCROLLER_ID);
		btnMark = (Button) findViewById(R.id.btnMark);

		btnprevious = (Button) findViewById(R.id.btnprevious);
		btnnext = (Button) findViewById(R.id.btnnext);
		btnprevarrow = (Button) findViewById(R.id.btnprev2);
		btnnextarrow = (Button) findViewById(R.id.btnnext2);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// On close, the title is chosen by mode: "00" gets the exam title and "11" the review
		// title. For "55" the drawer title set on open is left in place.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout,
				R.drawable.testicon, 1, 2) {

			public void onDrawerClosed(View view) {
				if (code.equals("00")) {
					getActionBar().setTitle(
							getResources().getString(R.string.exam_title));
				} else if (code.equals("11")) {
					getActionBar().setTitle(
							getResources().getString(
									R.string.exam_title_review));
				}
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle("Question's List");
			}

		};

		drawerlayout.setDrawerListener(mDrawerToggle);
		alques = new ArrayList<String>();
		webquestions = new ArrayList<String>();
		alqid = new ArrayList<String>();
		alqname = new ArrayList<String>();
		alanswers = new ArrayList<String>();
		alismultiple = new ArrayList<String>();
		alquestionnumber = new ArrayList<String>();
		alExplanations = new ArrayList<String>();
		alids = new ArrayList<String>();
		hmques = new HashMap<Integer, String>();
		hmoptions = new HashMap<Integer, String[]>();
		hmismulti = new HashMap<Integer, String>();
		hmanswers = new HashMap<Integer, String>();
		hmexplanation = new HashMap<Integer, String>();
		altotalids = new ArrayList<String>();
		amarks = new ArrayList<String>();
		lmarks = new ArrayList<String>();
		// Starts bound to the empty amarks list. onPostExecute appends markingarr entries to this
		// instance and then assigns a new adapter over alquestionnumber to lada.
		lada = new listadapter(this, amarks);
		qdb = new questionDB(getApplicationContext());
		db = new dbadapter(getApplicationContext());
		db.openDB();

		qdb = new questionDB(this);
		qdb.openDB();
		// The first question is index 0, so both "previous" controls start disabled and darkened.
		// next_ques re-enables them.
		btnprevious.setEnabled(false);
		btnprevious.setBackground(getResources().getDrawable(
				R.drawable.btndark));
		btnprevarrow.setEnabled(false);
		btnprevarrow.setBackground(getResources().getDrawable(
				R.drawable.btndark));

		// On long press, the question text switches between a small and a normal size: 13/18 when
		// xw exceeds 800, 10/15 otherwise. fcount records which size is showing.
		gdtv = new GestureDetector(this.getApplicationContext(),
				new GestureDetector.OnGestureListener() {

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return false;
					}

					@Override
					public void onShowPress(MotionEvent e) {

					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						return false;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						Log.d("longpress", "" + gdtv.isLongpressEnabled());
						// fcount 0 means normal size is showing, so it shrinks; fcount 1 restores
						// it.
						if (fcount == 0) {
							if (xw > 800) {
								tvstandardques.setTextSize(13);
								fcount = 1;
							} else {
								tvstandardques.setTextSize(10);
								fcount = 1;
							}
						} else if (fcount == 1) {
							if (xw > 800) {
								tvstandardques.setTextSize(18);
								fcount = 0;
							} else {
								tvstandardques.setTextSize(15);
								fcount = 0;
							}

						}

					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						return false;
					}

					@Override
					public boolean onDown(MotionEvent e) {
						return false;
					}
				});

		// A press held longer than 300 ms toggles the question text size
		tvstandardques.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The duration check runs on every event. Example: down at 1000 ms and up at 1400
				// ms gives 400 > 300, so the size switches from 15 to 10 with fcount 0 → 1. A
				// quick tap below 300 ms leaves it unchanged.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					time1 = System.currentTimeMillis();
					Log.d("time1", "" + time1);
					break;

				case MotionEvent.ACTION_UP:
					time2 = System.currentTimeMillis();
					Log.d("time2", "" + time2);
				}
				Log.d("time2-time1", "" + (time2 - time1));
				// Both timestamps are reset after a toggle. Until the next ACTION_UP, time2 -
				// time1 is then zero or negative, so only a fresh completed press can toggle
				// again.
				if ((time2 - time1) > 300) {
					Log.d("time2-time1", "" + (time2 - time1));
					if (fcount == 0) {
						tvstandardques.setTextSize(10);
						fcount = 1;
					} else if (fcount == 1) {
						tvstandardques.setTextSize(15);
						fcount = 0;
					}
					time1 = 0;
					time2 = 0;
				}
				// Returning true consumes every touch on the question text, so the view's own
				// click and long-click handling never sees these events.
				return true;
			}

		});

		// Both the text buttons and the arrow buttons call the same navigation methods, then
		// scroll the question area back to the top.
		btnprevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				prev_ques();
				scview.setScrollY(0);
			}
		});
		btnnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				next_ques();
				scview.setScrollY(0);
			}
		});

		btnprevarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				prev_ques();
				scview.setScrollY(0);
			}
		});
		btnnextarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				next_ques();
				scview.setScrollY(0);
			}
		});

		// The "code" and "testtype" extras are read here. code must be non-null before the timer
		// and mode checks below.
		Bundle b = getIntent().getExtras();
		code = b.getString("code");
		testtype = b.getString("testtype");
		// Fills the index-keyed maps from the parallel arrays, with keys 0..9, and adds the
		// matching index strings to alids.
		for (int i = 0; i < arrquestionids.length; i++) {
			alids.add(String.valueOf(i));
			hmques.put(i, arrquestions[i]);
			hmismulti.put(i, arrismultiplechoice[i]);
			hmanswers.put(i, arranswers[i]);
			hmoptions.put(i, arroptions[i]);
			hmexplanation.put(i, arrexplanation[i]);

		}
		// One confirmation dialog is shared by the finish menu item and the back key. Each of them
		// re-registers its yes/no listeners before showing it.
		customdialog = new Dialog(this);
		customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customdialog.setContentView(R.layout.customdialog);

		explanation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Looks up the explanation of the question at alqid.get(count) in a freshly opened
				// questionDB, so count must already point at a shown question. The button is
				// hidden in mode "00" and shown in mode "11".
				expdialog = new Dialog(StandardTabActivity.this);
				expdialog.setContentView(R.layout.explanationdialogxml);
				TextView txtexp = (TextView) expdialog
						.findViewById(R.id.textexplanation);
				qdb = new questionDB(getApplicationContext());
				qdb.openDB();
				Cursor cqdb = qdb.fetchDBid(alqid.get(count));
				cqdb.moveToFirst();
				expdialog.setTitle("Explanation");

				sexplanation = cqdb.getString(cqdb.getColumnIndex("explanation"));
				txtexp.setText(sexplanation);
				expdialog.show();
			}
		});
		// These listeners return false, so touches are not consumed and the views keep their
		// normal handling, such as scrolling in scview.
		flayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		stdlayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		fll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		scview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		gestureview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Worked cases: "55" uses the "customtime" extra; "00" uses 1200000 ms; any other code
		// uses 3600000 ms when inapppurchase is true. A premium user gets 3600000 ms in every
		// mode, even "00".
		boolean timeset = false;
		if (code.equals("55")) {
			customhsm = getIntent().getExtras().getLong("customtime");
			cdtime = customhsm;
			timeset = true;
		} else if (code.equals("00")) {
			cdtime = DEMO_EXAM_TIME;
			timeset = true;
		}
		Log.d("cdtime", "" + cdtime);
		// timeset keeps the 60-minute default from overriding a length already chosen for "00" or
		// "55".
		if (inapppurchase && timeset == false)
			cdtime = STANDARD_EXAM_TIME;
		
		if(is_premium != null)
		{
		if(is_premium == true)
		{
			cdtime = STANDARD_EXAM_TIME;			
		}
		}

		// Ticks once per second and never runs in mode "11", where it is cancelled before being
		// started.
		cdt = new CountDownTimer(cdtime, 1000) {

			public void onTick(long millisUntilFinished) {
				// Splits the remaining time into h:m:s. Example: 3599000 ms gives 0 h, 59 − 0 = 59
				// min and 3599 − 3540 = 59 s, shown as "00:59:59".
				hms = String.format(
						"%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
								- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
										.toHours(millisUntilFinished)),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(millisUntilFinished)));
				
				// Kept so the finish paths can pass the last remaining time on as "timetaken".
				smillis = String .valueOf(millisUntilFinished);
				tvclock.setText(hms);
			}

			// On timeout the ids, labels, test type, last remaining time and premium flag go to
			// AfterTestActivity. finish() removes the exam from the back stack.
			public void onFinish() {
				Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_LONG).show();
				Intent i = new Intent(StandardTabActivity.this,
						AfterTestActivity.class);
				i.putStringArrayListExtra("alist", alqid);
				i.putExtra("alquestion", alquestionnumber);
				i.putExtra("testtype",testtype);
				i.putExtra("timetaken", smillis);
				// Timeout always passes inapppurchase as true; the finish menu and back-key paths
				// do not put this extra.
				i.putExtra("inapppurchase", true);
				i.putExtra("is_premium", is_premium);
				startActivity(i);
				finish();

			}
		};

		// Flips the mark flag at index count in lada.markingarr and rebinds the list so the drawer
		// row redraws. It needs count ≥ 0 and markingarr to already hold an entry for every
		// question.
		btnMark.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				String qid = alqid.get(count);
				Log.d("qid",""+qid);
				Log.d("count", ""+count);
				Log.d("alqid", ""+alqid.size());
				Log.d("listsize", ""+list.getCount());
				Log.d("markbtnmark", String.valueOf(count));
				String btntext = btnMark.getText().toString();

				// Text equal to m ("Mark") means the question is currently unmarked, so this marks
				// it and relabels the button with um.
				if(btntext.equals(m))
				{
					btnMark.setText(um);
					lada.markingarr.set(count, true);
					Log.d("markingarrcount", ""+String.valueOf(lada.markingarr.get(count)));
					lada.notifyDataSetChanged();
					list.setAdapter(lada);
					
					for(int i=0;i<lada.markingarr.size();i++)
					Log.d("ladaloop", ""+String.valueOf(lada.markingarr.get(i)));

				}
				else {
					Log.d("textequals", btntext);
					btnMark.setText(m);
					Log.d("emcount", ""+String.valueOf(count));
					lada.markingarr.set(count, false);
					lada.notifyDataSetChanged();
					list.setAdapter(lada);
					for(int i=0;i<lada.markingarr.size();i++)
					Log.d("ladaloop", ""+String.valueOf(lada.markingarr.get(i)));
				}
			}
		});

		// Mode "00" starts from empty answer and question tables, so only questions loaded by this
		// session exist. JSONparse then calls fetchqids to build the request URL.
		if (code.equals("00")) {
			db.deleteData();
			qdb.deleteData();
			qdb.deleteDataTB2();
			al = new ArrayList<Integer>();
			Random random = new Random(System.nanoTime());
			// nextInt(14) + 1 yields values 1..14; five such values are stored in al.
			for (int i = 0; i < 5; i++) {
				int x = random.nextInt(15 - 1) + 1;
				Log.d("random", "" + x);
				al.add(x);
			}
			explanation.setVisibility(View.GONE);
			new JSONparse().execute();
		} else if (code.equals("55")) {
			db.deleteData();
			qdb.deleteData();
			qdb.deleteDataTB2();
			ids = getIntent().getExtras().getString("ids");
			inapppurchase = getIntent().getExtras().getBoolean("inapppurchase");
			Log.i("ids", ids);

			// The "ids" string is appended as-is. Log.i requires it to be non-null.
			myURL = getResources().getString(R.string.url5).concat(ids);
			Log.i("myurl", myURL);
			new JSONparse().execute();
		} 
		
		else if (code.equals("11")) {
			
				// Review mode uses the id order from the finished exam, so question numbers match
				// the labels passed in "alquestion". The timer is cancelled and the clock and mark
				// button are hidden.
				alqid = getIntent().getExtras().getStringArrayList("alist");
				cdt.cancel();
				tvclock.setVisibility(View.GONE);
				img1.setVisibility(View.GONE);
				btnMark.setVisibility(View.GONE);
				explanation.setVisibility(View.VISIBLE);
				getActionBar().setTitle(
						getResources().getString(R.string.exam_title_review));
				getActionBar().setIcon(R.drawable.reviewicon);
				// Moves count from -1 to 0 and shows the first question from questionDB, whose
				// rows were stored during the exam.
				count++;
				Cursor q1 = qdb.fetchDBid(alqid.get(count));
				q1.moveToFirst();
				String questiontext = q1.getString(q1
						.getColumnIndex("q_name"));
				tvstandardques.setText("Q." + (count + 1) + ")" + questiontext);

				generate_options(alqid.get(count));

				alquestionnumber = getIntent().getExtras().getStringArrayList("alquestion");
			
				// This local adapter hides the field lada inside this block. Only this instance is
				// coloured by listmarks and shown in the drawer.
				listadapter lada = new listadapter(
						StandardTabActivity.this,
						alquestionnumber);
				list.setAdapter(lada);
				listmarks(lada);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// count is set to position + 1 and then reduced by one for mode "11", so
						// selectitem receives the tapped row index.
						count = position + 1;
						if (code.equals("11")) {
							selectitem(count-1);
						}
						else if(code.equals("00"))
						{
							selectitem(count);
						}
						else if(code.equals("55"))
						{
							selectitem(count);
						}
					}
				});
				// Reopens both databases and reads the first question's correct answer and
				// explanation. dbanswer stays "" when the user stored no answer for it.
				qdb = new questionDB(getApplicationContext());
				db = new dbadapter(getApplicationContext());
				qdb.openDB();
				db.openDB();
				Cursor cqdb = qdb.fetchDBid(alqid.get(count));
				Cursor cdb = db.fetchData(alqid.get(count));
				cqdb.moveToFirst();
				cdb.moveToFirst();
				String qadbanswer = cqdb.getString(cqdb
						.getColumnIndex("q_answers"));
				String dbanswer= "";
				if (cdb.getCount() > 0) {
					
					dbanswer = cdb.getString(cdb.getColumnIndex("answers"));
					
				}
				
				sexplanation = cqdb.getString(cqdb
						.getColumnIndex("explanation"));
				
			}
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.standard_tab, menu);
		return true;
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		boolean flag;
		int id = item.getItemId();
		// Lets the drawer toggle handle the home button first; when it does, the item counts as
		// handled.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// The finish item only shows the confirmation dialog. Ending the test happens in the yes
		// listener: review mode just closes, while other modes stop the timer and open
		// AfterTestActivity before closing.
		if (id == R.id.finishtest) {

			customdialog.show();
			Button btnyes = (Button) customdialog.findViewById(R.id.btnyes);
			// The listeners are replaced on every show, so only the latest registration runs.
			btnyes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (code.equals("11")) {
						finish();
					}

					else {
						cdt.cancel();
						Intent i = new Intent(StandardTabActivity.this,
								AfterTestActivity.class);
						i.putStringArrayListExtra("alist", alqid);
						i.putExtra("alquestion", alquestionnumber);
						i.putExtra("testtype",testtype);
						i.putExtra("timetaken", smillis);
						i.putExtra("is_premium", is_premium);
						startActivity(i);
					}
					finish();

				}
			});
			Button btnno = (Button) customdialog.findViewById(R.id.btnno);
			btnno.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					customdialog.dismiss();
				}
			});
			flag = true;
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() is never called, so back always asks for confirmation instead of
		// leaving the screen directly.
		customdialog.show();
		Button btnyes = (Button) customdialog.findViewById(R.id.btnyes);
		btnyes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (code.equals("11")) {
					finish();
				}

				else {
					cdt.cancel();
					Intent i = new Intent(StandardTabActivity.this,
							AfterTestActivity.class);
					i.putStringArrayListExtra("alist", alqid);
					i.putExtra("alquestion", alquestionnumber);
					i.putExtra("testtype",testtype);
					i.putExtra("timetaken", smillis);
					i.putExtra("is_premium", is_premium);
					startActivity(i);
				}
				finish();

			}
		});
		Button btnno = (Button) customdialog.findViewById(R.id.btnno);
		btnno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customdialog.dismiss();
			}
		});

	}

	/**
	 * Direction 1 slides the question text in from 500 px to the right, and direction 2 slides it
	 * 500 px out to the right, over 100 ms. Callers pass only 1 or 2.
	 */
	void animate(int direction) {
		TranslateAnimation tanim = null;
		if (direction == 1)
			tanim = new TranslateAnimation(500, 0, 0, 0);
		else if (direction == 2)
			tanim = new TranslateAnimation(0, 500, 0, 0);
		tanim.setDuration(100);
		tanim.setBackgroundColor(Color.RED);
		tvstandardques.startAnimation(tanim);
	}

	/**
	 * Chooses the option fragment from the question's is_multiple value in questionDB and replaces
	 * the content of R.id.fll with it. The question id and mode code are passed to the fragment.
	 */
	void generate_options(String questionId) {
		String ism;

		Cursor qism = qdb.fetchDBid(questionId);
		System.out.println(qism.getCount());
		qism.moveToFirst();
		// The cursor must have a row for questionId; moveToFirst on an empty cursor would leave
		// getString without a row to read.
		ism = qism.getString(qism.getColumnIndex("is_multiple"));
		FragmentManager fm;
		fm = getSupportFragmentManager();

		// "no" selects Fragmentone and "yes" selects Fragmenttwo. Any other value keeps the
		// previous fragment in fr.
		if (ism.equals("no")) {

			Log.i("the code", "" + code);

			fr = new Fragmentone(questionId, code);

		}

		else if (ism.equals("yes")) {

			Log.i("the code", "" + code);
			fr = new Fragmenttwo(questionId, code);
		}

		// The commit is asynchronous, so the new options appear once the fragment manager runs the
		// transaction.
		FragmentTransaction ft = fm.beginTransaction();

		ft.replace(R.id.fll, fr);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

		ft.commit();
	}

	/**
	 * Advances to the next question in alqid, updating the mark label, the button states, the text
	 * and the options.
	 */
	@SuppressLint("NewApi")
	void next_ques() {
		// Moves only while a later question exists. Example: with 30 ids and count 28, count
		// becomes 29 and the next controls are disabled because 29 == size − 1.
		if (count < alqid.size() - 1) {
			scview.setScrollY(0);
			Log.d("markposnext", ""+(count+1));
			tvstandardques.setTextSize(15);
			// In exam modes the mark label must reflect the question about to be shown, so the
			// lookup uses count + 1 before count is incremented.
			if(code.equals("00")|| code.equals("55"))
			{
				if(lada.markingarr.get(count+1)==true)
				{
					btnMark.setText("UnMark");
	
				}
				else
				{
					btnMark.setText("Mark");
				}
			}
	
			if (!btnprevious.isEnabled()) {
				btnprevious.setEnabled(true);
				btnprevious.setBackground(getResources().getDrawable(
						R.drawable.btnselector));
				btnprevarrow.setEnabled(true);
				btnprevarrow.setBackground(getResources().getDrawable(
						R.drawable.btnselector));
	
			}
	
			// count is incremented before the lookup, so the text and options below are for the
			// new index. The displayed number is count + 1.
			count++;
			animate(1);
			Cursor nq = qdb.fetchDBid(alqid.get(count));
			nq.moveToFirst();
			String nques = nq.getString(nq.getColumnIndex("q_name"));
			if (count == alqid.size() - 1) {
				btnnext.setEnabled(false);
				btnnext.setBackground(getResources().getDrawable(
						R.drawable.btndark));
				btnnextarrow.setEnabled(false);
				btnnextarrow.setBackground(getResources().getDrawable(
						R.drawable.btndark));
			}
			tvstandardques.setText("Q." + (count + 1) + ")" + nques);
			generate_options(alqid.get(count));
		} else if (count == alqid.size() - 1) {
			btnnext.setEnabled(false);
			btnnext.setBackground(getResources().getDrawable(
					R.drawable.btndark));
			Toast.makeText(getApplicationContext(), "No More Questions", Toast.LENGTH_SHORT).show();
		}
		else
		{
			btnnext.setEnabled(false);
			btnnext.setBackground(getResources().getDrawable(
					R.drawable.btndark));
			Toast.makeText(getApplicationContext(), "No More Questions", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Moves back one question; mirrors next_ques.
	 */
	@SuppressLint("NewApi")
	void prev_ques() {

		// Example: at count 1 the previous controls are disabled before count drops to 0, because
		// there is nothing before index 0.
		if (count >= 1) {
			Log.d("markposprev", ""+(count-1));
			scview.setScrollY(0);
			tvstandardques.setTextSize(15);
	
			if(code.equals("00")|| code.equals("55"))
			{
				if(lada.markingarr.get(count-1)==true)
				{
					btnMark.setText("UnMark");
				}
				else
				{
					btnMark.setText("Mark");
				}
			}
	
			// This test uses the value of count before the decrement below, so count == 1 means
			// the target is index 0.
			if (count == 1) {
				btnprevious.setEnabled(false);
				btnprevious.setBackground(getResources().getDrawable(
						R.drawable.btndark));
				btnprevarrow.setEnabled(false);
				btnprevarrow.setBackground(getResources().getDrawable(
						R.drawable.btndark));
			}
			count--;
			animate(2);
			Cursor nq = qdb.fetchDBid(alqid.get(count));
			nq.moveToFirst();
			String nques = nq.getString(nq.getColumnIndex("q_name"));
	
			// Any backward move leaves a later question, so the next controls are re-enabled if
			// they were off.
			if (!btnnext.isEnabled()) {
				btnnext.setEnabled(true);
				btnnext.setBackground(getResources().getDrawable(
						R.drawable.btnselector));
				btnnextarrow.setEnabled(true);
				btnnextarrow.setBackground(getResources().getDrawable(
						R.drawable.btnselector));
			}
	
			tvstandardques.setText("Q." + (count + 1) + ")" + nques);
			generate_options(alqid.get(count));
		} else if (count == 0) {
			btnprevious.setEnabled(false);
			btnprevious.setBackground(getResources().getDrawable(
					R.drawable.btndark));
			Toast.makeText(getApplicationContext(), "No More Questions", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns false when the lengths differ or both strings are empty. For equal lengths, each
	 * outer pass overwrites result, so the value returned is whether the last character of s1
	 * occurs anywhere in s2. Example: ("AB", "CB") gives true and ("AB", "BC") gives false.
	 */
	boolean matchString(String s1,String s2)
	{
		boolean result = false;
		if(s1.length()!= s2.length())
		{
			result = false; // Return false if the string sizes don't match
		}
		else
		{
			// The inner loop stops at the first j where s2 holds s1's character i, leaving result
			// true; otherwise result ends false.
			for(int i=0;i<s1.length();i++) // Iterates and matches every character in the second with the first.
			{
				for(int j=0;j<s2.length();j++)
				{
					if(s1.charAt(i)==s2.charAt(j))
					{
						result = true;
						break;
					}
					else
					{
						result = false;
					}
				}
				
			}
		}
		
		return result; // Return result
	}
	
	/**
	 * Jumps straight to the question at position, as tapped in the drawer. It sets count to
	 * position and closes the drawer.
	 */
	@SuppressLint("NewApi")
	void selectitem(int position)
	{
		Log.d("selectposition",""+position);
		if(!btnnext.isEnabled())
		{
			btnnext.setEnabled(true);
			btnnext.setBackground(getResources().getDrawable(
					R.drawable.btnselector));
			btnnextarrow.setEnabled(true);
			btnnextarrow.setBackground(getResources().getDrawable(
					R.drawable.btnselector));
			if(position == alqid.size()-1)
			{
				btnnext.setEnabled(false);
				btnnext.setBackground(getResources().getDrawable(
						R.drawable.btndark));
				btnnextarrow.setEnabled(false);
				btnnextarrow.setBackground(getResources().getDrawable(
						R.drawable.btndark));
			}
		}
		// Example: with 30 ids, position 29 disables both next controls and position 0 disables
		// both previous controls. Any middle position leaves them enabled.
		if (position == alqid.size()- 1) {
			btnnext.setEnabled(false);
			btnnext.setBackground(getResources().getDrawable(
					R.drawable.btndark));
			btnnextarrow.setEnabled(false);
			btnnextarrow.setBackground(getResources().getDrawable(
					R.drawable.btndark));
		}			
		
		if(!btnprevious.isEnabled())
		{
			btnprevious.setEnabled(true);
			btnprevious.setBackground(getResources().getDrawable(
					R.drawable.btnselector));
			btnprevarrow.setEnabled(true);
			btnprevarrow.setBackground(getResources().getDrawable(
					R.drawable.btnselector));
			if(position == 0)
			{
				btnprevious.setEnabled(false);
				btnprevious.setBackground(getResources().getDrawable(
						R.drawable.btndark));
				btnprevarrow.setEnabled(false);
				btnprevarrow.setBackground(getResources().getDrawable(
						R.drawable.btndark));
			}
		}
		// This final check disables the previous controls for position 0 whatever their earlier
		// state.
		if(position ==0)
		{
			btnprevious.setEnabled(false);
			btnprevious.setBackground(getResources().getDrawable(
					R.drawable.btndark));
			btnprevarrow.setEnabled(false);
			btnprevarrow.setBackground(getResources().getDrawable(
					R.drawable.btndark));
		}
		
		
		
		Log.d("selectitemposition", ""+position);
		
		// The mark label is taken from the selected question's flag. Review mode has no mark
		// button, so the lookup is skipped there.
		if(code.equals("00")|| code.equals("55"))
		{
			if(lada.markingarr.get(position)==true)
			{
				btnMark.setText("UnMark");
			}
			else
			{
				btnMark.setText("Mark");
			}
		}

		// Fragmentfour is placed in the drawer content frame with the selected index as its "pos"
		// argument.
		Fragment frag = new Fragmentfour();
		Bundle args = new Bundle();
		args.putInt("pos", position);
		frag.setArguments(args);
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.content_frame2, frag).commit();
		list.setItemChecked(position, true);
		Cursor lq = qdb.fetchDBid(alqid.get(position));
		lq.moveToFirst();
		String lques = lq.getString(lq.getColumnIndex("q_name"));
		tvstandardques.setText("Q." + (position + 1) + ")" + lques);
		// count is updated before generate_options, so later next/previous moves continue from the
		// chosen question.
		count = position;
		generate_options(alqid.get(count));
		drawerlayout.closeDrawer(list);
	}

	/**
	 * Performs a blocking HTTP GET, so it must run off the main thread. It returns the body lines
	 * joined without line breaks.
	 */
	public String fetch_webservice(String URL) {
		StringBuilder stbuilder = new StringBuilder();

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(URL);

		try {
			HttpResponse response = httpclient.execute(httpget);
			StatusLine statusline = response.getStatusLine();

			// A non-200 status or any exception is only logged, and the method returns "" instead
			// of null. Callers detect failure only when parsing that empty text fails.
			if (statusline.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream inputstream = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputstream));
				String line;

				// Line breaks are dropped; the JSON parsers that read this text do not need them.
				while ((line = reader.readLine()) != null) {
					stbuilder.append(line);
				}
				inputstream.close();
			} else {
				Log.d("json", "failed to download file");
			}
		} catch (Exception e) {
			Log.d("readjsonfeed", "" + e.getLocalizedMessage());
		}
		// Never null: the builder is always returned, possibly empty.
		return stbuilder.toString();

	}
	
	/**
	 * Builds myURL for a random set of 30 ids: it downloads the full id list, shuffles it and
	 * appends the first 30 to the url2 base.
	 */
	void fetchqids()
	{
		// Runs on the JSONparse background thread because fetch_webservice blocks on the network.
		String jsonstr = fetch_webservice(totalids);
		if (jsonstr != null) {
			try {
				JSONArray jarray = new JSONArray(jsonstr);
				for (int i = 0; i < jarray.length(); i++) {
					String jid = jarray.getString(i);
					altotalids.add(jid);
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Shuffling before taking the first 30 gives a different random selection on each run.
		Collections.shuffle(altotalids);
		String newids = "";
		
		try {
			// Each new id is prepended, so picks a, b, c give "c,b,a". With fewer than 30 ids,
			// get(i) throws, myURL is left as it was and nflag is set.
			for (int i = 0; i < 30; i++) {
				if (newids.equals("")) {
					newids = altotalids.get(i);
				} else {
					newids = altotalids.get(i).concat(",")
							.concat(newids);
				}
	
			}
			myURL = myurlrequest.concat(newids);
			Log.d("myurl", myURL);
		} catch (Exception e) {
			// Signals onPostExecute to report the failure and close the exam.
			nflag = 1;
		}
	}
	
	/**
	 * Loads the exam's questions into questionDB off the main thread. onPostExecute then builds
	 * the question order from whatever rows were stored.
	 */
	class JSONparse extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user cannot dismiss it while loading; onPostExecute dismisses
			// it when loading ends.
			pdialog = new ProgressDialog(StandardTabActivity.this,
			        R.style.Widget_AppCompat_ProgressBar);
			pdialog.setMessage("Please Wait....");
			pdialog.setCancelable(false);
			pdialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// flag records whether mobile or wifi reports a connection.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean flag;

			// Only mobile and wifi are checked. getNetworkInfo returns null on devices that
			// lack either type.
			if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
				flag = true;
			} else {
				flag = false;
			}

			// A null premium flag is treated as false so the checks below can unbox it.
			if (is_premium == null) {
				is_premium = false;
			}
			
			// Purchased or premium users get server questions only when connected. Without a
			// connection nothing is inserted, so onPostExecute finds no rows, alqid.get(0) throws,
			// and the "Not connected" path closes the screen. All other users get the built-in
			// bank.
			if(inapppurchase==true || is_premium==true)
			{
				if (flag == true) {

					// Mode "00" builds myURL from random ids here. Mode "55" already set myURL
					// from the "ids" extra in onCreate.
					webcall webob = new webcall(StandardTabActivity.this);
					if (code.equals("00")) {
						fetchqids();
					}
					String jsonstr = webob.fetch_webservice(myURL);
					Log.d("jsonstr", jsonstr);

					if (jsonstr != null) {
						try {
							
								JSONArray jarray = new JSONArray(
										jsonstr);

								// Each object must have question_id, question, is_multiple,
								// answer, explanation and an options array. A missing key stops
								// parsing at that object, leaving earlier rows stored.
								for (int i = 0; i < jarray.length(); i++) {
									JSONObject questionno = jarray
											.getJSONObject(i);
									String qid, question, ismultiple, qanswer, qexplanation;
									qid = questionno
											.getString("question_id");
									question = questionno
											.getString("question");
									ismultiple = questionno
											.getString("is_multiple");
									qanswer = questionno
											.getString("answer");

									qexplanation = questionno
											.getString("explanation");
									Log.d("parsing", "1");
									JSONArray optionarray = questionno
											.getJSONArray("options");
									Log.d("parsing", "2");
									for (int j = 0; j < optionarray
											.length(); j++) {
										Log.d("parsing", "3");
										String option = optionarray.getString(j);
										Log.d("options", option);

										// Each option is stored as its own (question id, option)
										// row, followed by one question row with the answer and
										// explanation.
										qdb.insertDataTable2(new String[] {
												qid, option });
										Log.d("parsing", "4");
										Log.d("options", option);
									}

									qdb.insertData(new String[] { qid,
											question, ismultiple, qanswer,qexplanation});

								}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Log.e("ServiceHandler",
								"Couldn't get any data from the url");

					}

				} 
				
			}
				else {
						int i = 0;
					try {
							// Copies the built-in bank with the same row layout as the downloaded
							// data, using the string ids "1".."10".
							for ( i = 0; i < arrquestions.length; i++) {

								String qid = arrquestionids[i];
								String question = arrquestions[i];
								String ismultiple = arrismultiplechoice[i];
								String qanswer = arranswers[i];
								String qexplanation = arrexplanation[i];
								Log.d("parsing", "1");

								Log.d("parsing", "2");
								for (int j = 0; j < arroptions[i].length; j++) {
									Log.d("parsing", "3");
									String option = arroptions[i][j];
									Log.d("options", option);

									qdb.insertDataTable2(new String[] {
											qid, option });
									Log.d("parsing", "4");
									Log.d("options", option);
								}
								qdb.insertData(new String[] { qid, question,
										ismultiple, qanswer,qexplanation });

							}
					} catch (Exception e) {

						e.printStackTrace();
					}
				
				}
		
			return null;

		}

		

		/**
		 * Runs on the main thread after loading. It fills alqid and the drawer labels from the
		 * stored rows, shows the first question and starts the timer.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// finish() only requests closing; the code below still runs, and with no rows its
			// lookup fails into the catch block.
			if(nflag == 1)
			{
				Toast.makeText(getApplicationContext(), "Network Error.", Toast.LENGTH_LONG).show();
				finish();
			}
			if (pdialog.isShowing()) {
				pdialog.dismiss();
				try {
					// Only runs when the progress dialog is still showing, which it is after
					// onPreExecute.
					Cursor c = qdb.fetchDB();
					if (c.getCount() > 0) {
						
						c.moveToFirst();
						// Labels are numbered by row position 1..n and each question gets an
						// unmarked flag in the current lada.
						for (int i = 1; i <= c.getCount(); i++) 
						{
							alqid.add(c.getString(c.getColumnIndex("q_id")));
							alquestionnumber.add("Question "
									+ String.valueOf(i));
							lada.markingarr.add(false);
							c.moveToNext();
						}

					}
					// Only the ids are shuffled, so "Question 1" always labels the first position
					// in the shuffled order, not a fixed question.
					Collections.shuffle(alqid);

					// count goes from -1 to 0. With no stored rows, alqid.get(0) throws and the
					// catch reports no connection and closes.
					count++;
					Cursor q1 = qdb.fetchDBid(alqid.get(count));
					q1.moveToFirst();
					String questiontext = q1.getString(q1
							.getColumnIndex("q_name"));
					tvstandardques.setText("Q." + (count + 1) + ")"
							+ questiontext);

					generate_options(alqid.get(count));

					// The timer starts only after the first question is shown, so loading time is
					// not counted.
					cdt.start();
					Log.d("alquestionnumber", ""+alquestionnumber.size());
					lada = new listadapter(
							StandardTabActivity.this,
							alquestionnumber);
					list.setAdapter(lada);
					list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

					// In exam modes a tapped row index is passed unchanged as the new count.
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							count = position;
							selectitem(count);
						}
					});

				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Not connected to internet.", Toast.LENGTH_LONG).show();
					finish();
				}

			}
		}

	}
	
	/**
	 * Colours each review list row from the stored answers: lmarking[i] becomes 2 for a match, 3
	 * for a mismatch and 4 when question i has no stored answer. l.lmarking must hold at least
	 * alqid.size() entries.
	 */
	void listmarks(listadapter l)
	{
		dbadapter d1db = new dbadapter(this);
		questionDB d2qdb = new questionDB(this);
		Log.d("lmarkingsize", ""+l.lmarking.size());
		d1db.openDB();
		d2qdb.openDB();
		Cursor cqdb2 = d2qdb.fetchDB();
		Log.d("cbrowcount",""+cqdb2.getCount() );
		cqdb2.moveToFirst();

						// Row i of the list matches alqid index i, the order carried over from the
						// exam.
						for(int i=0;i<alqid.size();i++)
						{
						
						Cursor cqdb = d2qdb.fetchDBid(alqid.get(i));
						Log.d("cqdbid", ""+cqdb.getCount());

						// All answer rows for this question are read; several rows occur when more
						// than one option was stored.
						Cursor cdb = d1db.fetchData(alqid.get(i));
						Cursor cdb2 = d1db.fetchDataAll();
						Log.d("cdb2count", ""+cdb2.getCount());
						Log.d("cqdbcount", ""+cqdb.getColumnCount());
						cqdb.moveToFirst();

						String qdbanswer = cqdb.getString((cqdb
								.getColumnIndex("q_answers")));
						
						Log.d("qdbanswer", "" + qdbanswer);

						// The user answered this question: compare every stored answer part
						if (cdb.getCount() > 0) {
							cdb.moveToFirst();
							String dbanswer = "";
							if (cdb.getCount() > 0) {
								cdb.moveToFirst();
								// Joins the rows in cursor order. Example: rows "C" then "A" give
								// "CA", which is compared with the stored answer.
								for (int x = 1; x <= cdb.getCount(); x++) {
									if (x == 1)
										dbanswer = cdb
												.getString((cdb
														.getColumnIndex("answers")));
									else
										dbanswer = dbanswer.concat(cdb
												.getString((cdb
														.getColumnIndex("answers"))));
									cdb.moveToNext();

								}
							}
							// matchString2 ignores order, so "CA" against an answer "AC" counts as
							// a match and the row gets 2.
							boolean flagmatch = matchString2(
										qdbanswer, dbanswer);
							
							if (flagmatch == true) {
								l.lmarking.set(i, 2);
								l.notifyDataSetChanged();
								list.setAdapter(l);
								Log.d("stllistactivitydbanswer", qdbanswer);
								Log.d("stllistactivitydbanswer", dbanswer);

							}
							if (flagmatch == false) {
								l.lmarking.set(i, 3);
								l.notifyDataSetChanged();
								list.setAdapter(l);
								Log.d("stllistactivitydbanswer", qdbanswer);
								Log.d("stllistactivitybanswer", dbanswer);
							}
						} 
						else {

							// No stored answer rows means the question was left unanswered.
							l.lmarking.set(i, 4);
							l.notifyDataSetChanged();
							list.setAdapter(l);
						}

					}

				
					for(int i=0;i<l.lmarking.size();i++)
					{
						Log.d("lmarkingstatus", ""+String.valueOf(l.lmarking.get(i)));
					}
				
	}
	
	/**
	 * Logs the question_no of every answer row and the q_id of every question row.
	 */
	void showdb()
	{
		Cursor c1 = db.fetchDataAll();
		Cursor c2 = qdb.fetchDB();
		c1.moveToFirst();
		for(int i=0;i<c1.getCount();i++)
		{
			String sone = c1.getString(c1.getColumnIndex("question_no"));
			Log.d("c1qid", ""+sone);
			c1.moveToNext();
		}
		c2.moveToFirst();
		for(int i=0;i<c2.getCount();i++)
		{
			String stwo = c2.getString(c2.getColumnIndex("q_id"));
			Log.d("c2qid", ""+stwo);
			c2.moveToNext();
		}
	}
	
	/**
	 * Returns true when the strings have equal length and every character of s1 occurs somewhere
	 * in s2; it returns false at the first one missing. Counts of repeated characters are not
	 * compared: ("AA", "AB") gives true, ("AC", "AB") gives false, and two empty strings give
	 * false.
	 */
	boolean matchString2(String s1,String s2)
	{
		boolean result = false;
		if(s1.length()== s2.length())
		{
			for(int i=0;i<s1.length();i++) // Iterates and matches every character in the second with the first.
			{
				for(int j=0;j<s2.length();j++)
				{
					if(s1.charAt(i)==s2.charAt(j))
					{
						result = true;
						break;
					}
					else
					{
						result = false;
					}
				}
				// Exits as soon as one character of s1 has no match in s2.
				if(result == false)
					return result;
				
			}
			return result;
			}
		else
		{
			// Return false if the string sizes don't match
			result = false;
			return result;
		}
	}
}
