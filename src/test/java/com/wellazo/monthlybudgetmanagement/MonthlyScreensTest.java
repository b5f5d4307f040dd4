/*
 * Robolectric tests of the MonthlyDetails and MonthlySummary screens. Before each test, five daily
 * entries are stored: four in November 2026 and one in December. showNovember checks the month
 * spinner, selects November and lets the main looper run, so the grid holds that month's rows.
 * Each grid is compared as one flat list of trimmed cells, three cells per row.
 */
package com.wellazo.monthlybudgetmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthlyScreensTest {

    private DatabaseHelper3 store;

    @Before
    public void fillDailyAmounts() {
        store = new DatabaseHelper3(RuntimeEnvironment.getApplication());
        // The arguments are an id, a date written as "day - Mon Year", a description and an
        // amount.
        store.addData(1, "1 - Nov 2026", "Rent", 500);
        store.addData(2, "3 - Nov 2026", "Food", 20);
        store.addData(3, "8 - Nov 2026", "Bus", 5);
        store.addData(4, "8 - Nov 2026", "Food", 7);
        store.addData(5, "2 - Dec 2026", "Tea", 4);
    }

    private static List<String> cells(Adapter adapter) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Cells are trimmed so that padding around the text does not affect the comparison.
            cells.add(adapter.getItem(i).toString().trim());
        }
        return cells;
    }

    /** Starts the screen, checks its month list and picks November. */
    private GridView showNovember(Activity activity) {
        Spinner months = activity.findViewById(R.id.spinner1);
        // The months come from the stored dates, newest first, so position 1 is November.
        assertEquals(Arrays.asList("Dec 2026", "Nov 2026"), cells(months.getAdapter()));
        months.setSelection(1);
        // The grid is filled in response to the spinner selection, which only happens once the
        // main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.myGrid);
    }

    @Test
    public void monthlyDetailsSubtotalsEachDate() {
        GridView grid = showNovember(Robolectric.buildActivity(MonthlyDetails.class).setup().get());

        // Each date's entries are followed by a Total row. For 8 Nov the total is 5 + 7 = 12, and
        // the grand total is 500 + 20 + 12 = 532. The December Tea entry is left out.
        assertEquals(Arrays.asList("Date", "Description", "Amount ($)",
                "1 - Nov", "Rent", "$500", "", "Total:", "$500",
                "3 - Nov", "Food", "$20", "", "Total:", "$20",
                "8 - Nov", "Bus", "$5", "8 - Nov", "Food", "$7", "", "Total:", "$12",
                "", "Grand Total:", "$532"), cells(grid.getAdapter()));
    }

    @Test
    public void editPopupRenamesAnEntry() {
        MonthlyDetails activity = Robolectric.buildActivity(MonthlyDetails.class).setup().get();
        GridView grid = showNovember(activity);
        Dialog popup = null;
        // The date, description and amount cells of the Rent entry each open it.
        for (int cell = 3; cell <= 5; cell++) {
            // Positions 3 to 5 are the three cells of the first row after the header row.
            grid.performItemClick(null, cell, cell);
            popup = ShadowDialog.getLatestDialog();
            assertEquals("Rent", ((TextView) popup.findViewById(R.id.TxtDescName)).getText().toString());
            assertEquals("$500", ((TextView) popup.findViewById(R.id.TxtMonthAmt_PopUp)).getText().toString());
        }

        TextView description = popup.findViewById(R.id.TxtDescName);
        description.setText("Housing");
        // Update writes the edited text to the store and leaves the order and the other rows
        // unchanged, as the next check shows.
        popup.findViewById(R.id.MonthBtnUpdate_PopUp).performClick();
        assertEquals("Updated sucessfully...", ShadowToast.getTextOfLatestToast());
        List<String> stored = new ArrayList<>();
        Cursor rows = store.getData();
        while (rows.moveToNext()) {
            // Column 2 of the stored row holds the description.
            stored.add(rows.getString(2));
        }
        assertEquals(Arrays.asList("Housing", "Food", "Bus", "Food", "Tea"), stored);

        popup.findViewById(R.id.MonthBtnClear_PopUp).performClick();
        // Clear puts back the description the popup opened with, not the value just saved.
        assertEquals("Rent", description.getText().toString());

        // Close dismisses the popup, finishes the activity and starts MonthlyDetails again.
        popup.findViewById(R.id.txtClose_PopUp).performClick();
        assertFalse(popup.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(MonthlyDetails.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemsSummaryTotalsEachDescription() {
        GridView grid = showNovember(Robolectric.buildActivity(MonthlySummary.class).setup().get());

        // The summary groups entries by description in alphabetical order, with Food at 20 + 7 =
        // 27. The grand total is again 532.
        assertEquals(Arrays.asList("", "Item(s)", "Total($)",
                "", "Bus", "$5", "", "Food", "$27", "", "Rent", "$500",
                "", "", "=========", "", "Grand Total", "$532"), cells(grid.getAdapter()));
    }
}
