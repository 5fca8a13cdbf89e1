package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;

import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Picking a meeting time: a time before the earliest allowed one is moved up to it. */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerFragmentTest {

    @Test
    public void timeBeforeTheMinimumIsMovedToTheMinimum() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Calendar min = Calendar.getInstance();
        min.set(2030, Calendar.MARCH, 10, 14, 30, 0);
        min.set(Calendar.MILLISECOND, 0);
        Calendar[] result = new Calendar[1];
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        fragment.setCalendar((Calendar) min.clone());
        fragment.setMinCalendar(min);
        fragment.setListener(new DateTimePickerFragment.DateTimePickerListener() {
            @Override
            public void onDateTimeSet(android.view.View view, Calendar calendar) {
                result[0] = calendar;
            }

            @Override
            public void onInvalidDateTimeSelected(android.view.View view) {
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "start");
        ShadowLooper.idleMainLooper();

        fragment.onDateSet(new DatePicker(activity), 2030, Calendar.MARCH, 10);
        fragment.onTimeSet(new TimePicker(activity), 9, 0);

        assertEquals(min.getTimeInMillis(), result[0].getTimeInMillis());
    }
}
