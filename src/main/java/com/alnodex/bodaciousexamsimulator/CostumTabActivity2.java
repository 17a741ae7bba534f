/*
 * Prepares a custom test. onCreate reads the URL, id list, test type and requested length from the
 * intent. JSONparse then fetches a JSON array of question ids on a background thread while a
 * non-cancelable progress dialog is shown. On completion the ids are shuffled, cut to the allowed
 * count and joined into a comma-separated string, and the count and a time limit are displayed.
 * The start button sends that string and the limit in milliseconds to StandardTabActivity. A press
 * before loading ends sends the intent's ids and a limit of zero.
 */
package com.alnodex.bodaciousexamsimulator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class CostumTabActivity2 extends Activity {

	ListView list;
	Button customstarttest;
	ProgressDialog pdialog;
	String myURL,ids,testtype;
	int len;
	TextView txttime,txtnoofques;
	ArrayList<String> alids;
	long lcount;
	/**
	 * count is the number of ids picked. errflag is set only if starting the task throws, and
	 * errflag2 if fetching or parsing fails in the background.
	 */
	int count = 0, errflag = 0, errflag2=0;
	String hms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_costum_tab_activity2);
		txttime = (TextView)findViewById(R.id.txtcustomins4);
		customstarttest = (Button)findViewById(R.id.btncustomStartTest);
		txtnoofques = (TextView)findViewById(R.id.txtcustomins2);

		alids = new ArrayList<String>();

		// Information from calling intent
		myURL=	getIntent().getExtras().getString("url");
		ids=getIntent().getExtras().getString("ids");
		testtype=getIntent().getExtras().getString("testtype");
		len=getIntent().getExtras().getInt("len");
		Log.d("len",""+len);

		try{
			new JSONparse().execute();
		}
		catch(Exception e)
		{
			errflag =1;
			finish();
		}

		// execute returns at once, so network failures are not seen here; onPostExecute reports
		// them through errflag2.
		if(errflag ==1)
		{
			Toast.makeText(this, "Network Error.", Toast.LENGTH_SHORT).show();
			finish();
		}

		customstarttest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CostumTabActivity2.this,StandardTabActivity.class);
				i.putExtra("code","55");
				i.putExtra("url", myURL);
				i.putExtra("ids", ids);
				i.putExtra("testtype",testtype);
				// lcount is a long, so StandardTabActivity receives the limit as a long extra in
				// milliseconds.
				i.putExtra("customtime", lcount);
				i.putExtra("inapppurchase", true);
				startActivity(i);
				finish();
			}
		});




	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.costum_tab_activity2, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Reads the whole response body with line breaks dropped. A status other than 200, or any
	 * exception, is only logged, and the method then returns an empty string rather than null.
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
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						inputstream));
				String line;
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
		return stbuilder.toString();
	}

	class JSONparse extends AsyncTask<Void, Void, Void>{

		// Method executed before Execution
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Progress dialog
			pdialog = new ProgressDialog(CostumTabActivity2.this);
			pdialog.setMessage("Please Wait....");
			pdialog.setCancelable(false);
			pdialog.show();

		}
		@Override
		protected Void doInBackground(Void... params) {
			try {

				String jsonstr = fetch_webservice(myURL);

				// fetch_webservice never returns null. An empty body makes the JSONArray
				// constructor throw, which sets errflag2.
				if (jsonstr != null) {
					JSONArray jarray  = new JSONArray(jsonstr);

					for (int i = 0; i < jarray.length(); i++) {

						// Each element must be an integer. A non-numeric entry throws, ending the
						// loop with errflag2 set and keeping the ids read so far.
						String topicques = String.valueOf(jarray.getInt(i));
						alids.add(topicques);
					}
				}else {
					Log.e("ServiceHandler", "Couldn't get any data from the url");
				}
			} catch (Exception e) {
				e.printStackTrace();
				errflag2 = 1;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);
			// finish does not return, so the code below still runs and fills the views before the
			// activity closes.
			if(errflag2 == 1){
				Toast.makeText(CostumTabActivity2.this, "Network Error.", Toast.LENGTH_SHORT).show();
				finish();
			}

			if(pdialog.isShowing()){
				try{
					pdialog.dismiss();
					// Shuffling makes each test draw a different random subset of the fetched ids.
					Collections.shuffle(alids);

					// len is cut to the number of fetched ids, or otherwise to MAX_QUS. For
					// example, 5 fetched ids with len 10 gives 5.
					if(alids.size() < len)
					{
						len=alids.size();

					}else if(len>CustomTabInstructions.MAX_QUS){

						len=CustomTabInstructions.MAX_QUS;
					}

					for(int i =0; i< len;i++)
					{
						if(i==0)
						{
							ids= alids.get(i);

						}
						else
						{
							ids = ids.concat(",").concat(alids.get(i));

						}
						count++;


					}
					// count can still exceed MAX_QUS when more than MAX_QUS ids were fetched but
					// fewer than len, because the first branch above wins.
					if(count>CustomTabInstructions.MAX_QUS)
					{
						count=CustomTabInstructions.MAX_QUS;
					}

					txtnoofques.setText(""+count);

					// Long to hours and minutes

					lcount =count*2*60*1000	;

					//  Convert milliseconds to HOURS:MM:SS

					hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(lcount),
							TimeUnit.MILLISECONDS.toMinutes(lcount) - 
							TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(lcount)),
							TimeUnit.MILLISECONDS.toSeconds(lcount) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(lcount)));

					// The limit is two minutes per question in milliseconds, computed in int and
					// widened to long, then formatted as HH:MM:SS. 5 questions give 600000 ms,
					// shown as 00:10:00, and 90 give 03:00:00.
					txttime.setText(hms);

				}catch(Exception e){
					e.printStackTrace();
				}

			}

		}

	}
}
