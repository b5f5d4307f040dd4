/*
 * Activity that only shows the activity_expenses layout; it keeps no state and reads or writes no
 * data itself.
 */
package com.wellazo.monthlybudgetmanagement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Expenses extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses);
    }
}
