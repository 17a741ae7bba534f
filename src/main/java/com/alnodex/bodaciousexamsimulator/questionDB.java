/*
 * Keeps the question bank in SQLite in two tables. Java_Questions holds one row per question with
 * its id text, question text, multiple-answer flag, answer text and explanation. options_table
 * holds option rows linked by the same q_id text. Callers write rows from string arrays in a fixed
 * order and read them back by q_id through Cursors. openDB must come first because every method
 * uses mydbobj. Insert, update and delete swallow exceptions, while the fetch methods let them
 * propagate.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class questionDB {
    /**
     * Raising this number drops and recreates both tables, losing all stored questions and
     * options.
     */
    private final String DATABASE_NAME="Boadacious_Questions.db";
    private final int DATABASE_VERSION=3;
//questions
    private final String TABLE_NAME="Java_Questions";
    private final String QUESTION_ID="q_id";
    private final String QUESTION_NAME="q_name";
    private final String QUESTION_OPTIONS="q_options";
    private final String QUESTION_ANSWERS="q_answers";
    private final String TABLE_ID="id";
    private final String IS_MULTIPLE="is_multiple";
    private final String EXPLANATION="explanation";
//questions options
    private final String TABLE_NAME2="options_table";
    private final String QUESTION_ID2="q_id";
    private final String QUESTION_OPTIONS2="q_options";
    private final String TABLE_ID2="options_tableID";
    mysqlitehelper helper;
    SQLiteDatabase mydbobj;
//For questions
    String createTable="create table "+ TABLE_NAME+"("+TABLE_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+
        QUESTION_ID+" TEXT,"+ QUESTION_NAME+" TEXT,"+ QUESTION_ANSWERS+" TEXT,"+
        IS_MULTIPLE+" TEXT,"+
        EXPLANATION+" TEXT);";
//for questions options
    String createTable2="create table "+TABLE_NAME2+"("+TABLE_ID2+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
        QUESTION_ID2+" TEXT,"+ QUESTION_OPTIONS2+" TEXT);";

    public questionDB(){}
        public questionDB(Context c){
        helper=new mysqlitehelper(c,DATABASE_NAME,null,DATABASE_VERSION);
    }
    public void openDB(){
            mydbobj=helper.getWritableDatabase();
        }
    public void closeDB(){
            mydbobj.close();
        }
        /**
         * textarr needs at least five entries in the order id, question, multiple flag, answers,
         * explanation, which differs from the column order. A shorter array throws inside the try,
         * and the method returns -1.
         */
        public long insertData(String textarr[]){
            long id=-1;
            try{
                ContentValues cv=new ContentValues();
                cv.put(QUESTION_ID, textarr[0]);
                cv.put(QUESTION_NAME, textarr[1]);
                cv.put(IS_MULTIPLE,textarr[2]);
                cv.put(QUESTION_ANSWERS, textarr[3]);
                cv.put(EXPLANATION,textarr[4]);
                id=mydbobj.insert(TABLE_NAME, null,cv);
            }catch(Exception e){

            }
            return id;
        }
    public void updateData(String textarr[]){
        try{
            ContentValues cv=new ContentValues();
            cv.put(QUESTION_ID, textarr[0]);
            cv.put(QUESTION_NAME, textarr[1]);
            cv.put(IS_MULTIPLE,textarr[2]);
            cv.put(QUESTION_ANSWERS,textarr[3]);
            cv.put(EXPLANATION,textarr[4]);
            // Matches rows on textarr[0], so the id column keeps its value and rows with other ids
            // are untouched.
            mydbobj.update(TABLE_NAME,cv, QUESTION_ID+"=?", new String[]{String.valueOf(textarr[0])});
        }catch(Exception e){

        }
    }
    public void deleteData(){
            try{
                // Clears only the questions table; options_table needs deleteDataTB2.
                mydbobj.execSQL("delete from "+ TABLE_NAME);
            }catch(Exception e){

            }
        }
    public void deleteDataTB2(){
        try{
            mydbobj.execSQL("delete from "+ TABLE_NAME2);
        }catch(Exception e){

        }
    }
        public Cursor fetchDB(){
           // Returns every question row with all columns; the caller owns and closes the Cursor.
           return  mydbobj.query(TABLE_NAME, null, null, null, null, null, null);
        }
        public Cursor fetchDBid(String id){
            // Runs the same query as fetchDBism, returning full rows for the given question id.
            return mydbobj.query(TABLE_NAME,null, QUESTION_ID+"=?",new String[]{String.valueOf(id)}, null, null,null);
        }
    public Cursor fetchDBism(String id){
        return mydbobj.query(TABLE_NAME, null, QUESTION_ID+"=?", new String[]{String.valueOf(id)}, null, null,
                null);
    }
    ///for table2///
    public long insertDataTable2(String textarr[]){
        long id=-1;
        try{
            ContentValues cv=new ContentValues();
            cv.put(QUESTION_ID2,textarr[0]);
            cv.put(QUESTION_OPTIONS2,textarr[1]);
            id=mydbobj.insert(TABLE_NAME2, null, cv);
        }catch (Exception e){
        }
        return id;
    }
    public Cursor fetchDBTable2(String id){
        // Returns every option row stored for one question id.
        return mydbobj.query(TABLE_NAME2, null, QUESTION_ID2+"=?", new String[]{String.valueOf(id)}, null, null, null);
    }
    class mysqlitehelper extends SQLiteOpenHelper{
        public mysqlitehelper(Context context, String name,SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTable);
            db.execSQL(createTable2);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String droptablequery="drop table if exists "+ TABLE_NAME;
            String droptablequery2="drop table if exists "+ TABLE_NAME2;
            // Both tables are dropped before onCreate rebuilds them, so questions and options are
            // always reset together.
            db.execSQL(droptablequery);
            db.execSQL(droptablequery2);
            onCreate(db);

        }
    }
}
