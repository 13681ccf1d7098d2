/*
 * Writes the date picked in a DatePickerDialog into the shared Calendar and then hands that same
 * Calendar to the callback, so the caller sees the update in its own instance.
 */
package app.core_ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Function1 callback;

    public DateSetListener(Calendar calendar, Function1 callback) {
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Function1 callback = this.callback;
        Calendar calendar = this.calendar;
        // Field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month arrives
        // zero-based from the picker, and time-of-day fields are left as they were.
        calendar.set(1, year);
        calendar.set(2, monthOfYear);
        calendar.set(5, dayOfMonth);
        callback.invoke(calendar);
    }
}
