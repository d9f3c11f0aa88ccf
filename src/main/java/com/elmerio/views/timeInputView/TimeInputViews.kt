/*
 * Fields that fill their text from Android pickers: DateView writes yyyy-MM-dd, optionally
 * followed by a 12-hour time, and TimeView writes a 24-hour time. Each click goes through
 * DispatchClickListener with the context and the view.
 */
package com.elmerio.views.timeInputView

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.models.ProductOption
import java.util.Locale

/** A date field; a click opens a date picker within the [option]'s bounds, then with [withTime] a time picker. */
class DateView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), DatePickerDialog.OnDateSetListener {
    var option: ProductOption? = null
    var withTime = false
    val date get() = text.toString()

    init {
        setOnClickListener(DispatchClickListener(16, context, this))
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0, hence the +1. Setting the text first drops any time left
        // from an earlier pick.
        text = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)
        // Opens at 12:00 in 12-hour mode: hour 0 shows as "12 AM", 13 as "01 PM" and 12 as "12
        // PM". Cancelling the picker leaves only the date.
        if (withTime) TimePickerDialog(context, R.style.PickerDialog, { _, hour, minute ->
            append(String.format(Locale.ENGLISH, " %02d:%02d %s", (hour + 11) % 12 + 1, minute, if (hour < 12) "AM" else "PM"))
        }, 12, 0, false).show()
    }
}

/** A time field; a click opens a time picker. */
class TimeView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), TimePickerDialog.OnTimeSetListener {
    init {
        setOnClickListener(DispatchClickListener(17, context, this))
    }

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        // Two-digit, English-locale digits: hour 9, minute 5 gives "09:05".
        text = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
    }
}
