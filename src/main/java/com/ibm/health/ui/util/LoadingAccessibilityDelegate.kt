/*
 * Announces a loading message for accessibility after each layout in which the view is visible,
 * waiting 300 ms first and keeping announcements more than 4000 ms apart. Each layout reschedules
 * the pending announcement, so a burst of layouts yields one announcement. The last-announcement
 * time and the main-thread handler live in the companion, so the spacing is shared by every
 * instance. Call onDestroyView to stop.
 */
package com.ibm.health.ui.util

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import com.ibm.ibmhealth_ui_common.R

/**
 * Setup an a11y delegate that announces [loadingAnnouncement] whenever the view is laid out visible,
 * at most once every 4000ms
 */
class LoadingAccessibilityDelegate(val view: View) {
    var loadingAnnouncement = view.context.getString(R.string.hui_loading_action_a11y)

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (view.visibility == View.VISIBLE) {
            // Removing first restarts the 300 ms wait rather than queuing a second announcement.
            handler.removeCallbacks(announcementRunnable)
            handler.postDelayed(announcementRunnable, INITIAL_ANNOUNCEMENT_DELAY)
        } else {
            handler.removeCallbacks(announcementRunnable)
        }
    }

    private val announcementRunnable: Runnable = object : Runnable {
        override fun run() {
            val timeSinceLastA11y = System.currentTimeMillis() - lastA11yAnnouncement
            if (timeSinceLastA11y > MIN_RE_ANNOUNCEMENT_DELAY) {
                lastA11yAnnouncement = System.currentTimeMillis()
                view.announceForAccessibility(loadingAnnouncement)
            } else {
                // Example: if the last announcement was 1000 ms ago, this runs again in 3000 ms.
                val timeUntilAllowedA11y = MIN_RE_ANNOUNCEMENT_DELAY - timeSinceLastA11y
                handler.postDelayed(this, timeUntilAllowedA11y)
            }
        }
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun onDestroyView() {
        handler.removeCallbacks(announcementRunnable)
        view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // A fragment's view has already left the window in onDestroyView; the listener sits on
        // the window's observer.
        view.context.getActivity()?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    companion object {
        const val INITIAL_ANNOUNCEMENT_DELAY = 300L
        const val MIN_RE_ANNOUNCEMENT_DELAY = 4000L

        var lastA11yAnnouncement: Long = 0L
        val handler = Handler(Looper.getMainLooper())
    }
}
