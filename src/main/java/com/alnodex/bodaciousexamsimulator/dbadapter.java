/*
 * Stores answers in one SQLite table, Test_data, with a question number, an answer string and an
 * integer checkbox id per row. The constructor only creates the open helper. openDB must be called
 * before any insert, update, delete or fetch, since they all use mydbobj, and closeDB releases it.
 * Every data method catches and drops exceptions, so a failure shows up only as -1 from insertData
 * or a null Cursor from a fetch method.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class dbadapter {
    /**
     * Raising this number makes the helper run onUpgrade, which drops the table and loses every
     * stored answer.
     */
    private final String DATABASE_NAME="Exam_Simulator.db";
    private final int DATABASE_VERSION=5;
    private final String TABLE_ID="table_id";
    private final String TABLE_NAME="Test_data";
    private final String QUESTION_NO="question_no";
    private final String CHECKBOX_ID="check_id";
    private final String ANSWERS="answers";
    mydbopenhelper helper;
    SQLiteDatabase mydbobj;
    /**
     * question_no is TEXT with no unique constraint, so several rows can share a question number,
     * for example one per chosen answer.
     */
    String createTable="create table "+ TABLE_NAME+"("+TABLE_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            QUESTION_NO+" TEXT, "+ANSWERS+" TEXT,"+CHECKBOX_ID+" INTEGER);";
    /**
     * Leaves helper null, so openDB on an instance built this way throws.
     */
    public dbadapter(){}
    public dbadapter(Context c){
        helper=new mydbopenhelper(c,DATABASE_NAME,null,DATABASE_VERSION);
    }
    public void openDB(){
        // The first call creates the database file and runs onCreate.
        mydbobj=helper.getWritableDatabase();
    }

    public void closeDB(){
        mydbobj.close();
    }
    public long insertData(String quesno,String answers,int cid){
        long id=-1;
        try{
            ContentValues cv=new ContentValues();
            Log.i("quesno",quesno+"");
            Log.i("answers",answers+"");
            cv.put(QUESTION_NO, quesno);
            cv.put(ANSWERS, answers);
            cv.put(CHECKBOX_ID, cid);
            // insert returns the new row id, or -1 if the row could not be added.
            id=mydbobj.insert(TABLE_NAME, null,cv);
        }catch(Exception e){

        }
        return id;
    }public void updateData(String quesno,String answers,int cid){
        try{
            ContentValues cv=new ContentValues();
            Log.i("quesno",quesno+"");
            Log.i("answers",answers+"");
            cv.put(QUESTION_NO, quesno);
            cv.put(ANSWERS, answers);
            cv.put(CHECKBOX_ID, cid);
            // Rewrites every row whose question_no matches; if none match, nothing changes and no
            // row is added.
            mydbobj.update(TABLE_NAME, cv,QUESTION_NO+"=?", new String[]{String.valueOf(quesno)});
        }catch(Exception e){

        }
    }

    public void deleteData(){
        try{
            // Empties the table but keeps it; the AUTOINCREMENT counter keeps counting from its
            // last value.
            mydbobj.execSQL("delete from "+TABLE_NAME);
        }catch(Exception e){
        }
    }
    public void deleteDatap(String questionid,String ans){

        try{
            Log.i("database1",questionid+" "+ans);
            // Removes only rows matching both the question number and the answer, so one answer
            // can go while other answers for the same question stay. A null argument becomes the
            // text "null".
            mydbobj.execSQL("delete from "+TABLE_NAME+" where "+ QUESTION_NO+"=? AND "+ANSWERS+"=?",
                    new Object[]{String.valueOf(questionid), String.valueOf(ans)});
            Log.i("database2",questionid+" "+ans);
        }catch(Exception e){
        }
    }
    public Cursor fetchData(String quesno){
        Cursor c=null;
        try{
            Log.i("quesno",quesno+"");
            // The caller owns the returned Cursor; it is null if the query threw.
            c=mydbobj.query(TABLE_NAME, null,QUESTION_NO+"=?", new String[]{String.valueOf(quesno)}, null, null, null);
        }catch(Exception e){
        }
        return c;
    }
    public Cursor fetchDataAll(){
        Cursor c=null;
        try{
            c=mydbobj.query(TABLE_NAME, null,null, null, null, null, null);
        }catch(Exception e){
        }
        return c;
    }
    class mydbopenhelper extends SQLiteOpenHelper{
        public mydbopenhelper(Context context, String name,SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTable);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String droptablequery="drop table if exists "+ TABLE_NAME;
            // Runs on any version change and discards existing data before recreating the table.
            db.execSQL(droptablequery);
            onCreate(db);

        }
    }
}
