package com.example.monthlybudgetmanagement;

import android.content.Context;

/**
 * SQLite helper for T_BUDGET, the monthly budgets typed into the main screen; it stores and reads
 * them as DatabaseHelper does, in its own file.
 */
public class DatabaseHelper2 extends DatabaseHelper {

    private static final String TABLE_NAME = "T_BUDGET";

    public DatabaseHelper2 (Context context) {
        // T_BUDGET also names the database file, kept apart from T_AMT's.
        super(context, TABLE_NAME);
    }
}
