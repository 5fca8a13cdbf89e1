/*
 * Provides a labeled field that shows a Calendar's formatted date and, when tapped, opens a
 * DateTimePickerFragment with the current, minimum and maximum calendars. The fragment reports
 * back through DateTimePickerFragment.DateTimePickerListener. This view then stores the chosen
 * calendar, refreshes its text, copies its tag onto the reporting view and forwards the event to
 * its own listener. Setup runs in onFinishInflate and only completes when the context is a
 * FragmentActivity. Otherwise the child TextViews stay null, and setLabel and the date display do
 * nothing.
 */
package com.fenvidor.netsfere.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.view.DateTimePickerFragment
import java.util.Calendar

class DateTimePicker(context: Context, attrs: AttributeSet?) : LinearLayout(context,
                                                                            attrs),
                                                               DateTimePickerFragment.DateTimePickerListener {


    /**
     * Set only through setCalendar or the picker callback. A null value is replaced by the current
     * time when the text is refreshed.
     */
    var calendar: Calendar? = null
        private set
    /**
     * The bounds are read on each click, so changes made after inflation apply to the next picker.
     */
    @JvmField
    var minCalendar: Calendar? = null
    @JvmField
    var maxCalendar: Calendar? = null
    private var labelTextView: TextView? = null
    private var valueTextView: TextView? = null
    private var mContext: Context? = null
    private var label: String? = null
    private var listener: DateTimePickerListener? = null
    /**
     * Used as the fragment tag in show and copied onto the view passed to listener callbacks. It
     * is separate from the View's own tag.
     */
    private var tag: String? = null


    interface DateTimePickerListener {
        fun onDateTimeSet(view: View?, calendar: Calendar?)

        fun onInvalidDateTimeSelected(view: View?)
    }


    init {
        mContext = context

        // The layout is inflated straight into this LinearLayout.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_date_time_picker, this, true)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DateTimePicker, 0, 0)
        try {
            // first attribute of the DateTimePicker styleable holds the label
            label = typedArray.getString(0)
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading the label throws.
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views exist only after inflation finishes, which is why the label from XML is
        // applied here rather than in init.
        initializeChildViews()
        setLabel(label)
    }

    private fun initializeChildViews() {
        var fragmentManager: FragmentManager? = null
        try {
            val fragmentActivity = if (mContext is FragmentActivity)
                mContext as FragmentActivity?
            else
                null
            if (fragmentActivity != null) fragmentManager = fragmentActivity.supportFragmentManager
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return
        }

        // Without a FragmentManager the method returns before looking up the TextViews or adding
        // the click listener, so the field shows nothing and cannot be tapped.
        if (fragmentManager == null) {
            return
        }

        valueTextView = findViewById<TextView>(R.id.value)
        labelTextView = findViewById<TextView>(R.id.label)

        if (calendar == null) {
            calendar = Calendar.getInstance()
        }

        setDateAndTimeOnView()

        val finalFragmentManager = fragmentManager
        // Each click builds a new fragment from the calendar and bounds as they are at that
        // moment.
        this.setOnClickListener { v ->
            UIViewUtility.hideSoftKeyboard(mContext, v.windowToken)
            val dateTimePickerFragment = DateTimePickerFragment()
            dateTimePickerFragment.calendar = calendar
            dateTimePickerFragment.minCalendar = minCalendar
            dateTimePickerFragment.maxCalendar = maxCalendar
            dateTimePickerFragment.setListener(this@DateTimePicker)
            dateTimePickerFragment.show(finalFragmentManager, tag)
        }
    }

    fun setLabel(label: String?) {
        if (labelTextView != null) {
            if (labelTextView != null) {
                labelTextView!!.text = label
            }
        }
    }

    private fun setDateAndTimeOnView() {
        if (valueTextView != null) {
            if (calendar == null) {
                calendar = Calendar.getInstance()
            }
            if (valueTextView != null) {
                // If setDateAndTimeOnView runs before the views are found, it does nothing.
                valueTextView!!.text = TimeUtility.getFormattedDate(mContext, calendar?.time)
            }
        }
    }

    /**
     * Passing null shows the current time once the views exist, because the refresh replaces null
     * with Calendar.getInstance().
     */
    fun setCalendar(calendar: Calendar?) {
        this.calendar = calendar
        setDateAndTimeOnView()
    }

    /**
     * The calendar and text update even when no listener is set. The listener is only told
     * afterwards.
     */
    override fun onDateTimeSet(view: View?, calendar: Calendar?) {
        this.calendar = calendar
        setDateAndTimeOnView()

        if (listener != null) {
            if (view != null) {
                // Callers can tell which picker reported by reading the view's tag.
                view.tag = tag
            }
            if (listener != null) {
                listener!!.onDateTimeSet(view, calendar)
            }
        }
    }

    /**
     * The stored calendar and the displayed text stay unchanged. Only the listener hears of the
     * invalid choice.
     */
    override fun onInvalidDateTimeSelected(view: View?) {
        if (listener != null) {
            if (view != null) {
                view.tag = tag
            }
            if (listener != null) {
                listener!!.onInvalidDateTimeSelected(view)
            }
        }
    }

    /**
     * The same tag is also used as the fragment tag on the next click.
     */
    fun setListener(listener: DateTimePickerListener?, tag: String?) {
        this.listener = listener
        this.tag = tag
    }
}
