/*
 * Robolectric tests call DatabaseHelper3, DatabaseHelper4 and DatabaseHelper5 directly from the
 * application context, with no screen involved. Each test stores a few rows, calls the method
 * being tested, and compares the result through rows(). rows() joins each row's columns with "|",
 * so a whole cursor can be checked as one list of strings.
 */
package com.wellazo.monthlybudgetmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Each row of the cursor, its columns joined by "|". */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Adding "" turns a null first column into the text "null"; passing a null String to
            // the StringBuilder constructor would throw instead.
            StringBuilder row = new StringBuilder(cursor.getString(0) + "");
            for (int c = 1; c < cursor.getColumnCount(); c++) {
                row.append('|').append(cursor.getString(c));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void dailyAmountsSumEachTrimmedDescriptionOfOneMonth() {
        DatabaseHelper3 daily = new DatabaseHelper3(context);
        assertTrue(daily.addData(1, "2 - Nov 2026", "Food", 20));
        daily.addData(2, "9 - Nov 2026", " Food ", 5);
        daily.addData(3, "9 - Nov 2026", "Rent", 500);
        daily.addData(4, "4 - Dec 2026", "Food", 9);

        // " Food " is trimmed and counted with "Food", giving 20 + 5 = 25. Only dates ending in
        // "Nov 2026" are summed, so the December Food entry is left out.
        assertEquals(Arrays.asList("Food|25", "Rent|500"), rows(daily.getDataSum("Nov 2026")));
        // getItemID matches the exact date string and returns only the id column.
        assertEquals(Arrays.asList("1"), rows(daily.getItemID("2 - Nov 2026")));
    }

    @Test
    public void dailyAmountsKeepOneMonthRowOrNone() {
        DatabaseHelper3 daily = new DatabaseHelper3(context);
        daily.addData(1, "2 - Nov 2026", "Food", 20);
        daily.addData(2, "3 - Nov 2026", "Rent", 500);

        // addDataMonth stores a single value, and getLastData reads it back as a one-column row.
        assertTrue(daily.addDataMonth(7));
        assertEquals(Arrays.asList("7"), rows(daily.getLastData()));
        // After deleteAll the table is empty, yet addData and getDataSum still work.
        daily.deleteAll();
        assertEquals(0, daily.getData().getCount());
        assertTrue(daily.addData(8, "1 - Dec 2026", "Food", 3));
        assertEquals(Arrays.asList("Food|3"), rows(daily.getDataSum("Dec 2026")));
    }

    @Test
    public void remindersStoreSevenValuesAndUpdateTheMatchingRow() {
        DatabaseHelper4 reminders = new DatabaseHelper4(context);
        // The arguments are an id, two date strings, a description, an amount and two ints; the
        // last int is the one UpdateAllStatus changes.
        assertTrue(reminders.addData(1, "15/03", "16/03", "Rent", 30, 1, 2));
        reminders.addData(2, "7/03", "8/03", "Phone", 10, 0, 1);

        // The row is matched by id 1 and every other column is replaced; row 2 stays as it was.
        assertTrue(reminders.UpdateData(1, "20/03", "21/03", "Rent due", 31, 1, 3));
        assertEquals(Arrays.asList("1|20/03|21/03|Rent due|31|1|3", "2|7/03|8/03|Phone|10|0|1"),
                rows(reminders.getData()));
    }

    @Test
    public void remindersSortByTheDayTheyStartWith() {
        DatabaseHelper4 reminders = new DatabaseHelper4(context);
        reminders.addData(1, "15/03", "16/03", "Rent", 30, 1, 2);
        reminders.addData(2, "7/03", "8/03", "Phone", 10, 0, 1);
        reminders.addData(3, "22/03", "23/03", "Gas", 5, 1, 1);

        // The first date column comes back cut to two characters ("7/", "15", "22") and the rows
        // sort by the day as a number, 7 < 15 < 22. Sorting as text would put "7/" last.
        assertEquals(Arrays.asList("2|7/|8/03|Phone|10|0|1", "1|15|16/03|Rent|30|1|2", "3|22|23/03|Gas|5|1|1"),
                rows(reminders.getDataSort()));
    }

    @Test
    public void remindersResetTheirStatusAndDelete() {
        DatabaseHelper4 reminders = new DatabaseHelper4(context);
        reminders.addData(1, "1/03", "2/03", "Rent", 30, 1, 2);
        reminders.addData(2, "3/03", "4/03", "Phone", 10, 0, 2);
        reminders.addData(3, "5/03", "6/03", "Water", 5, 1, 1);
        reminders.addData(4, "7/03", "8/03", "Gas", 5, 1, 1);

        // After this call, the Phone row, which had 0 in its sixth column, is gone, and every
        // remaining row has 0 in its last column.
        reminders.UpdateAllStatus();
        assertEquals(Arrays.asList("1|1/03|2/03|Rent|30|1|0", "3|5/03|6/03|Water|5|1|0", "4|7/03|8/03|Gas|5|1|0"),
                rows(reminders.getData()));
        // deleteRecord matches the id given as a string, while deleteRecord2 matches the
        // description.
        reminders.deleteRecord("3");
        reminders.deleteRecord2("Gas");
        assertEquals(Arrays.asList("1|1/03|2/03|Rent|30|1|0"), rows(reminders.getData()));
        reminders.addData(5, "9/03", "9/03", "Tax", 50, 1, 1);
        assertTrue(reminders.addDataMonth(9));
        assertEquals(Arrays.asList("9"), rows(reminders.getLastData()));
        // deleteAllRecord empties the table; deleteAll follows, and addData still works after
        // both.
        reminders.deleteAllRecord();
        assertEquals(0, reminders.getData().getCount());
        reminders.deleteAll();
        assertTrue(reminders.addData(6, "1/04", "2/04", "Rent", 30, 1, 2));
        // getDataMonth returns full rows with all seven columns.
        assertEquals(Arrays.asList("6|1/04|2/04|Rent|30|1|2"), rows(reminders.getDataMonth()));
        // Here getItemID matches the first date column.
        assertEquals(Arrays.asList("6"), rows(reminders.getItemID("1/04")));
    }

    @Test
    public void monthsStoreAndUpdateTheMatchingRow() {
        DatabaseHelper5 months = new DatabaseHelper5(context);
        assertTrue(months.addData(1, "Nov 2026"));
        months.addData(2, "Dec 2026");

        // UpdateData matches the id and replaces the month name; row 1 is left alone.
        assertTrue(months.UpdateData(2, "Jan 2027"));
        assertEquals(Arrays.asList("1|Nov 2026", "2|Jan 2027"), rows(months.getData()));
    }

    @Test
    public void monthsDeleteOneAllOrKeepOne() {
        DatabaseHelper5 months = new DatabaseHelper5(context);
        months.addData(1, "Nov 2026");
        months.addData(2, "Dec 2026");
        months.addData(3, "Jan 2027");

        months.deleteRecord("1");
        assertEquals(Arrays.asList("2|Dec 2026", "3|Jan 2027"), rows(months.getData()));
        // addDataMonth and getLastData store and read back a single value here as well.
        assertTrue(months.addDataMonth(5));
        assertEquals(Arrays.asList("5"), rows(months.getLastData()));
        months.deleteAllRecord();
        assertEquals(0, months.getData().getCount());
        months.deleteAll();
        assertTrue(months.addData(6, "12"));
        months.addData(7, "5");
        // The names are sorted as numbers, so "5" comes before "12"; as text, "12" would come
        // first.
        assertEquals(Arrays.asList("7|5", "6|12"), rows(months.getDataSort()));
        // getItemID matches the stored name and returns its id.
        assertEquals(Arrays.asList("6"), rows(months.getItemID("12")));
    }
}
