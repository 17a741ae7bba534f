/*
 * Draws each string in items as a styled text row, choosing the row background from two per-row
 * lists indexed by position. markingarr flags a row as marked. lmarking holds a state code: 1
 * keeps the marked or default look, while 2, 3 and 4 switch to the right, wrong and not-attempted
 * selectors. Both lists get one entry per item in the constructor, and getView indexes them by
 * position, so they must stay as long as items.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class listadapter extends BaseAdapter {

    Context con;
    ArrayList <String> items;
    TextView [] arr;
    LayoutInflater inf;
    int pos;
    ArrayList <Long> itemids;
    ArrayList <Integer> itempos,lmarking;
    ArrayList <Boolean> markingarr,attemarr;
    public listadapter(Context con,ArrayList <String> items){
        this.con=con;
        this.items=items;
        // Sized to the starting item count and not filled here.
        arr=new TextView[items.size()];
        inf=(LayoutInflater) con.getSystemService(con.LAYOUT_INFLATER_SERVICE);
        itemids=new ArrayList<Long>();
        itempos=new ArrayList<Integer>();
        markingarr=new ArrayList<Boolean>();
        lmarking=new ArrayList<Integer>();
        attemarr=new ArrayList<Boolean>();
        // Every row starts unmarked with code 1, which matches none of the lmarking branches in
        // getView.
        for(int h=0;h<items.size();h++){
            markingarr.add(false);//initializing markingarr
            lmarking.add(1);//initializing lmarking
        }

    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // ListView asks for rows that have not been drawn yet, so the id is the position.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call; convertView is ignored.
        View view=inf.inflate(R.layout.listtext,null);
        TextView tv=(TextView)view.findViewById(R.id.mytextview);
        // An entry is appended on every redraw; getItemId does not read them.
        itemids.add((long) (tv.getId()+1));
        tv.setText(items.get(position));
        Log.d("position1",""+position);
        // markingarr sets the base look: the center color for marked rows, otherwise the plain
        // list selector.
        if(markingarr.get(position)){
                tv.setBackgroundColor(con.getResources().getColor(R.color.standard_tab_activity_center_color));
                tv.setTextColor(Color.rgb(42, 42, 42));
                Log.d("position2",""+position);
        } else if(markingarr.get(position)==false){
            tv.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.listxmlselector));
            tv.setTextColor(Color.rgb(42,42,42));
            Log.d("position3",""+position);
        }
        // This check runs after markingarr, so codes 2 to 4 override the marked background; any
        // other code keeps it. For example, markingarr true with lmarking 3 shows the wrong
        // selector.
        if(lmarking.get(position)==2){
            tv.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.listrightselector));
            tv.setTextColor(Color.rgb(42,42,42));
            Log.d("position2",""+position);
        } else if(lmarking.get(position)==3){
            tv.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.listwrongselector));
            tv.setTextColor(Color.rgb(42,42,42));
            Log.d("position3",""+position);
        }else if(lmarking.get(position)==4){
            tv.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.listnotattselector));
            tv.setTextColor(Color.rgb(42,42,42));
            Log.d("position3",""+position);
        }
        return view;
    }
    private class ViewHolder {
        TextView apkName;
        CheckBox ck1;
    }
}
