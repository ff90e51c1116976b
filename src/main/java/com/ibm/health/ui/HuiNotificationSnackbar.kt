/*
 * A transient bar that shows a NotificationSnackbarView at the top of a CoordinatorLayout instead
 * of the bottom. The primary constructor sets up the bar's transparent background, padding, top
 * placement and duration. The secondary constructor runs that first, then fills the message, and
 * optionally the icon and background, into the content view.
 */
package com.ibm.health.ui

import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ibm.ibmhealth_ui_common.R as CommonR

/**
 * Implementation of the EGA snackbar.
 */
class HuiNotificationSnackbar(
    parent: CoordinatorLayout,
    content: NotificationSnackbarView,
    duration: Int,
) : BaseTransientBottomBar<HuiNotificationSnackbar>(parent, content, content) {

    init {
        view.apply {
            // The bar's own view is made transparent, so only the content view's styling shows.
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

            val verticalPadding =
                resources.getDimension(CommonR.dimen.ega_grid_one).toInt()
            // Only vertical padding, ega_grid_one above and below, is added around the content.
            setPadding(/* left = */ 0, /* top = */ verticalPadding, /* right = */ 0, /* bottom = */ verticalPadding)
            (layoutParams as CoordinatorLayout.LayoutParams).apply {
                gravity = Gravity.TOP
                // Assigns the changed params back to the bar's view, the outer receiver, so the
                // new TOP gravity takes effect.
                layoutParams = this
            }
        }
        setDuration(duration)
    }

    constructor(
        parentCoordinatorLayout: CoordinatorLayout,
        contentView: NotificationSnackbarView,
        @StringRes notificationMessageResId: Int,
        @DrawableRes notificationIconResId: Int? = null,
        @ColorRes notificationBackgroundResId: Int? = null,
        duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
    ) : this(
        parent = parentCoordinatorLayout,
        contentView,
        duration,
    ) {
        // The message is resolved from its resource at construction. Icon and background are
        // applied only when their ids are non-null, and otherwise the content view keeps its own.
        contentView.setText(contentView.resources.getString(notificationMessageResId))
        notificationIconResId?.let { contentView.setIcon(it) }
        notificationBackgroundResId?.let { contentView.setBackground(it) }
    }
}
