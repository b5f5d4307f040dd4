/*
 * Keeps rows in table T_AMT_DAILY, each with an integer Num1, a Num0 that defaults to the insert
 * time, a text Num2 and an integer Num3. Rows enter one at a time through addData, or through
 * addDataMonth, which first empties the table. UpdateData renames Num2 values, and getDataSum
 * totals Num3 for each trimmed Num2 among rows whose Num0 ends in a given string. Reads return
 * open Cursors that the caller walks and closes. Each method opens the writable database through
 * the inherited helper, which runs onCreate on first use.
 */
package com.wellazo.monthlybudgetmanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper3 extends SQLiteOpenHelper {

    /**
     * COL1 to COL4 map to Num0 to Num3, one position off from their own numbers; the SQL in
     * UpdateData and getDataSum names columns in lower case, which works because SQLite matches
     * column names without regard to case.
     */
    private static final String TABLE_NAME = "T_AMT_DAILY";
    private static final String COL1 = "Num0";
    private static final String COL2 = "Num1";
    private static final String COL3 = "Num2";
    private static final String COL4 = "Num3";

    public DatabaseHelper3 (Context context) {
        // Passing the table name as the database name gives the file the same name as the table,
        // at schema version 1.
        super(context, TABLE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Num0 receives the current timestamp only when an insert leaves it out, as addDataMonth
        // does.
        String createTable = "CREATE TABLE " + TABLE_NAME + " ( " + COL2 + " INTEGER ," +
                COL1 + " datetime default current_timestamp , " + COL3 + " TEXT, " +
                COL4 + " INTEGER)";

        sqLiteDatabase.execSQL(createTable);
    }

    /**
     * Nothing happens on a version change, so edits to onCreate reach only database files created
     * afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Clears every row before the try, then inserts one row holding only bId in Num1, so the table
     * ends with at most that one row, stamped with the insert time; false comes from a -1 insert
     * result or an SQLiteException, with the old rows already gone.
     */
    public boolean addDataMonth(Integer bId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, bId);

        try {
            long result = db.insert(TABLE_NAME, null, contentValues);

            if(result == -1)
                return false;
        } catch (SQLiteException ignored) {
            return false;
        }

        return true;
    }
    /**
     * item is stored in Num0, which replaces that column's timestamp default; the only failure
     * signal is a -1 result from insert.
     */
    public boolean addData(Integer bId, String item, String month, Integer amount) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, bId);
        contentValues.put(COL1, item);
        contentValues.put(COL3, month);
        contentValues.put(COL4, amount);

        long result = db.insert(TABLE_NAME, null, contentValues);

        return result != -1;
    }

    public Cursor getData(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    /**
     * sel is bound as the new Num2 and text2 as the value to match, so with text2 "Food" and sel
     * "Meals" every row whose Num2 is "Food" becomes "Meals".
     */
    public Cursor UpdateData(String sel,String text2){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "update T_AMT_DAILY set num2 = ? where num2 = ?";
        String[] args = new String[]{String.valueOf(sel), String.valueOf(text2)};
        db.execSQL(query, args);
        Cursor cursor = db.rawQuery(query, args);
        return cursor;
    }

    public Cursor getDataSum(String d){
        SQLiteDatabase db = this.getWritableDatabase();
        // The pattern is '%' followed by d, so it matches Num0 values that end in d: d "X" matches
        // "AX" and "X" but not "XA". Grouping on the trimmed Num2 makes " Rent" and "Rent" add
        // into one total.
        return db.rawQuery("SELECT trim(num2), sum(num3) from T_AMT_DAILY where num0 like '%' || ? group by trim(num2)",
                new String[]{String.valueOf(d)});
    }

    public Cursor getDataMonth(){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT "+ COL1 + " FROM " + TABLE_NAME;
        return db.rawQuery(query, null);
    }

    /**
     * Matches Num0 exactly against item and returns Num1 for every matching row, so duplicates
     * yield several rows.
     */
    public Cursor getItemID(String item){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COL2 +" FROM "+ TABLE_NAME +
                " WHERE " + COL1 + " = ?";
        return db.rawQuery(query, new String[]{String.valueOf(item)});
    }

    /**
     * This and getLastDataMonthly return Num1 of every row with no ordering; after addDataMonth
     * that is the single stored bId.
     */
    public Cursor getLastData(){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT "+ COL2 + " FROM " + TABLE_NAME;
        return db.rawQuery(query, null);
    }

    public Cursor getLastDataMonthly() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT "+ COL2 + " FROM " + TABLE_NAME;
        return db.rawQuery(query, null);
    }
    //delete all
    public void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the table and calling onCreate on the same handle rebuilds an empty table with
        // the original column defaults.
        db.execSQL(("DROP TABLE " + TABLE_NAME));
        onCreate(db);
    }
}
