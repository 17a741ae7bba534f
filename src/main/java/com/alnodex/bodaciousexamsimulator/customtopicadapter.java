/*
 * Shows each topic string from items as a row with a label and a checkbox. Checkbox state is
 * mirrored into citems, a parallel list whose slot holds the topic text when checked and null when
 * unchecked. getView builds a fresh row on every call and reads citems to set the checkbox. The
 * constructor leaves citems empty, so rows get checkbox handling only after citems has a slot for
 * their position.
 */
package com.alnodex.bodaciousexamsimulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class customtopicadapter extends BaseAdapter {

    Context con;
    ArrayList <String> items,citems;
    TextView [] arr;
    LayoutInflater inf;
    CustomTabInstructions cub;
    int pos;
    /**
     * Keeps the list passed in rather than a copy, so getCount always reflects its current size.
     */
    public customtopicadapter(Context con,ArrayList <String> items){
        this.con=con;
        this.items=items;
        cub=new CustomTabInstructions();
        citems=new ArrayList<String>();
        inf=(LayoutInflater) con.getSystemService(con.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed row index, not the topic string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view=inf.inflate(R.layout.customtopicxml,null);
        TextView tv=(TextView)view.findViewById(R.id.customtext24);
        CheckBox bx=(CheckBox)view.findViewById(R.id.customchk24);
        tv.setText(items.get(position));
        // Logs every citems entry each time any row is drawn.
        for(int i=0;i<citems.size();i++)
        Log.d("altopicid",citems.get(i));
        View vi=inf.inflate(R.layout.customtopicxml, null);
        final ViewHolder holder;
        holder = new ViewHolder();
        // The holder is attached as the row's tag, but getView never reads a tag back because
        // convertView is not reused.
        holder.topicName=(TextView)vi.findViewById(R.id.customtext24);
        holder.ck1=(CheckBox)vi.findViewById(R.id.customchk24);
        vi.setTag(holder);

        // The checkbox state and click handler are only set while citems has an entry for this
        // row; a null entry is an unchecked row.
        if(citems.size()>position) {

            if (citems.get(position) != null)
                holder.ck1.setChecked(true);
            else
                holder.ck1.setChecked(false);

            holder.ck1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick runs after the toggle, so isChecked gives the new state, and the
                    // slot gets the topic text or null to match it.
                    if(holder.ck1.isChecked()){
                        citems.set(position,items.get(position));
                    }else{
                        citems.set(position,null);
                    }
                }
            });
        }
        return vi;
    }

    private class ViewHolder {
        TextView topicName;
        CheckBox ck1;
    }
}
