/*
 * Robolectric tests drive MainActivity through its text fields and day buttons, checking the date
 * line, the toasts, and what is stored and shown again on a fresh launch. Each test starts a new
 * screen with launch(). Typing into a field is enough to store the value, and relaunching shows
 * whether it was kept. The expected numbers come from the real clock, read once per test instance,
 * except in one test that pins Calendar.getInstance to the first of the month with a static
 * Mockito mock.
 */
package com.example.monthlybudgetmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Calendar calendar = Calendar.getInstance();
    private final int day = calendar.get(Calendar.DAY_OF_MONTH);
    private final int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    /**
     * The count includes today: on day 10 of a 30-day month, 30 - 10 + 1 = 21 days are left.
     */
    private final int daysLeft = lastDay - day + 1;

    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the create, start and resume steps, so the fields are filled and their
        // listeners are attached before a test touches them.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static TextView field(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return field(activity, id).getText().toString();
    }

    private static View dayButton(MainActivity activity, int d) {
        // Button ids are looked up by their resource name, so d = 31 finds the view named Btn31.
        return activity.findViewById(activity.getResources().getIdentifier("Btn" + d, "id", activity.getPackageName()));
    }

    @Test
    public void opensTheMainScreen() {
        MainActivity activity = launch();

        // The day and month names come from the default locale, and the amount per day is $0
        // because nothing has been stored yet.
        assertEquals(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
                        + " : " + day + " - "
                        + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                        + " - " + daysLeft + " Days left - Amt Per Day: $0",
                text(activity, R.id.TxtDate));
        // Buttons for days past the month's end are hidden. In a 30-day month, Btn31 is GONE and
        // Btn28 to Btn30 stay VISIBLE.
        for (int d = 28; d <= 31; d++) {
            assertEquals("day " + d, d <= lastDay ? View.VISIBLE : View.GONE, dayButton(activity, d).getVisibility());
        }
    }

    @Test
    public void storesTheAmountToSpend() {
        MainActivity activity = launch();
        // No button is pressed; setting the text alone stores the amount, which is why the toast
        // is checked right away.
        field(activity, R.id.TxtInput).setText("300");

        assertEquals("Data successfully added!!", ShadowToast.getTextOfLatestToast());
        // The per-day amount uses integer division: 300 spread over 21 days left shows $14.
        assertEquals(daysLeft + " Days left - Amt Per Day: $" + 300 / daysLeft, text(activity, R.id.TxtDate));
        MainActivity again = launch();
        // On the 1st of a month the field starts from the monthly budget instead.
        assertEquals(day == 1 ? text(again, R.id.TxtMonthly) : "300 ", text(again, R.id.TxtInput));
        // Only the tail is compared, because the day and month names come before it on a full
        // launch.
        assertTrue(text(again, R.id.TxtDate).endsWith(daysLeft + " Days left - Amt Per Day: $" + 300 / daysLeft));
    }

    @Test
    public void startsTheFirstDayFromTheMonthlyBudgetAndKeepsBothFields() {
        // The budget is stored under the real date before the clock is swapped.
        field(launch(), R.id.TxtMonthly).setText("310");
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // CALLS_REAL_METHODS leaves the other Calendar statics real. Each call gets its own clone
        // set to day 1, so the activity can change its copy without moving the fixed date. The
        // mock ends with the try block.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            clock.when(() -> Calendar.getInstance()).thenAnswer(call -> first.clone());
            MainActivity activity = launch();
            assertEquals("310 ", text(activity, R.id.TxtInput));

            field(activity, R.id.TxtMonthly).setText("320");
            // Changing the budget on the first day writes nothing to T_AMT; moveToFirst returning
            // false means the table is empty.
            assertFalse(new DatabaseHelper(activity).getLastData().moveToFirst());
            field(activity, R.id.TxtInput).setText("300");
            // On day 1 the days left equal lastDay, so 300 over 31 days shows $9.
            assertEquals(lastDay + " Days left - Amt Per Day: $" + 300 / lastDay, text(activity, R.id.TxtDate));
        }
    }

    @Test
    public void storesTheMonthlyBudget() {
        MainActivity activity = launch();
        field(activity, R.id.TxtMonthly).setText("310");

        assertEquals("Data successfully added!!", ShadowToast.getTextOfLatestToast());
        // The per-day budget is 310 / lastDay, for example 310 / 31 = 10.
        assertEquals("Monthly Amt to spend per Day: " + 310 / lastDay, text(activity, R.id.TxtMonthDay));
        MainActivity again = launch();
        assertEquals("310 ", text(again, R.id.TxtMonthly));
        assertEquals("Monthly Amt to spend per Day: " + 310 / lastDay, text(again, R.id.TxtMonthDay));
    }

    @Test
    public void ignoresANonNumberAndResetsAnEmptiedBudget() {
        MainActivity activity = launch();
        String dateLine = text(activity, R.id.TxtDate);

        // "12a" is not a number, so the date line stays as it was and no amount is stored.
        field(activity, R.id.TxtInput).setText("12a");
        assertEquals(dateLine, text(activity, R.id.TxtDate));
        assertFalse(new DatabaseHelper(activity).getLastData().moveToFirst());

        field(activity, R.id.TxtMonthly).setText("250");
        field(activity, R.id.TxtMonthly).setText("");
        // Emptying the budget field puts "0" back into it.
        assertEquals("0", text(activity, R.id.TxtMonthly));
    }

    @Test
    public void marksPastDaysAndOpensExpensesFromTheFirstDay() {
        MainActivity activity = launch();
        // Only the days before today get a red ColorDrawable background; today and later days do
        // not.
        for (int d = 1; d <= lastDay; d++) {
            Drawable background = dayButton(activity, d).getBackground();
            boolean red = background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.RED;
            assertEquals("day " + d, d < day, red);
        }

        // Day 1 shows a toast and opens Expenses. The new screen is then built from that same
        // intent, and its content view must hold one child.
        dayButton(activity, 1).performClick();
        assertEquals("Button 1 clicked!!", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Expenses.class.getName(), started.getComponent().getClassName());
        Expenses expenses = Robolectric.buildActivity(Expenses.class, started).setup().get();
        assertEquals(1, ((android.view.ViewGroup) expenses.findViewById(android.R.id.content)).getChildCount());

        dayButton(activity, 2).performClick();
        assertEquals("Button 2 clicked!!", ShadowToast.getTextOfLatestToast());
        dayButton(activity, 4).performClick();
        // Clicking day 4 shows no new toast, so the latest toast is still the one from day 2.
        assertEquals("Button 2 clicked!!", ShadowToast.getTextOfLatestToast());
        // The Expenses intent was already taken above, so this checks that neither day 2 nor day 4
        // started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
