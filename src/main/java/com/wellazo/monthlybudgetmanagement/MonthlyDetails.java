/*
 * Shows one month's spending as a grid of three cells per row and lets the user edit a listed
 * description in a popup. onCreate fills a spinner with month labels from
 * DatabaseHelper3.getDataMonth, newest first, and loads every non-zero row of getData into the
 * grid. Choosing a month rebuilds the same backing list with only that month's rows, adding a
 * Total after each run of equal dates and a Grand Total at the end. Clicking a cell finds the
 * description and amount of its row and shows them in myDialog. The dialog's buttons update the
 * database, restore the shown values, or restart the activity so the grid is read again.
 */
package com.wellazo.monthlybudgetmanagement;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthlyDetails extends AppCompatActivity {

    /**
     * Point at the views of the popup's current content. Each grid click reassigns them after
     * setContentView, and the button listeners read the edited text through them.
     */
    private TextView mTxtMonthAmt_PopUp;
    private TextView mtxtDescName;

    GridView myGrid;
    Dialog myDialog;

    /**
     * Shared by the month list, the grid rebuild and the Update button.
     */
    DatabaseHelper3 mDatabaseHelper3;

    /**
     * Month labels for the spinner, newest first, with adjacent repeats dropped.
     */
    List<String> spinnerArray =  new ArrayList<String>();
    /**
     * Backing list of adapter2. ArrayAdapter keeps this list, so clear() and add() on the adapter
     * change it too. Cells go in groups of three: date, description, amount.
     */
    List<String> spinnerArray2 =  new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_details);
        setTitle("Monthly Details");

        // Created once and reused; each grid click replaces its content view.
        myDialog = new Dialog(this);

        mDatabaseHelper3 = new DatabaseHelper3(this);

        final Spinner dropdown = findViewById(R.id.spinner1);
        myGrid = findViewById(R.id.myGrid);

        Cursor data3;
        Integer track2 = 0;
        Integer track3 = 0;
        // Previous label seen. A label is added only when it differs from this one, so a month
        // repeated in adjacent rows appears once, but a month seen again after another month is
        // listed again.
        String tmpString = "NNNNN";

        try {

            // Months are read from the newest row back, so the spinner lists the newest month first.
            data3 = mDatabaseHelper3.getDataMonth();
            // Placing the cursor one past the last row lets the first moveToPrevious land on the
            // last row.
            data3.moveToPosition(data3.getCount());

            while (data3 .moveToPrevious()) {
                try {
                    int  theLength2 = data3 .getString(0).length();

                    // The month is the part of column 0 from index 4 on. A value shorter than 4
                    // characters throws in substring and is caught for that row only; blank months
                    // are skipped.
                    if (!data3 .getString(0).substring(4,theLength2).trim().equals("")) {
                        if (!tmpString.trim().equals(data3 .getString(0).substring(4,theLength2).trim()))
                            spinnerArray.add(data3 .getString(0).substring(4,theLength2).trim());
                        tmpString = data3 .getString(0).substring(4,theLength2).trim();

                        track3 = track3 + 1;
                    }
                } catch (Exception e) {
                    //error handling
                    e.printStackTrace();
                    toastMessage(" Error1 " + e.getMessage());

                }
            }
            data3.close();

            Cursor data;

            // Header cells for the unfiltered listing shown before any month is chosen.
            spinnerArray2.add("Date");
            spinnerArray2.add("Desciption");
            spinnerArray2.add("Amount ($)");

            data= mDatabaseHelper3.getData();
            while (data .moveToNext()) {
                try {
                        int  theLength = data.getString(1).length();
                        // The date cell keeps column 1 up to four characters past its first
                        // hyphen. A hyphen at index 6 gives tmpLength 11, so 11 characters are
                        // kept; with no hyphen, indexOf gives -1 and only 4 characters are kept.
                        int  theIndex = data.getString(1).indexOf("-");
                        int  tmpLength = theIndex + 5;

                        track2 = track2 + 1;
                        // Rows whose amount text is exactly 0 are left out of the grid.
                        if (!data.getString(3).trim().equals("0")){
                            spinnerArray2.add("" + data.getString(1).substring(0,tmpLength).trim());
                            spinnerArray2.add("" + data.getString(2));
                            spinnerArray2.add("$" + data.getString(3));
                        }
                } catch (Exception e) {
                    //error handling
                    e.printStackTrace();
                    toastMessage(" Error in data4 " + e.getMessage());

                }

            }
            data.close();
        } catch (Exception e) {
            //error handling
            e.printStackTrace();
            toastMessage(" Error2 " + e.getMessage());
        }

        // Both adapters are built even if loading failed, so the views show whatever was collected
        // before the error.
        ArrayAdapter adapter2= new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,spinnerArray2);

        ArrayAdapter adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item,spinnerArray);
        dropdown.setAdapter(adapter);

        try {

            myGrid.setAdapter(adapter2);

        } catch (Exception e) {
            //error handling
            e.printStackTrace();
            toastMessage(" Error Grid " + e.getMessage());
        }

        try {
            dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Clearing the adapter empties spinnerArray2, dropping the unfiltered listing
                    // or the previous month.
                    adapter2.clear();

                    adapter2.add("Date");
                    adapter2.add("Description");
                    adapter2.add("Amount ($)");

                    Cursor data1;
                    // track is the running total of the current date group, grandTotal the total
                    // of the whole month.
                    Integer track = 0;
                    Integer grandTotal = 0;
                    Integer LastTrack = 0;
                    String myDescription = "";
                    data1= mDatabaseHelper3.getData();

                    // Rows of the selected month, subtotalled per date
                    while (data1.moveToNext()) {

                        try {
                                int  theLength = data1.getString(1).length();
                                int  theLength2 = data1.getString(1).length();
                                int  theIndex = data1.getString(1).indexOf("-");
                                int  tmpLength = theIndex + 5;

                                if (!data1.getString(3).trim().equals("0")){
                                    // Matches when column 1 from index 4 on equals the chosen
                                    // label, the same offset used to build the spinner from
                                    // getDataMonth.
                                    if (data1.getString(1).substring(4,theLength).trim().equals(dropdown.getSelectedItem().toString())) {
                                        // LastTrack is 0 only before the month's first row,
                                        // which opens the first group.
                                        if (data1.getString(1).substring(0,tmpLength).trim().equals(myDescription) || (LastTrack == 0)){
                                            // Same date as the previous matched row, so the amount
                                            // joins the current group. Groups are runs of adjacent
                                            // rows: a date that returns after another date opens a
                                            // new group.
                                            track = track + Integer.parseInt(data1.getString(3).trim());
                                            grandTotal = grandTotal + Integer.parseInt(data1.getString(3).trim());
                                            LastTrack = 1;
                                            myDescription = data1.getString(1).substring(0,tmpLength).trim();
                                            adapter2.add(data1.getString(1).substring(0,tmpLength).trim());
                                            adapter2.add("" + data1.getString(2));
                                            adapter2.add("$" + data1.getString(3));
                                        } else if (LastTrack > 0){
                                            // A new date: the previous group's Total row is
                                            // written first, then track restarts at this row's
                                            // amount. Example with amounts 10 and 5 on one date,
                                            // then 7 on the next: track reaches 15, a Total $15
                                            // row is written, track becomes 7 and grandTotal
                                            // becomes 22.
                                            adapter2.add(" ");
                                            adapter2.add("            Total:");
                                            adapter2.add("$" + track);
                                            track = 0 + Integer.parseInt(data1.getString(3).trim());
                                            grandTotal = grandTotal + Integer.parseInt(data1.getString(3).trim());
                                            myDescription = data1.getString(1).substring(0,tmpLength).trim();
                                            adapter2.add(data1.getString(1).substring(0,tmpLength).trim());
                                            adapter2.add("" + data1.getString(2));
                                            adapter2.add("$" + data1.getString(3));
                                        }
                                    }
                                }
                        } catch (Exception e) {
                            //error handling
                            e.printStackTrace();
                            // A matched amount that isn't an integer makes parseInt throw and is
                            // reported here.
                            toastMessage(" Error in data4 " + e.getMessage());

                        }

                    }
                    data1.close();
                    // The last group has no following date to close it, so its Total is written
                    // here, then the Grand Total. With no matching rows, both show $0.
                    adapter2.add(" ");
                    adapter2.add("            Total:");
                    adapter2.add("$" + track);
                    adapter2.add(" ");
                    adapter2.add("Grand Total:");
                    adapter2.add("$" + grandTotal);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            toastMessage(" Error2 " + e.getMessage());
        }
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Default assumption: the clicked cell is a date, with the description and amount
                // in the next two cells.
                Integer tmpDesc = i + 1;
                Integer tmpAmt = i + 2;
                Boolean oneRow = false;

                try {
                    // show() comes before setContentView, and every click replaces the content, so
                    // the views and listeners found below belong to this click only.
                    myDialog.show();
                    myDialog.setContentView(R.layout.activity_month_popup);
                    TextView txtClose_PopUp = myDialog.findViewById(R.id.txtClose_PopUp);
                    mtxtDescName = myDialog.findViewById(R.id.TxtDescName);
                    mTxtMonthAmt_PopUp = myDialog.findViewById(R.id.TxtMonthAmt_PopUp);
                    Button btnUpdate = myDialog.findViewById(R.id.MonthBtnUpdate_PopUp);
                    Button btnClear = myDialog.findViewById(R.id.MonthBtnClear_PopUp);

                    String myDesc = "";
                    String myAmount = "";
                    // If it is a date cell, the description and amount follow it
                    if ((!myGrid.getAdapter().getItem(i).toString().substring(0, 1).equals("$")) &&
                            (myGrid.getAdapter().getItem(i).toString().length() > 3)) {
                        // A cell longer than 3 characters that doesn't start with $ counts as a
                        // date when a hyphen sits at index 2 or 3; otherwise it is handled as a
                        // description. An empty cell throws in substring(0, 1) and is reported by
                        // the outer catch.
                        if ((myGrid.getAdapter().getItem(i).toString().substring(2, 3).equals("-")) ||
                                (myGrid.getAdapter().getItem(i).toString().substring(3, 4).equals("-"))) {
                            tmpDesc = i + 1;
                            tmpAmt = i + 2;
                            myDesc = myGrid.getAdapter().getItem(tmpDesc).toString();
                            myAmount = myGrid.getAdapter().getItem(tmpAmt).toString();
                            mtxtDescName.setText(myDesc);
                            mTxtMonthAmt_PopUp.setText(myAmount);
                        } else {
                            oneRow = true;
                            myAmount = "";
                        }
                    } else if (myGrid.getAdapter().getItem(i).toString().substring(0, 1).equals("$")) {
                        // An amount cell: the description is the cell just before it.
                        tmpDesc = i - 1;
                        tmpAmt = i;
                        myDesc = myGrid.getAdapter().getItem(tmpDesc).toString();
                        myAmount = myGrid.getAdapter().getItem(tmpAmt).toString();
                        mtxtDescName.setText(myDesc);
                        mTxtMonthAmt_PopUp.setText(myAmount);
                    } else {
                        // Cells of 3 characters or fewer, such as the blank cell of a Total row,
                        // are also treated as a description.
                        oneRow = true;
                        myAmount = "";
                    }
                    // Otherwise it is a description cell, the amount follows it
                    if (oneRow) {
                        tmpDesc = i + 1;
                        myDesc = myGrid.getAdapter().getItem(i).toString();
                        // Reading i + 1 past the last cell throws and is reported by the outer
                        // catch.
                        myAmount = myGrid.getAdapter().getItem(tmpDesc).toString();
                        mtxtDescName.setText(myDesc);
                        mTxtMonthAmt_PopUp.setText(myAmount);
                    }

                    // Copied into effectively final locals so the listeners capture the values
                    // shown when the dialog opened.
                    String finalMyDesc = myDesc;
                    btnUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Passes the edited description and the description as first
                                // shown; the amount field is not sent.
                                mDatabaseHelper3.UpdateData(mtxtDescName.getText().toString(),finalMyDesc);
                                toastMessage("Updated sucessfully...");
                            } catch (Exception e) {
                                e.printStackTrace();
                                toastMessage("Update Error " + e.getMessage());
                            }
                        }
                    });

                    String finalMyAmount = myAmount;
                    btnClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Restores both fields to the values shown when the cell was
                                // clicked.
                                mtxtDescName.setText(finalMyDesc);
                                mTxtMonthAmt_PopUp.setText(finalMyAmount);
                            } catch (Exception e) {
                                e.printStackTrace();
                                toastMessage("Cancel Error " + e.getMessage());
                            }
                        }
                    });


                    txtClose_PopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finishing and restarting with the same intent runs onCreate again,
                            // so the grid is rebuilt from the database after an update.
                            myDialog.dismiss();
                            finish();
                            startActivity(getIntent());
                        }
                    });
                } catch (Exception e) {
                    //error handling
                    e.printStackTrace();
                    toastMessage("Error Grid " + e.getMessage());
                }
            }
        });


    }
    /**
     * Shows a short toast; used by the error handlers and the Update button.
     */
    public void toastMessage(String message){
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }
}
