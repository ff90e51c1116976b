/*
 * Extends the material calendar view with a java.time date-change callback, a year picker opened
 * by tapping the month header, and a today decorator. The constructor attaches the date-change and
 * header listeners. Taps pass through the date-change listener into updateDecorator and then
 * dateChangedListener, while dialog picks come back through dispatchOnDateSelected. Debuggable
 * builds also get replaced week-day and title formatters.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ibm.health.common.android.utils.LocaleContextWrapper
import com.ibm.health.common.android.utils.isDebuggable
import com.ibm.health.ui.calendar.TodayDecorator
import com.ibm.health.ui.dialog.YearPickerDialogFragment
import com.ibm.health.ui.util.toJavaTime
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class HuiCalendar
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : MaterialCalendarView(context, attrs) {
        // Optional callback that receives java.time dates; when null, date changes are handled
        // without notifying anyone.
        private var dateChangedListener: ((LocalDate) -> Unit)? = null

        init {
            setChangeDateListener()
            setYearPickerListener()

            // Release builds keep the library's default formatters.
            if (context.isDebuggable) {
                replaceStrings()
            }
        }

        fun getDateChangedListener(): ((LocalDate) -> Unit)? = dateChangedListener

        fun setDateChangedListener(dateChangedListener: ((LocalDate) -> Unit)?) {
            this.dateChangedListener = dateChangedListener
        }

        // Formats week day and month names with the original locale in debuggable builds
        private fun replaceStrings() {
            // Week-day names use TextStyle.SHORT in the locale that getOriginalLocale returns,
            // with Locale.GERMANY passed as its argument.
            setWeekDayFormatter { week ->
                week.toJavaTime().getDisplayName(
                    TextStyle.SHORT,
                    LocaleContextWrapper.getOriginalLocale(Locale.GERMANY),
                )
            }
            // The title shows only the full month name from the pattern MMMM, with no year.
            setTitleFormatter { day ->
                day.date.toJavaTime().format(
                    DateTimeFormatter.ofPattern("MMMM").withLocale(
                        LocaleContextWrapper.getOriginalLocale(Locale.GERMANY),
                    ),
                )
            }
        }

        private fun setChangeDateListener() {
            // Runs only when a date is already selected. The decorator is refreshed first, and the
            // selection and callback change only when the stored selection differs from the tapped
            // value.
            setOnDateChangedListener { _, date, _ ->
                selectedDate?.let {
                    updateDecorator(it)

                    if (!it.equals(date.date)) {
                        setSelectedDate(date)
                        dateChangedListener?.invoke(it.date.toJavaTime())
                    }
                }
            }
        }

        private fun setYearPickerListener() {
            // If the layout has no view with this library id, no year picker is ever attached.
            findViewById<TextView>(com.prolificinteractive.materialcalendarview.R.id.month_name)?.let { monthName ->
                monthName.setOnClickListener {
                    // Both bounds supply the dialog's year range and the selection supplies its
                    // start date; if any is missing, the tap does nothing.
                    if (minimumDate != null && maximumDate != null) {
                        selectedDate?.let {
                            val fragment = YearPickerDialogFragment.newInstance(
                                it.date.toJavaTime(),
                                minimumDate.year,
                                maximumDate.year,
                            )
                            // A picked date becomes both the selection and the shown month, and is
                            // dispatched so the library's own listeners run as they would for a
                            // tap.
                            fragment.setListener { _, year, month, dayOfMonth ->
                                val calendarDay = CalendarDay.from(year, month, dayOfMonth)
                                selectedDate = calendarDay
                                currentDate = calendarDay
                                dispatchOnDateSelected(calendarDay, true)
                            }
                            // The cast requires a FragmentActivity context; any other context
                            // throws ClassCastException.
                            fragment.show(
                                (context as FragmentActivity).supportFragmentManager,
                                "javaClass",
                            )
                        }
                    }
                }
            }
        }

        fun updateDecorator(selectedDate: CalendarDay?) {
            selectedDate?.let {
                // Selecting today removes all decorators, while selecting any other day, for
                // example tomorrow, adds a TodayDecorator.
                if (it.date.toJavaTime() == LocalDate.now()) {
                    removeDecorators()
                } else {
                    addDecorator(TodayDecorator(context))
                }
            }
        }
    }
