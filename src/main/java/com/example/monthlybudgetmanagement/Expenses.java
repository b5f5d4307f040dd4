/*
 * Shows the expenses screen by inflating the activity_expenses layout; the activity holds no state
 * or logic of its own.
 */
package com.example.monthlybudgetmanagement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Expenses extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses);
    }
}
