/*
 * Keeps table T_MONTH, which pairs an integer Num0 with Num1. Num1 defaults to the insert time,
 * but addData, UpdateData and addDataMonth all write caller values into it. addDataMonth resets
 * the table to a single row, addData appends rows, UpdateData rewrites rows by Num0, and the
 * delete methods remove rows by Num0, all rows, or the whole table. Reads return open Cursors for
 * the caller to close, and getDataSort orders them by Num1 read as a number.
 */
package com.wellazo.monthlybudgetmanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper5 extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "T_MONTH";
    private static final String COL1 = "Num0";
    private static final String COL2 = "Num1";

    public DatabaseHelper5 (Context context) {
        // The database file is named after the table, at version 1; with onUpgrade empty, schema
        // edits reach only newly created files.
        super(context, TABLE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Num1's timestamp default applies only when an insert leaves it out, which none of this
        // class's writers do.
        String createTable = "CREATE TABLE " + TABLE_NAME + " ( " + COL1 + " INTEGER ," +
                COL2 + " datetime default current_timestamp)";

        sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Deletes all rows outside the try, then inserts one row with bId in Num1 and Num0 NULL; false
     * on a -1 result or an SQLiteException.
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
     * Overwrites Num0 and Num1 of the rows where Num0 equals bId; the affected count is ignored,
     * so true returns even when nothing matched, and the handle is closed afterwards.
     */
    public boolean UpdateData(Integer bId,String item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL1, bId);
        contentValues.put(COL2, item);
        try {
            db.update(TABLE_NAME, contentValues, "Num0=?", new String[]{bId.toString()});
            db.close();
            return true;
        } catch (SQLiteException ignored) { }
        return false;
    }
    /**
     * Appends without checking for an existing Num0, so the same bId can be stored more than once.
     */
    public boolean addData(Integer bId,String item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL1, bId);
        contentValues.put(COL2, item);

        long result = db.insert(TABLE_NAME, null, contentValues);

        return result != -1;
    }

    /**
     * getData and getDataMonth run the same query over all columns and rows.
     */
    public Cursor getData(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public Cursor getDataMonth(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public Cursor getDataSort(){
        SQLiteDatabase db = this.getWritableDatabase();
        // CAST reads the leading digits of Num1, so "12" sorts after "9", unlike text order;
        // values with no leading digits become 0 and come first.
        return db.rawQuery("SELECT Num0,Num1 FROM "+ TABLE_NAME+" ORDER BY CAST(Num1 AS INTEGER)" ,null);
    }

    /**
     * Returns Num0 of each row whose Num1 equals item exactly.
     */
    public Cursor getItemID(String item){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COL1 +" FROM "+ TABLE_NAME +
                " WHERE " + COL2 + " = ?";
        return db.rawQuery(query, new String[]{String.valueOf(item)});
    }

    /**
     * Num1 of every row with no ordering, as in getLastDataMonthly; after addDataMonth this is the
     * single stored bId.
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
        // Dropping the table and rerunning onCreate leaves an empty table with the original
        // schema.
        db.execSQL(("DROP TABLE " + TABLE_NAME));
        onCreate(db);
    }

    /**
     * Keeps the table, removes its rows, then closes the handle.
     */
    public void deleteAllRecord(){
        SQLiteDatabase db =this.getWritableDatabase();

        String selectQuery="delete from "+TABLE_NAME;

        db.execSQL(selectQuery);
        db.close();
    }

    public void deleteRecord(String l){
        SQLiteDatabase db =this.getWritableDatabase();
        // The text argument is compared against Num0's INTEGER affinity, so SQLite converts "3" to
        // 3 before matching.
        db.execSQL("delete from "+ TABLE_NAME +" where NUM0 = ?", new Object[]{String.valueOf(l)});
    }
}
