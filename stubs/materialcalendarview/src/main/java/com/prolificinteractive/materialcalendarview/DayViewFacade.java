package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the material-calendarview library's view of a day, as decorators change it.
 */
public class DayViewFacade {

    Drawable selectionDrawable;

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }
}
