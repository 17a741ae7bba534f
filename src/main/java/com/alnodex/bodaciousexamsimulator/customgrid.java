/*
 * Adapter that binds each position to a row from gridsingle, showing the string at that index of
 * the given array and the same image resource in every row. getView reuses a recycled row when
 * given one and inflates a new one otherwise. getCount reports zero items.
 */
package com.alnodex.bodaciousexamsimulator;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class customgrid extends BaseAdapter
{
	Context con;
	Activity activity;
	TextView gridtext;
	ImageView gridimage;
	
	String[] arrtext;
	int imageid;
	
	
	public customgrid(Context con,String[] text ,int img)
	{
		super();
		this.con=con;
		this.arrtext=text;
		this.imageid=img;
		
	}
	@Override
	public int getCount() {
		return 0;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertview,ViewGroup parent) {
		LayoutInflater inf=(LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;
		Log.d("msd","1");
		if(convertview==null)
			{
				Log.d("msd","2");
				// Passing false keeps the new row unattached and uses parent only for its layout
				// parameters.
				v=inf.inflate(R.layout.gridsingle, parent, false);
			}
		else
		{  
			Log.d("msd","3");
			v=convertview;
		}
		Log.d("msd","4");
		gridtext=(TextView)v.findViewById(R.id.Gridtext);
		gridimage=(ImageView)v.findViewById(R.id.gridimage);
		gridtext.setText(arrtext[position]);
		gridimage.setImageResource(imageid);
		return v;
	}

}
