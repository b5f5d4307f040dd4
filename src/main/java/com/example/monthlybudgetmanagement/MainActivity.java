/*
 * Runs the main budget screen. onCreate reads the latest stored amount left to spend through
 * DatabaseHelper and the latest monthly budget through DatabaseHelper2. It then builds a status
 * line with the weekday, date, month, days left and a whole-number amount per day, hides day
 * buttons beyond the month's length, and paints the buttons for days already passed red. Two text
 * watchers are attached only after the stored values are shown; they recompute the per-day figures
 * on each edit and insert each parsed value through its helper, reporting the result with a toast.
 * Button 1 opens the Expenses screen.
 */
package com.example.monthlybudgetmanagement;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private Button mBtn1;
    private Button mBtn2;
    private Button mBtn3;
    private Button mBtn4;
    private Button mBtn5;
    private Button mBtn6;
    private Button mBtn7;
    private Button mBtn8;
    private Button mBtn9;
    private Button mBtn10;
    private Button mBtn11;
    private Button mBtn12;
    private Button mBtn13;
    private Button mBtn14;
    private Button mBtn15;
    private Button mBtn16;
    private Button mBtn17;
    private Button mBtn18;
    private Button mBtn19;
    private Button mBtn20;
    private Button mBtn21;
    private Button mBtn22;
    private Button mBtn23;
    private Button mBtn24;
    private Button mBtn25;
    private Button mBtn26;
    private Button mBtn27;
    private Button mBtn28;
    private Button mBtn29;
    private Button mBtn30;
    private Button mBtn31;
    private LinearLayout mLinearLayout;
    private ScrollView mScrollview;
    private Calendar mCalendar;
    /**
     * Stores the amounts entered in mTxtExp, which getLastData reads back when the screen is
     * created.
     */
    DatabaseHelper mDatabaseHelper;
    /**
     * Stores the monthly budget entered in mTxtMonthly, which getLastData reads back when the
     * screen is created.
     */
    DatabaseHelper2 mDatabaseHelper2;
    private TextView mTxtExp;
    private TextView mTxtDate;
    private TextView mTxtMonth;
    private TextView mTxtMonthDay;
    private TextView mTxtMonthly;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDatabaseHelper = new DatabaseHelper(this);
        mDatabaseHelper2 = new DatabaseHelper2(this);
        mScrollview = findViewById(R.id.scrollview);
        mLinearLayout = findViewById(R.id.lview);
        mBtn1 = findViewById(R.id.Btn1);
        mBtn2 = findViewById(R.id.Btn2);
        mBtn3 = findViewById(R.id.Btn3);
        mBtn4 = findViewById(R.id.Btn4);
        mBtn5 = findViewById(R.id.Btn5);
        mBtn6 = findViewById(R.id.Btn6);
        mBtn7 = findViewById(R.id.Btn7);
        mBtn8 = findViewById(R.id.Btn8);
        mBtn9 = findViewById(R.id.Btn9);
        mBtn10 = findViewById(R.id.Btn10);
        mBtn11 = findViewById(R.id.Btn11);
        mBtn12 = findViewById(R.id.Btn12);
        mBtn13 = findViewById(R.id.Btn13);
        mBtn14 = findViewById(R.id.Btn14);
        mBtn15 = findViewById(R.id.Btn15);
        mBtn16 = findViewById(R.id.Btn16);
        mBtn17 = findViewById(R.id.Btn17);
        mBtn18 = findViewById(R.id.Btn18);
        mBtn19 = findViewById(R.id.Btn19);
        mBtn20 = findViewById(R.id.Btn20);
        mBtn21 = findViewById(R.id.Btn21);
        mBtn22 = findViewById(R.id.Btn22);
        mBtn23 = findViewById(R.id.Btn23);
        mBtn24 = findViewById(R.id.Btn24);
        mBtn25 = findViewById(R.id.Btn25);
        mBtn26 = findViewById(R.id.Btn26);
        mBtn27 = findViewById(R.id.Btn27);
        mBtn28 = findViewById(R.id.Btn28);
        mBtn29 = findViewById(R.id.Btn29);
        mBtn30 = findViewById(R.id.Btn30);
        mBtn31 = findViewById(R.id.Btn31);
        mTxtExp = findViewById(R.id.TxtInput);
        mTxtDate = findViewById(R.id.TxtDate);
        mTxtMonth = findViewById(R.id.TxtMonth);
        mTxtMonthly = findViewById(R.id.TxtMonthly);
        mTxtMonthDay = findViewById(R.id.TxtMonthDay);
        mTxtMonth.setText("Est Amt to spend per month:");

        mCalendar = Calendar.getInstance();
        Cursor data2 = mDatabaseHelper.getLastData();
        Cursor data3 = mDatabaseHelper2.getLastData();
        String today = mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String month = mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        Integer day = mCalendar.get(Calendar.DAY_OF_MONTH);
        Integer lastday = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // day runs from 1 to lastday, so daysleft counts today and is at least 1, which keeps the
        // divisions below from dividing by zero; on the 10th of a 30-day month it is 30 - 10 + 1 =
        // 21.
        Integer daysleft = ((lastday - day) + 1);
        Integer spendperday = 0;
        // Each row overwrites the field, so the last row getLastData returns wins, and the
        // appended space makes the text end in a blank. spendperday uses integer division, so 1000
        // left over 21 days gives 47, and it stays 0 when no row comes back.
        while(data2.moveToNext()){
            mTxtExp.setText(data2.getInt(0)+" ");
            spendperday = (data2.getInt(0))/daysleft;
        }
        // Loads the monthly budget the same way, with the last row winning; with no rows the field
        // keeps the text the layout gave it.
        while(data3.moveToNext()){
            mTxtMonthly.setText(data3.getInt(0)+" ");
        }
        data2.close();
        data3.close();
        int spendperday2;
        try {
            // Trimming is needed because the loaded text ends with the space appended above; a
            // budget of 900 in a 30-day month shows 30 per day, with any remainder dropped.
            if(!TextUtils.isEmpty(mTxtMonthly.getText().toString().trim())) {
                spendperday2 = (Integer.parseInt(mTxtMonthly.getText().toString().trim())) / lastday;
                mTxtMonthDay.setText("Monthly Amt to spend per Day: " + String.valueOf(spendperday2));
            }

        }catch(NumberFormatException ne){
            // Non-numeric text, or a number outside the int range, lands here; the message is
            // toasted and mTxtMonthDay keeps its previous text.
            toastMessage(ne.toString());
            ne.printStackTrace();
        }

        // The layout has buttons for days 29 to 31 in every month, and those past lastday are
        // removed with GONE, so a 29-day month hides buttons 30 and 31.
        if(lastday==28){
           mBtn31.setVisibility(View.GONE);
            mBtn30.setVisibility(View.GONE);
            mBtn29.setVisibility(View.GONE);
        }
        if(lastday==29){
            mBtn31.setVisibility(View.GONE);
            mBtn30.setVisibility(View.GONE);
        }
        if(lastday==30){
            mBtn31.setVisibility(View.GONE);
        }
        // Reads as weekday : day - month - N Days left - Amt Per Day: $X, with X taken from the
        // stored amount left.
        String result = today + " : "+ day +" - " + month + " - " + daysleft + " Days left - Amt Per Day: $"+ spendperday;
        mTxtDate.setText(result);
        int todaysDate = mCalendar.get(Calendar.DAY_OF_MONTH);
        // This runs before the watchers are attached, so copying the budget into mTxtExp here does
        // not insert a row.
        if(todaysDate == 1){
            // On the first of the month the amount to spend starts from the monthly budget.
            mTxtExp.setText(mTxtMonthly.getText());
        }
        // Each button whose day number is below today turns red, so on the 5th buttons 1 to 4 are
        // red and today's button keeps its layout color.
        if(todaysDate>1){
            mBtn1.setBackgroundColor(Color.RED);
        }
        if(todaysDate>2){
            mBtn2.setBackgroundColor(Color.RED);
        }
        if(todaysDate>3){
            mBtn3.setBackgroundColor(Color.RED);
        }
        if(todaysDate>4){
            mBtn4.setBackgroundColor(Color.RED);
        }
        if(todaysDate>5){
            mBtn5.setBackgroundColor(Color.RED);
        }
        if(todaysDate>6){
            mBtn6.setBackgroundColor(Color.RED);
        }
        if(todaysDate>7){
            mBtn7.setBackgroundColor(Color.RED);
        }
        if(todaysDate>8){
            mBtn8.setBackgroundColor(Color.RED);
        }
        if(todaysDate>9){
            mBtn9.setBackgroundColor(Color.RED);
        }
        if(todaysDate>10){
            mBtn10.setBackgroundColor(Color.RED);
        }
        if(todaysDate>11){
            mBtn11.setBackgroundColor(Color.RED);
        }
        if(todaysDate>12){
            mBtn12.setBackgroundColor(Color.RED);
        }
        if(todaysDate>13){
            mBtn13.setBackgroundColor(Color.RED);
        }
        if(todaysDate>14){
            mBtn14.setBackgroundColor(Color.RED);
        }
        if(todaysDate>15){
            mBtn15.setBackgroundColor(Color.RED);
        }
        if(todaysDate>16){
            mBtn16.setBackgroundColor(Color.RED);
        }
        if(todaysDate>17){
            mBtn17.setBackgroundColor(Color.RED);
        }
        if(todaysDate>18){
            mBtn18.setBackgroundColor(Color.RED);
        }
        if(todaysDate>19){
            mBtn19.setBackgroundColor(Color.RED);
        }
        if(todaysDate>20){
            mBtn20.setBackgroundColor(Color.RED);
        }
        if(todaysDate>21){
            mBtn21.setBackgroundColor(Color.RED);
        }
        if(todaysDate>22){
            mBtn22.setBackgroundColor(Color.RED);
        }
        if(todaysDate>23){
            mBtn23.setBackgroundColor(Color.RED);
        }
        if(todaysDate>24){
            mBtn24.setBackgroundColor(Color.RED);
        }
        if(todaysDate>25){
            mBtn25.setBackgroundColor(Color.RED);
        }
        if(todaysDate>26){
            mBtn26.setBackgroundColor(Color.RED);
        }
        if(todaysDate>27){
            mBtn27.setBackgroundColor(Color.RED);
        }
        if(todaysDate>28){
            mBtn28.setBackgroundColor(Color.RED);
        }
        if(todaysDate>29){
            mBtn29.setBackgroundColor(Color.RED);
        }
        if(todaysDate>30){
            mBtn30.setBackgroundColor(Color.RED);
        }
        if(todaysDate>31){
            mBtn31.setBackgroundColor(Color.RED);
        }

               //Database 2-----Monthly Budget Amt
        mTxtMonthly.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change to the field, including setText calls made in code, so
                // each keystroke both refreshes the per-day text and inserts a new row.
                try{
                    // Month length is read from the current time rather than from mCalendar, which
                    // was captured when the screen was created.
                    final int lastday = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                    if(!TextUtils.isEmpty(mTxtMonthly.getText().toString().trim())) {
                        int spendperday4 = (Integer.parseInt(mTxtMonthly.getText().toString().trim())) / lastday;

                        mTxtMonthDay.setText("Monthly Amt to spend per Day: " + String.valueOf(spendperday4));
                    }

                }catch(NumberFormatException ne){
                    toastMessage(ne.toString());
                    ne.printStackTrace();
                }
                try{

                    // Unlike the parse above, this one does not trim; a value that parses is
                    // stored through DatabaseHelper2, and the result is toasted.
                    AddData2(Integer.parseInt(mTxtMonthly.getText().toString()));

                }catch(NumberFormatException ne3){

                    // An emptied field is reset to "0".
                    if(mTxtMonthly.getText().toString().equals("")){
                        // Setting "0" re-enters onTextChanged, which then parses it and stores 0
                        // through AddData2.
                        mTxtMonthly.setText("0");
                    }
                    ne3.printStackTrace();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        mTxtExp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                      try{
                          // The date is read again on each edit, so a screen left open into the
                          // next day uses the current day when dividing.
                          Integer day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                          Integer lastday = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                          Integer daysleft = ((lastday - day) + 1);
                          // Integer division, so 1000 left over 21 days gives 47.
                          Integer spendperday = (Integer.parseInt(mTxtExp.getText().toString())/daysleft);
                          final String result2 = daysleft + " Days left - Amt Per Day: $"+ spendperday;
                          // An empty status line is replaced by "0". Any other text is overwritten
                          // with the shorter days-left text, which drops the weekday, date and
                          // month shown at start.
                          if(mTxtDate.getText().toString().equals("")){
                              mTxtDate.setText("0");
                          }else{mTxtDate.setText(result2);}

                          // Reached only after the parse and division above succeed, so text that
                          // does not parse is never stored.
                          AddData(Integer.parseInt(mTxtExp.getText().toString()));

                      }catch(NumberFormatException ne){
                          // On bad input mTxtDate keeps its previous text unless it is empty.
                          if(mTxtDate.getText().toString().equals("")){
                              mTxtDate.setText("0");
                          }
                          ne.printStackTrace();

                      }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shows msg briefly; used for insert results and for the parse errors on the monthly budget.
     */
    public void toastMessage(String msg){
        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Inserts newEntry through DatabaseHelper and toasts whether addData reported success; called
     * from the mTxtExp watcher on each edit that parses.
     */
    public void AddData(Integer newEntry){
        boolean insertData = mDatabaseHelper.addData(newEntry);
        if(insertData){
            toastMessage("Data successfully added!!");
        }else{
            toastMessage("Something went wrong!!");
        }
    }
    /**
     * Works like AddData but goes through DatabaseHelper2, and is called from the mTxtMonthly
     * watcher for the monthly budget.
     */
    public void AddData2(Integer newEntry){
        boolean insertData2 = mDatabaseHelper2.addData(newEntry);
        if(insertData2){
            toastMessage("Data successfully added!!");
        }else{
            toastMessage("Something went wrong!!");
        }
    }
    /**
     * Branches on the clicked view's id: Btn1 toasts and opens Expenses, Btn2 and Btn3 only toast,
     * and any other id does nothing.
     */
    public void onClick(View v){
        switch(v.getId()){
            case R.id.Btn1:
                toastMessage("Button 1 clicked!!");
                // The intent names the Expenses class directly, so it starts that activity from
                // this screen.
                Intent startIntent = new Intent(MainActivity.this,Expenses.class);
                MainActivity.this.startActivity(startIntent);
                break;
            case R.id.Btn2:
                toastMessage("Button 2 clicked!!");
                break;
            case R.id.Btn3:
                toastMessage("Button 3 clicked!!");
                break;

        }
    }
}
