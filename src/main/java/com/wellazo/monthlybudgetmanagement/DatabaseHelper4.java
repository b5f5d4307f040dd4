/*
 * Stores rows in T_REMINDER2 with seven columns: an integer Num0 key, Num1 and Num2 that default
 * to the insert time, a text Num3, and integers Num4 to Num6. addData inserts a full row,
 * UpdateData overwrites every column of the rows matching Num0, and the delete methods remove rows
 * by Num0, by Num3, by Num5 equal to 0, or all at once. getDataSort orders rows by the first two
 * characters of Num1 read as a number. Cursors are returned open for the caller to close.
 * deleteAllRecord and UpdateData close the database handle after writing, and the next
 * getWritableDatabase call reopens it.
 */
package com.wellazo.monthlybudgetmanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for T_REMINDER2 stored in its own database file.
 */
public class DatabaseHelper4 extends SQLiteOpenHelper {

    /**
     * Also serves as the database name in the constructor.
     */
    private static final String TABLE_NAME = "T_REMINDER2";
    // the columns
    private static final String COL1 = "Num0";
    private static final String COL2 = "Num1";
    private static final String COL3 = "Num2";
    private static final String COL4 = "Num3";
    private static final String COL5 = "Num4";
    private static final String COL6 = "Num5";
    private static final String COL7 = "Num6";

    public DatabaseHelper4 (Context context) {
        // The file takes the table's name, at version 1; onUpgrade is empty, so changes to
        // onCreate apply only to newly created files.
        super(context, TABLE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Num1 and Num2 take the current timestamp only when an insert omits them; addData and
        // UpdateData always supply both.
        String createTable = "CREATE TABLE " + TABLE_NAME + " ( " + COL1 + " INTEGER ," +
                COL2 + " datetime default current_timestamp ," + COL3 + " datetime default current_timestamp , " +
                COL4 + " TEXT, " +
                COL5 + " INTEGER, " + COL6 + " INTEGER, " + COL7 + " INTEGER)";

        sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Empties the table before the try, then inserts one row with bId in Num1, the timestamp
     * column, and Num0 left NULL; false on a -1 result or an SQLiteException, with the old rows
     * already deleted.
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
     * Rows are matched on Num0 = bId and receive all seven values, bId included. The count
     * returned by update is ignored, so true comes back even when no row matched; false comes back
     * only after an SQLiteException.
     */
    public boolean UpdateData(Integer bId,String item, String month2,String month3, Integer per, Integer trans, Integer type) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL1, bId);
        contentValues.put(COL2, item);
        contentValues.put(COL3, month2);
        contentValues.put(COL4, month3);
        contentValues.put(COL5, per);
        contentValues.put(COL6, trans);
        contentValues.put(COL7, type);
        try {
            db.update(TABLE_NAME, contentValues, "Num0=?", new String[]{bId.toString()});
            // This closes the handle held by the helper; later calls reopen it through
            // getWritableDatabase.
            db.close();
            return true;
        } catch (SQLiteException ignored) { }
        return false;
    }
    /**
     * Uses the same column order as UpdateData; Num0 has no uniqueness rule, so reusing a bId adds
     * a second row.
     */
    public boolean addData(Integer bId,String item, String month2,String month3, Integer per, Integer trans, Integer type) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL1, bId);
        contentValues.put(COL2, item);
        contentValues.put(COL3, month2);
        contentValues.put(COL4, month3);
        contentValues.put(COL5, per);
        contentValues.put(COL6, trans);
        contentValues.put(COL7, type);

        long result = db.insert(TABLE_NAME, null, contentValues);

        return result != -1;
    }

    /**
     * getData and getDataMonth run the same query and return every column of every row.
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
        // With a start of 0, SQLite's substr yields the first two characters, so "15 xyz" gives
        // "15" and sorts as 15; a prefix with no digits casts to 0 and sorts first. The alias D
        // takes Num1's place in the result, so readers see only the two-character value.
        return db.rawQuery("SELECT Num0,substr(Num1,0,3) D,Num2,Num3,Num4,Num5,Num6 FROM "+ TABLE_NAME+" ORDER BY CAST(D AS INTEGER)" ,null);
    }

    /**
     * Returns Num0 for each row whose Num1 equals item exactly.
     */
    public Cursor getItemID(String item){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + COL1 +" FROM "+ TABLE_NAME +
                " WHERE " + COL2 + " = ?";
        return db.rawQuery(query, new String[]{String.valueOf(item)});
    }

    /**
     * Returns Num1 of every row with no ordering; getLastDataMonthly runs the identical query.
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
        db.execSQL(("DROP TABLE " + TABLE_NAME));
        onCreate(db);
    }

    /**
     * Sets Num6 to 0 on every row, then deletes rows whose Num5 is 0; the first statement leaves
     * Num5 alone, so the same rows are deleted in either order.
     */
    public void UpdateAllStatus(){
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "UPDATE " + TABLE_NAME + " SET " + COL7 +" = 0 ";
        db.execSQL(query);

        String query2 = "DELETE FROM "+ TABLE_NAME +" WHERE "+COL6+" = 0 ";
        db.execSQL(query2);
    }
    /**
     * Unlike deleteAll, this keeps the table and its schema, removes only the rows, then closes
     * the handle.
     */
    public void deleteAllRecord(){
        SQLiteDatabase db =this.getWritableDatabase();

        String selectQuery="delete from "+TABLE_NAME;

        db.execSQL(selectQuery);
        db.close();
    }

    public void deleteRecord(String l){
        SQLiteDatabase db =this.getWritableDatabase();
        // The id is bound as text, and Num0's INTEGER affinity makes SQLite convert numeric text
        // before comparing, so "7" matches a stored 7.
        db.execSQL("delete from "+ TABLE_NAME +" where NUM0 = ?", new Object[]{String.valueOf(l)});
    }

    public void deleteRecord2(String type){
        SQLiteDatabase db =this.getWritableDatabase();
        // Removes every row whose text column Num3 equals type exactly.
        db.execSQL("delete from "+ TABLE_NAME +" where NUM3 = ?", new Object[]{String.valueOf(type)});
    }
}
