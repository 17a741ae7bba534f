/*
 * Loads a list of topics from a web service into a list view, lets the user tap topics on and off,
 * and asks for a question count in a dialog. It then checks that the server holds enough questions
 * for the chosen topics before opening CostumTabActivity2 with the topic ids, the question URL,
 * the test type and the count. The two AsyncTasks share the activity's fields with the main
 * thread: JSONparse fills the topic lists and hmap, the tap handler edits the selection, and
 * submitSelectedTopics builds topicidurl before JSONparseTopicQuestions reads it. Taps index
 * selectitemsstate by position, so they rely on JSONparse having filled it first.
 */
package com.alnodex.bodaciousexamsimulator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomTabInstructions extends Activity {
	/**
	 * altopicname and selectitemsstate are parallel lists, filled together in one loop and indexed
	 * by list position; selecteditems holds topic names in tap order, and altopicid holds the
	 * matching ids, rebuilt on each submit.
	 */
	ArrayList<String> altopicname ,altopicid, selecteditems;
	ArrayList<Boolean> selectitemsstate;
	ArrayAdapter<String> adapter;
	customtopicadapter adap;
	ListView customtopiclist;
	ProgressDialog pdialog;
	/**
	 * topicidurl holds the chosen topic ids joined by commas and is appended to the question URL.
	 */
	String myURL, topicidurl = "" ;
	Button btnstartcustomtest;
	HashMap<String, String> hmap;
	questionDB qdb;
	dbadapter db;
	LayoutInflater inf;
	/**
	 * len is the requested question count; it starts from the "nos" extra, which defaults to
	 * MAX_QUS, and the dialog overwrites it.
	 */
	int len;
	public static final int MAX_QUS = 30;
	/**
	 * jsoncount is the number of elements in the question array from the last count fetch.
	 */
	int jsoncount;
	Boolean is_premium;

	/**
	 * errflag is set only in onRestart and nothing resets it, so once set, every later restart
	 * shows the toast.
	 */
	int countx = 0,errflag=0;
	AlertDialog.Builder aldialog ;
	Handler handler;

	int inalen = 0; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_tab_instructions);

		myURL = getResources().getString(R.string.url3);
		// is_premium decides whether the count field can be edited and whether Back leaves without
		// asking.
		is_premium = getIntent().getExtras().getBoolean("is_premium", false);
		customtopiclist = (ListView) findViewById(R.id.customtopiclist);
		btnstartcustomtest = (Button) findViewById(R.id.btnstartcustomtest);

		inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		aldialog = new AlertDialog.Builder(this);
		inalen = getIntent().getExtras().getInt("nos", MAX_QUS);
		len = inalen;

		
		aldialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		handler = new Handler(getMainLooper());

		qdb = new questionDB(getApplicationContext());
		db = new dbadapter(getApplicationContext());
		qdb.deleteData();
		qdb.deleteDataTB2();
		db.deleteData();

		hmap = new HashMap<>();
		altopicname = new ArrayList<>();
		selecteditems = new ArrayList<>();
		altopicid = new ArrayList<>();
		selectitemsstate = new ArrayList<>();

		// This is the first topic load; onRestart starts another one each time the activity comes
		// back.
		new JSONparse().execute();


		// Toggles the selection state of the tapped topic
		customtopiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("itemposition", ""+position);
				if(selectitemsstate.get(position) == false) {
					selecteditems.add(altopicname.get(position));
					selectitemsstate.set(position, true);
				}  else if(selectitemsstate.get(position) == true) {
					if(selecteditems.contains(altopicname.get(position))) {
						selecteditems.remove(altopicname.get(position));
					}
					selectitemsstate.set(position, false);
				}

			}
		});




		btnstartcustomtest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dgme = new Dialog(CustomTabInstructions.this);
				dgme.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dgme.setContentView(R.layout.inputdialog);
				final EditText etnoq  = (EditText) dgme.findViewById(R.id.etinput);
				Button btnsubin = (Button) dgme.findViewById(R.id.btninput);

				
				// For non-premium users the field is disabled, so len stays at the value from the
				// "nos" extra.
				if(is_premium == false) {
					etnoq.setEnabled(false);
				}
				
				// len is assigned before the range check, so entering 45 shows the toast and keeps
				// the dialog open, and the next time the dialog opens it shows 45.
				etnoq.setText(""+len);
				btnsubin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Empty or non-numeric input keeps the dialog open. Only the upper bound of
						// 30 is checked, so 0 or a negative count passes through to
						// submitSelectedTopics.
						try {
							len = Integer.parseInt(etnoq.getText().toString());
						} catch (NumberFormatException e) {
							Toast.makeText(CustomTabInstructions.this,
									"Please enter the number of questions",
									Toast.LENGTH_SHORT).show();
							return;
						}
						Log.d("len2", ""+len);
						if (len > MAX_QUS) {
							Toast.makeText(CustomTabInstructions.this,
									"You cannot choose more than 30 questions",
									Toast.LENGTH_SHORT).show();
						} else {
							submitSelectedTopics();
							dgme.dismiss();
						}

					}
				});



				dgme.show();






			}
		});
	}

	
	/**
	 * The "Yes" choice is on the negative button and finishes the activity; "No" only closes the
	 * dialog.
	 */
	public void onBackPressed() {
		if(is_premium == true) {
			super.onBackPressed();
		} else {
		


		AlertDialog.Builder alb = new AlertDialog.Builder(CustomTabInstructions.this);
		alb.setTitle("You will not be able to take this test again.Exit ?");
		alb.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				finish();
			}
		});
		alb.setPositiveButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.cancel();
			}
		});
		
		alb.show();
		}
	}
	
	protected void onPause() {
		super.onPause();

	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * Coming back from a stopped state, for example returning from CostumTabActivity2, reloads the
	 * topics, and JSONparse clears the earlier selection.
	 */
	protected void onRestart() {
		super.onRestart();

		try {
			new JSONparse().execute();
		} catch (Exception e) {
			errflag=1;
		}
		if(errflag==1) {
			Toast.makeText(this, "Network Error.", Toast.LENGTH_SHORT).show();
		}

	}

	protected void onStart() {
		super.onStart();

	}

	/**
	 * Runs a blocking GET, so it must be called off the main thread. Lines are joined with no
	 * separator, and a non-200 status or any exception leaves the builder empty. The method
	 * therefore returns "" rather than null, and the callers' new JSONArray then throws into their
	 * catch blocks.
	 */
	public String fetch_webservice(String URL) {
		StringBuilder stbuilder = new StringBuilder();
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(URL);
		try {
			HttpResponse response = httpclient.execute(httpget);
			StatusLine statusline = response.getStatusLine();
			if (statusline.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream inputstream = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputstream));
				String strline;
				while ((strline = reader.readLine()) != null) {
					stbuilder.append(strline);
				}
				inputstream.close();
			} else {
				Log.d("json", "failed to download file");
			}
		} catch (Exception e) {
			Log.d("readjsonfeed", "" + e.getLocalizedMessage());
		}
		return stbuilder.toString();
	}

	/**
	 * Maps each selected name to its id through hmap, in tap order. For example, tapping topic A
	 * (id 3) and then topic B (id 7) gives topicidurl "3,7".
	 */
	void submitSelectedTopics() {
		altopicid.clear();
		
		
		for (int i = 0; i < selecteditems.size(); i++) {
			altopicid.add(hmap.get(selecteditems.get(i)));
			Log.d("altopicid", altopicid.get(i));
		}
		Log.d("altopicidsize", "" + altopicid.size());
		
		// Builds a comma-separated list of the selected topic ids
		topicidurl = "";
		for (int i = 0; i < altopicid.size(); i++) {
			if (topicidurl.equals(""))
				topicidurl = altopicid.get(i);
			else
				topicidurl = topicidurl.concat(",").concat(altopicid.get(i));
		}
		Log.d("topicidurl", topicidurl);
		if (topicidurl.equals(""))
			Toast.makeText(getApplicationContext(),
					"Please select at least one topic", Toast.LENGTH_SHORT)
					.show();
		else {

			new JSONparseTopicQuestions().execute();
		}

	}

	/**
	 * Fetches the questions for the chosen topics only to count them; CostumTabActivity2 receives
	 * the URL and the count, not the questions themselves.
	 */
	class JSONparseTopicQuestions extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each task replaces the shared pdialog field and dismisses it in its own
			// onPostExecute.
			pdialog = new ProgressDialog(CustomTabInstructions.this);
			pdialog.setMessage("Please Wait....");
			pdialog.setCancelable(false);
			pdialog.show();
		}

		@Override
		protected Void doInBackground(Void... args0) {
			// The ids are appended directly to the url4 resource string, so with "3,7" the request
			// goes to that string followed by 3,7.
			String myweb = getResources().getString(R.string.url4);
			myweb = myweb.concat(topicidurl);
			jsoncount = 0;
			try {
				String jsonstr = fetch_webservice(myweb);
				if (jsonstr != null) {
					JSONArray jarray = new JSONArray(jsonstr);
					jsoncount = jarray.length();

				} else {
					Log.e("ServiceHandler", "Couldn't get any data from the url");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Error", e.getMessage(), e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// jsoncount is reset before each fetch, so if the fetch or parse fails it is 0. This
			// check is the only guard that the chosen topics hold at least len questions.
			if (jsoncount < len) {
				Toast.makeText(CustomTabInstructions.this,
						"Please select more topics.", Toast.LENGTH_SHORT)
						.show();

				pdialog.dismiss();
			} else {
				Intent i = new Intent(CustomTabInstructions.this,
						CostumTabActivity2.class);

				// This rebuilds the same URL that doInBackground fetched, so the next activity
				// requests the same set of questions.
				String url = getResources().getString(R.string.url4);
				url = url.concat(topicidurl);
				Log.d("topicidurl", topicidurl);
				i.putExtra("ids", topicidurl);
				i.putExtra("url", url);
				i.putExtra("testtype", "custom");
				i.putExtra("len", len);
				Log.d("len", ""+len);
				startActivity(i);
				pdialog.dismiss();
			}

		}

	}

	/**
	 * Loads every topic from the url3 resource, records the name-to-id pairs in hmap, and shows
	 * the names in the list.
	 */
	class JSONparse extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(CustomTabInstructions.this);
			pdialog.setMessage("Please Wait....");
			pdialog.setCancelable(false);
			pdialog.show();
			// altopicname gets a new list, so the one behind the adapter still shown is not
			// changed while doInBackground fills it; the other lists are cleared here on the main
			// thread. The hmap is not cleared, so names from earlier loads stay in it, and a
			// repeated name maps to the id seen last.
			selecteditems.clear();
			altopicname = new ArrayList<>();
			selectitemsstate.clear();
		}

		@Override
		protected Void doInBackground(Void... args0) {
			try {
				String jsonstr = fetch_webservice(myURL);
				Log.d("response", jsonstr);

				if (jsonstr != null) {
					JSONArray jarray = new JSONArray(jsonstr);
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject topicno = jarray.getJSONObject(i);
						String topicid = topicno.getString("topic_id");
						String topicname = topicno.getString("topic_name");

						// Topics are keyed by name, so two topics with the same name share one id.
						// When the user picks either, submitSelectedTopics sends that single id.
						hmap.put(topicname, topicid);
						altopicname.add(topicname);
						selectitemsstate.add(false);
						Log.d("topic name", altopicname.get(i));
					}
				}
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pdialog.dismiss();
			// The adapter wraps the list object created in onPreExecute, which the background loop
			// has filled by the time this runs on the main thread.
			adapter = new ArrayAdapter<String>(CustomTabInstructions.this,
					R.layout.customtextview, altopicname);
			customtopiclist.setAdapter(adapter);

		}
	}

}
