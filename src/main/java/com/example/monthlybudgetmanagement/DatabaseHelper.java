package com.example.monthlybudgetmanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for T_AMT, the amounts typed into the main screen's input field; the database
 * file takes the table name, so each helper owns its own file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "T_AMT";
    private static final String COL1 = "Num0";
    private final String mTableName;

    public DatabaseHelper (Context context) {
        this(context, TABLE_NAME);
    }

    protected DatabaseHelper (Context context, String tableName) {
        // Version stays 1, so onUpgrade never runs; the table name doubles as the database file
        // name.
        super(context, tableName, null, 1);
        mTableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // One nullable INTEGER column; rows carry no key beyond SQLite's rowid.
        sqLiteDatabase.execSQL("CREATE TABLE " + mTableName + " ( " + COL1 + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public boolean addData(Integer item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL1, item);

        long result = db.insert(mTableName, null, contentValues);

        // insert returns -1 when the row could not be written, so false means nothing was stored.
        return result != -1;
    }

    /**
     * Every stored value in the order it was added; callers keep the last one.
     */
    public Cursor getLastData(){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT "+ COL1 + " FROM " + mTableName + " ORDER BY rowid";
        return db.rawQuery(query, null);
    }
}
