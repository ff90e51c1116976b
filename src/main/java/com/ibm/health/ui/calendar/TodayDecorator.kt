/*
 * Marks the current date in a MaterialCalendarView by giving only the cell equal to
 * CalendarDay.today() a circle selection drawable.
 */
package com.ibm.health.ui.calendar

import android.content.Context
import androidx.core.content.ContextCompat
import com.ibm.health.ui.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDecorator(private val context: Context?) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == CalendarDay.today()
    }

    override fun decorate(view: DayViewFacade) {
        // With a null context, or if the drawable cannot be loaded, the matching day gets no
        // drawable.
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.ega_calendar_today_circle)?.let { circle ->
                view.setSelectionDrawable(circle)
            }
        }
    }
}
