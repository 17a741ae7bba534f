/*
 * Records the answer given for each question of a test in one SQLite table, where each row holds
 * an autoincrement id, the question number and the answer text. An instance must be built with a
 * Context and opened with openDB before use. insertData adds rows, updateData rewrites rows by
 * question number, deleteData empties the table and fetchDB returns everything.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class storingDB {

	private final String DATABASE_NAME = "Storing_Database.db";
	private final int DATABASE_VERSION = 1;
	SQLiteDatabase mydbobj;

	private final String TABLE_ID = "id";
	private final String TABLE_NAME = "Test_Questions";
	private final String QUESTION_ID = "q_id";
	private final String QUESTION_ANSWERS = "q_answers";
	mysqlitehelper helper;

	/**
	 * q_id is not unique, so inserting the same qid twice gives two rows, and updateData then
	 * changes both of them.
	 */
	String createTable = "create table " + TABLE_NAME + "(" + TABLE_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + QUESTION_ID + " INTEGER,"
			+ QUESTION_ANSWERS + " TEXT"
			+ ");";

	/**
	 * Leaves helper null, so calling openDB on an instance built this way throws a
	 * NullPointerException.
	 */
	public storingDB() {
	}

	public storingDB(Context c) {
		helper = new mysqlitehelper(c, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void openDB() {
		mydbobj = helper.getWritableDatabase();
	}

	public void closeDB() {

		mydbobj.close();
	}

	class mysqlitehelper extends SQLiteOpenHelper {

		// constructor
		public mysqlitehelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		// second parameter = "name of the database"
		// third parameter = null
		// Fourth parameter is version of the database

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createTable);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			String droptablequery = "drop table if exists " + TABLE_NAME;
			db.execSQL(droptablequery);

			onCreate(db);
		}

	}

	public long insertData(int qid, String ans) {

		long insertedRowId = -1;

		try {
			ContentValues cv = new ContentValues();
			cv.put(QUESTION_ID, qid);
			cv.put(QUESTION_ANSWERS, ans);
			insertedRowId = mydbobj.insert(TABLE_NAME, null, cv);

		} catch (Exception e) {
		}

		return insertedRowId;
	}

	public void updateData(int qid,String ans) {

		try {
			   ContentValues cv=new ContentValues();
			   cv.put(QUESTION_ID, qid);
				cv.put(QUESTION_ANSWERS, ans);
			   // The where clause is built from the int, for example qid 7 gives "q_id=7". Every
			   // row with that q_id is updated.
			   mydbobj.update(TABLE_NAME, cv, QUESTION_ID+"="+qid, null);
		} catch (Exception e) {
		}

	}

	public void deleteData() {
		try {
			mydbobj.execSQL("delete from " + TABLE_NAME);
		} catch (Exception e) {

		}
	}

	public Cursor fetchDB() {

		// This call sits outside any try, so unlike the other methods it throws if openDB was not
		// called.
		Cursor c = mydbobj.query(TABLE_NAME, null, null, null, null, null, null);
		return c;
	}

}
