package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the material-calendarview library's day decoration: which days, and how.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
