/*
 * Shows each item of a chosen month with its summed amount, followed by a grand total. onCreate
 * fills the month spinner from DatabaseHelper3.getDataMonth, newest first. It first loads every
 * non-zero row of getData into the grid as date, description and amount cells. Selecting a month
 * clears that listing and rebuilds the grid from getDataSum for the month, three cells per item,
 * ending with a separator and a Grand Total.
 */
package com.wellazo.monthlybudgetmanagement;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthlySummary extends AppCompatActivity {

    GridView myGrid;

    DatabaseHelper3 mDatabaseHelper3;
    /**
     * Item names and totals of the last selected month, in cursor order; each selection overwrites
     * from index 0. Rows past index 999 throw on the store and are caught, and their cells are not
     * added.
     */
    String myRemDesc [] = new String[1000] ;
    String myRemCpt [] = new String[1000] ;

    List<String> spinnerArray =  new ArrayList<String>();
    /**
     * Backing list of adapter2; clearing or adding through the adapter changes this list.
     */
    List<String> spinnerArray2 =  new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the details layout, so spinner1 and myGrid are found by the same ids.
        setContentView(R.layout.activity_monthly_details);
        setTitle("Items Summary");

        mDatabaseHelper3 = new DatabaseHelper3(this);

        final Spinner dropdown = findViewById(R.id.spinner1);
        myGrid = findViewById(R.id.myGrid);

        Cursor data3;
        Integer track2 = 0;
        Integer track3 = 0;
        String tmpString = "NNNNN";

        try {

            // Months are read back from the newest row, so the newest month is listed first; a
            // month is added once only when its rows are next to each other.
            data3 = mDatabaseHelper3.getDataMonth();
            // One past the last row, so the first moveToPrevious reads the last row.
            data3.moveToPosition(data3.getCount());

            while (data3 .moveToPrevious()) {
                    try {
                        int  theLength2 = data3 .getString(0).length();

                        // The month is column 0 from index 4 on. Shorter values throw and are
                        // caught per row, and blank months are skipped.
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

            spinnerArray2.add("Date");
            spinnerArray2.add("Desciption");
            spinnerArray2.add("Amount ($)");

            data= mDatabaseHelper3.getData();
            while (data .moveToNext()) {
                 try {
                    int  theLength = data.getString(1).length();
                    int  theIndex = data.getString(1).indexOf("-");
                    // Keeps column 1 up to four characters past its first hyphen, or the first 4
                    // characters when there is no hyphen.
                    int  tmpLength = theIndex + 5;

                    track2 = track2 + 1;
                    // Rows whose amount text is exactly 0 are not listed.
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

                    // Empties spinnerArray2, removing the full listing shown before a month was
                    // chosen.
                    adapter2.clear();

                    adapter2.add("");
                    adapter2.add("Item(s)");
                    adapter2.add("Total($)");

                    Cursor data5;
                    // getDataSum receives the label as shown in the spinner. Column 0 is read as
                    // the item and column 1 as its total.
                    data5= mDatabaseHelper3.getDataSum(dropdown.getSelectedItem().toString());

                    Integer track = 0 ;
                    // The first row is read before the loop, which then continues from the second
                    // row.
                    data5.moveToFirst();

                  myRemDesc[0] = data5.getString(0).trim();
                  myRemCpt[0] = data5.getString(1).trim();
                    adapter2.add("     ");
                    adapter2.add(data5.getString(0).trim());
                    adapter2.add("$" + data5.getString(1).trim());
                    // track sums column 1 as integers. For example, items at 30 and 500 give a
                    // Grand Total of $530.
                    track = track + Integer.parseInt(data5.getString(1).trim());

                    Integer stage1 = 1 ;
                    while (data5 .moveToNext()) {
                        try {
                            // stage1 is the next free array slot, advanced only after a row has
                            // been stored and shown.
                            myRemDesc[stage1] = data5.getString(0).trim();;
                            myRemCpt[stage1] = data5.getString(1).trim();;
                            adapter2.add("     ");
                            adapter2.add(data5.getString(0).trim());
                            adapter2.add("$" + data5.getString(1).trim());

                            track = track + Integer.parseInt(data5.getString(1).trim());

                            stage1 = stage1 + 1;
                        } catch (Exception e) {
                            //error handling
                            e.printStackTrace();
                            toastMessage(" Error in data5 " + e.getMessage());

                        }

                    }
                    data5.close();
                    try {
                        // Two blank cells put the separator in the third cell of its row of three.
                        // The Grand Total row then follows the same blank, label, amount pattern
                        // as the item rows.
                        adapter2.add("     ");
                        adapter2.add("     ");
                        adapter2.add("=========");
                        adapter2.add("     ");
                        adapter2.add("Grand Total");
                        adapter2.add("$" + track);

                    } catch (Exception e) {

                        e.printStackTrace();
                        toastMessage(" Error in Loop " + e.getMessage());
                    }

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

    }

    /**
     * Shows a short toast for the error handlers.
     */
    public void toastMessage(String message){
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }
}
