/*
 * Only the month title is drawn, and the stored decorators and week-day formatter are never
 * applied, unlike the library, which draws and decorates a day grid.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the material-calendarview library's month calendar. It shows the month title
 * (R.id.month_name) of the current date and keeps the selection, formatters and decorators; it
 * draws no day grid, so days are chosen through setSelectedDate and dispatchOnDateSelected.
 */
public class MaterialCalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
    }

    public interface WeekDayFormatter {
        CharSequence format(DayOfWeek dayOfWeek);
    }

    public interface TitleFormatter {
        CharSequence format(CalendarDay day);
    }

    private final TextView title;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay currentDate = CalendarDay.today();
    private CalendarDay selectedDate;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private WeekDayFormatter weekDayFormatter;
    /**
     * The default title is the month's upper-case enum name and the year, not the library's
     * localized month name.
     */
    private TitleFormatter titleFormatter = day -> day.getDate().getMonth() + " " + day.getYear();
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setId(R.id.month_name);
        addView(title);
        showTitle();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        showTitle();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(CalendarDay date) {
        currentDate = date;
        showTitle();
    }

    /**
     * No setter exists here, so this and getMaximumDate always return null.
     */
    public CalendarDay getMinimumDate() {
        return minimumDate;
    }

    public CalendarDay getMaximumDate() {
        return maximumDate;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
    }

    public void removeDecorators() {
        decorators.clear();
    }

    protected void dispatchOnDateSelected(CalendarDay date, boolean selected) {
        if (listener != null) {
            listener.onDateSelected(this, date, selected);
        }
    }

    private void showTitle() {
        title.setText(titleFormatter.format(currentDate));
    }
}
