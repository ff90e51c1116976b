package com.ibm.health.ui.util

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP

/**
 * A helper class to apply on onTouchEvent callbacks.
 *
 * It triggers the action callback when the following events occur in under [timeoutMs] ms.
 * - #[fingers] fingers landed on the screen
 * - #[fingers] fingers got lifted from the screen
 * - #[fingers] fingers landed on the screen again
 * - #[fingers] fingers got lifted from the screen again
 */
class MultiFingerDoubleTapDetector(
    private val fingers: Int = 3,
    private val timeoutMs: Long = 300,
    private val action: () -> Unit)
{
    private var firstDownTime = 0L

    fun onTouchEvent(event: MotionEvent?) {
        when (event?.actionMasked) {
            ACTION_POINTER_DOWN -> {
                event.run {
                    // 0 means no first tap. With timeoutMs 300 and a first lift at 1000, a pointer
                    // down at 1400 restarts the sequence; at 1250 it continues.
                    if (eventTime - firstDownTime > timeoutMs) {
                        firstDownTime = 0
                    }
                }
            }
            ACTION_POINTER_UP -> {
                event.run {
                    // During ACTION_POINTER_UP pointerCount still counts the lifting finger, so
                    // this matches the first lift while all fingers touched.
                    if (pointerCount == fingers) {
                        if (firstDownTime == 0L) {
                            firstDownTime = eventTime
                        } else {
                            firstDownTime = 0
                            action()
                        }
                    }
                }
            }
        }
    }
}
