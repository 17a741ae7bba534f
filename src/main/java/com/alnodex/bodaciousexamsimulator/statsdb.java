/*
 * Keeps exam statistics in a local SQLite database with two tables of the same shape, one for
 * standard tests and one for custom tests, storing every statistic as TEXT. The constructor only
 * builds the open helper, so openDB must be called before any insert, update, delete or fetch,
 * because all of them go through mydbobj, which is set there. closeDB closes it again. The inner
 * helper creates both tables the first time the file is opened, and drops and recreates them when
 * the version number changes. The insert and update methods take a five-element string array whose
 * positions map to columns in a fixed order, and they catch their own exceptions, so failures show
 * up only as -1, null or no change.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//This class is for stats database.
public class statsdb {

	private final String DATABASE_NAME = "statsdb.db";
	/**
	 * Changing this number makes the next open run onUpgrade, which drops both tables and starts
	 * them empty.
	 */
	private final int DATABASE_VERSION = 10;
	/**
	 * Stays null until openDB runs; every data method depends on it.
	 */
	SQLiteDatabase mydbobj;

	private final String TABLE_NAME_1 = "standard_table";
	private final String TABLE_NAME_2 = "custom_table";
	private final String TABLE_ID_1 = "table_id_1";
	private final String TABLE_ID_2 = "table_id_2";
	private final String NO_OF_STANDARD_TESTS = "standard_test";
	private final String TOTAL_STANDARD_QUESTIONS = "total_standard_questions";
	private final String TOTAL_SQUESTIONS_ATTEMPTED = "total_squestions_attempted";
	private final String TOTAL_SQUESTIONS_CORRECT = "total_squestions_correct";
	private final String TOTAL_STIME_TAKEN = "total_stime_taken";
	private final String NO_OF_CUSTOM_TESTS = "custom_tests";
	private final String TOTAL_CUSTOM_QUESTIONS = "total_custom_questions";
	private final String TOTAL_CQUESTIONS_ATTEMPTED = "total_cquestions_attempted";
	private final String TOTAL_CQUESTIONS_CORRECT = "total_cquestions_correct";
	private final String TOTAL_CTIME_TAKEN = "total_ctime_taken";
	mysqliteopenhelper helper;

	/**
	 * The statistic columns are TEXT, so counts and times are stored and read back as strings.
	 * table_id_1 numbers the rows automatically.
	 */
	String createTable1 = "create table " + TABLE_NAME_1 + "(" + TABLE_ID_1
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + NO_OF_STANDARD_TESTS
			+ " TEXT," + TOTAL_STANDARD_QUESTIONS + " TEXT,"
			+ TOTAL_SQUESTIONS_ATTEMPTED + " TEXT,"
			+ TOTAL_SQUESTIONS_CORRECT + " TEXT," + TOTAL_STIME_TAKEN
			+ " TEXT" + ");";

	/**
	 * Uses the same layout as createTable1, but for the custom-test columns.
	 */
	String createTable2 = "create table " + TABLE_NAME_2 + "(" + TABLE_ID_2
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + NO_OF_CUSTOM_TESTS
			+ " TEXT," + TOTAL_CUSTOM_QUESTIONS + " TEXT,"
			+ TOTAL_CQUESTIONS_ATTEMPTED + " TEXT,"
			+ TOTAL_CQUESTIONS_CORRECT + " TEXT," + TOTAL_CTIME_TAKEN
			+ " TEXT" + ");";

	public statsdb(Context c) {
		helper = new mysqliteopenhelper(c, DATABASE_NAME, null,
				DATABASE_VERSION);
	}

	public void openDB() {
		mydbobj = helper.getWritableDatabase();
	}

	public void closeDB() {

		mydbobj.close();
	}

	/**
	 * Declared as an inner (non-static) class so that it can read the outer instance's createTable
	 * strings and table names.
	 */
	class mysqliteopenhelper extends SQLiteOpenHelper {

		// constructor
		public mysqliteopenhelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		// second parameter = "name of the database"
		// third parameter = null
		// Fourth parameter is version of the database

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet, and both tables are created in
			// that one pass.
			db.execSQL(createTable1);
			db.execSQL(createTable2);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			String query1 = "drop table if exists " + TABLE_NAME_1;
			String query2 = "drop table if exists " + TABLE_NAME_2;

			db.execSQL(query1);
			db.execSQL(query2);

			// The version numbers are ignored, so any change of version wipes both tables and then
			// recreates them empty.
			onCreate(db);
		}

	}

	/**
	 * The array positions are 0 for the number of tests, 1 for total questions, 2 for attempted, 3
	 * for correct and 4 for time taken. The method returns the new row id, or -1 if the insert
	 * fails, if the array has fewer than five elements, or if openDB was not called, because each
	 * of these throws inside the try.
	 */
	public long insertDataStandard(String[] arr) {

		long insertedRowId = -1;

		try {
			ContentValues cv = new ContentValues();
			cv.put(NO_OF_STANDARD_TESTS, arr[0]);
			cv.put(TOTAL_STANDARD_QUESTIONS, arr[1]);
			cv.put(TOTAL_SQUESTIONS_ATTEMPTED, arr[2]);
			cv.put(TOTAL_SQUESTIONS_CORRECT, arr[3]);
			cv.put(TOTAL_STIME_TAKEN, arr[4]);
			insertedRowId = mydbobj.insert(TABLE_NAME_1, null, cv);

		} catch (Exception e) {
		}

		return insertedRowId;
	}
	/**
	 * Uses the same five-position array layout as insertDataStandard, but writes to custom_table.
	 */
	public long insertDataCustom(String[] arr) {

		long insertedRowId = -1;

		try {

        ContentValues cv=new ContentValues();
		
		cv.put(NO_OF_CUSTOM_TESTS, arr[0]);
		cv.put(TOTAL_CUSTOM_QUESTIONS, arr[1]);
		
		cv.put(TOTAL_CQUESTIONS_ATTEMPTED,arr[2]);
		cv.put(TOTAL_CQUESTIONS_CORRECT, arr[3]);
		cv.put(TOTAL_CTIME_TAKEN, arr[4]);
		
		insertedRowId= mydbobj.insert(TABLE_NAME_2, null, cv);

}
		catch(Exception e ){
			 	
		}

		return insertedRowId;
	}

	
	
	

	/**
	 * rowID is passed as a bound argument for table_id_1. If no row matches, nothing changes, and
	 * errors are swallowed, so the caller cannot tell success from failure.
	 */
	public void updateDataStandard(String arr[],String rowID) {

		try {
			ContentValues cv = new ContentValues();
			cv.put(NO_OF_STANDARD_TESTS, arr[0]);
			cv.put(TOTAL_STANDARD_QUESTIONS, arr[1]);
			cv.put(TOTAL_SQUESTIONS_ATTEMPTED, arr[2]);
			cv.put(TOTAL_SQUESTIONS_CORRECT, arr[3]);
			cv.put(TOTAL_STIME_TAKEN, arr[4]);
			mydbobj.update(TABLE_NAME_1, cv, TABLE_ID_1 + "=?", new String[] { rowID });
		} catch (Exception e) {
		}

	}
	/**
	 * Works like updateDataStandard, but matches table_id_2 in custom_table.
	 */
	public void updateDataCustom(String arr[],String rowID) {

		try {
			ContentValues cv = new ContentValues();
			cv.put(NO_OF_CUSTOM_TESTS, arr[0]);
			cv.put(TOTAL_CUSTOM_QUESTIONS, arr[1]);
			cv.put(TOTAL_CQUESTIONS_ATTEMPTED, arr[2]);
			cv.put(TOTAL_CQUESTIONS_CORRECT, arr[3]);
			cv.put(TOTAL_CTIME_TAKEN, arr[4]);
			mydbobj.update(TABLE_NAME_2, cv, TABLE_ID_2 + "=?", new String[] { rowID });
		} catch (Exception e) {
		}

	}
	/**
	 * Removes every row but keeps the table. SQLite's AUTOINCREMENT counter is not reset, so new
	 * ids continue from the old highest one.
	 */
	public void deleteDataStandard() {
		try {
			mydbobj.execSQL("delete from " + TABLE_NAME_1);
		} catch (Exception e) {

		}
	}
	public void deleteDataCustom() {
		try {
			mydbobj.execSQL("delete from " + TABLE_NAME_2);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns every column and row with no ORDER BY, so row order is not guaranteed. The result is
	 * null if the query throws, for example before openDB, so callers must check for null and
	 * close the cursor.
	 */
	public Cursor fetchDataStandard() {

		Cursor c = null;

		try {
			c = mydbobj.query(TABLE_NAME_1, null, null, null, null, null, null);
		} catch (Exception e) {

		}

		return c;
	}
	public Cursor fetchDataCustom() {

		Cursor c = null;

		try {
			c = mydbobj.query(TABLE_NAME_2, null, null, null, null, null, null);
		} catch (Exception e) {

		}

		return c;
	}

}
