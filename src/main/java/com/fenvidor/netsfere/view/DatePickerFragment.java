/*
 * Shows a date picker that opens on a given calendar date, or on today, and blocks earlier dates.
 * The chosen date is passed to a listener as a Calendar. setCalendar and setListener must be
 * called before the dialog is created for them to take effect.
 */
package com.fenvidor.netsfere.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Calendar calendar;
    private DatePickerListener listener;

    public interface DatePickerListener {
        void onDateSet(DatePicker view, Calendar returnedCalendar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without setCalendar, the current instant is used both as the initial date and as the
        // minimum date.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            // The returned Calendar starts from the current time, so only the year, month and day
            // come from the picker.
            Calendar returnedCalendar = Calendar.getInstance();
            returnedCalendar.set(Calendar.YEAR, year);
            returnedCalendar.set(Calendar.MONTH, month);
            returnedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The fragment's tag is copied onto the view so that one listener shared by several
            // pickers can tell which one fired.
            view.setTag(this.getTag());
            listener.onDateSet(view, returnedCalendar);
        }
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }
}
