/*
 * Runs two dialogs in turn: the date dialog built in onCreateDialog, then a time dialog that
 * onDateSet opens itself. The start calendar, the bounds and the listener are plain fields, so
 * they are set through the setters before the fragment is shown. pickedCalendar carries the chosen
 * date from the first dialog to the second. onTimeSet then adds the time, clamps the result to the
 * bounds and reports it.
 */
package com.fenvidor.netsfere.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Picks a date and then a time of day, within the optional minimum and maximum. The result goes
 * to the listener with this fragment's tag set on the view, as in DatePickerFragment.
 */
public class DateTimePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    public interface DateTimePickerListener {
        void onDateTimeSet(View view, Calendar calendar);

        void onInvalidDateTimeSelected(View view);
    }

    private Calendar calendar;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private DateTimePickerListener listener;
    private Calendar pickedCalendar;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no calendar set, the dialog starts at the current date, and the later time dialog
        // starts at the current time.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minCalendar != null) {
            // The bounds limit only the date picker; the time is checked later, in onTimeSet.
            dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        }
        if (maxCalendar != null) {
            dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Cloned so the caller's calendar is never changed; the clone keeps its time zone and its
        // time of day until onTimeSet overwrites the hour and minute.
        pickedCalendar = (Calendar) calendar.clone();
        pickedCalendar.set(year, month, dayOfMonth);
        // The time is asked next, starting from the time of the given calendar.
        new TimePickerDialog(requireActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity())).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Nothing is reported without a listener, or before a date has been set.
        if (listener == null || pickedCalendar == null) {
            return;
        }
        pickedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        pickedCalendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed, so the result is compared with the bounds in whole
        // minutes.
        pickedCalendar.set(Calendar.SECOND, 0);
        pickedCalendar.set(Calendar.MILLISECOND, 0);
        // A time outside the bounds is moved to the nearest bound.
        if (minCalendar != null && pickedCalendar.before(minCalendar)) {
            // For example, with a minimum of 10:30 on the chosen day, picking 09:15 reports 10:30
            // exactly, including the minimum's own seconds; the clone keeps the listener from
            // holding the bound object itself.
            pickedCalendar = (Calendar) minCalendar.clone();
        } else if (maxCalendar != null && pickedCalendar.after(maxCalendar)) {
            pickedCalendar = (Calendar) maxCalendar.clone();
        }
        // The fragment's tag is put on the time picker view, so a listener shared by several
        // pickers can tell which one answered.
        view.setTag(getTag());
        listener.onDateTimeSet(view, pickedCalendar);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getMinCalendar() {
        return minCalendar;
    }

    public void setMinCalendar(Calendar minCalendar) {
        this.minCalendar = minCalendar;
    }

    public Calendar getMaxCalendar() {
        return maxCalendar;
    }

    public void setMaxCalendar(Calendar maxCalendar) {
        this.maxCalendar = maxCalendar;
    }

    public void setListener(DateTimePickerListener listener) {
        this.listener = listener;
    }
}
