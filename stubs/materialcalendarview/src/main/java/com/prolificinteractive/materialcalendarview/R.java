package com.prolificinteractive.materialcalendarview;

import android.view.View;

/**
 * Stand-in for the material-calendarview library's resource ids: the month title view.
 */
public final class R {

    public static final class id {
        public static final int month_name = View.generateViewId();
    }
}
