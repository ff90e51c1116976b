/*
 * Shows a countdown as mm:ss text on a button and keeps accessibility output in step with it.
 * setTimer starts a CountDownTimer that ticks every half second and writes minutes, seconds and
 * the button text. onFinish clears that state, announces completion and runs the caller's
 * callback. minutes and seconds are shared state: isTimerRunning reads them,
 * createAccessibilityNodeInfo builds spoken text from them, and the delegate that
 * onAttachedToWindow installs on the parent uses them to drop most text-change events, so updates
 * are spoken only every ten seconds.
 */
package com.ibm.health.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import com.ibm.health.ui.util.announce
import java.util.Locale
import java.util.concurrent.TimeUnit

class HuiCountDownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    companion object {
        /**
         * Tick period in milliseconds passed to CountDownTimer, so each displayed second is
         * recomputed about twice.
         */
        private const val COUNTDOWN_TIMER_INTERVAL = 500L // half a second
        /**
         * Text-change events pass through only when seconds is a multiple of this value, for
         * example at 1:30 but not at 1:37.
         */
        private const val COUNTDOWN_ANNOUNCEMENT_INTERVAL = 10
    }

    var minutes = 0L
        private set
    var seconds = 0L
        private set
    private var countDownTimer: CountDownTimer? = null


    /**
     * Derived from minutes and seconds rather than from the timer object, so it is false before
     * the first tick and after reset.
     */
    fun isTimerRunning(): Boolean {
        return minutes > 0 || seconds > 0
    }

    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo {
        val nodeInfo = super.createAccessibilityNodeInfo()

        if (isTimerRunning()) {
            nodeInfo.text = context.getString(
                com.ibm.ibmhealth_ui_common.R.string.hui_inactive_time_left_a11y,
                minutes.toString(),
                seconds.toString()
            )

            // Rounds partial minutes up for the spoken title: 2 minutes 30 seconds becomes 3,
            // while 2 minutes 0 seconds stays 2.
            val roundedMinutes = if (seconds > 0) minutes + 1 else minutes
            val minutesTitle =
                resources.getQuantityString(
                    com.ibm.ibmhealth_ui_common.R.plurals.hui_minutes_until_activation_a11y,
                    roundedMinutes.toInt(),
                    roundedMinutes.toString()
                )
            val hint = context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_inactive_with_timer_hint_a11y)

            nodeInfo.contentDescription = "$minutesTitle, $hint"
        }

        return nodeInfo
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? View)?.let {
            ViewCompat
                .setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                    override fun onRequestSendAccessibilityEvent(
                        host: ViewGroup,
                        child: View,
                        event: AccessibilityEvent
                    ): Boolean {
                        // While the timer runs, drops this button's text-change events when
                        // seconds is not a multiple of the interval. Returning false keeps such an
                        // event from being sent on, and every other event takes the default path.
                        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED &&
                            event.contentChangeTypes and AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT > 0 &&
                            child == this@HuiCountDownButton &&
                            this@HuiCountDownButton.isTimerRunning() &&
                            seconds % COUNTDOWN_ANNOUNCEMENT_INTERVAL > 0
                        ) {
                            return false
                        }

                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                })
        }
    }

    fun setTimer(durationInMillis: Long, finishCallback: () -> Unit) {
        // Stops and clears any earlier timer so only one countdown drives the button at a time.
        cancelTimer()

        countDownTimer = object : CountDownTimer(
            durationInMillis,
            COUNTDOWN_TIMER_INTERVAL
        ) {
            override fun onFinish() {
                // Clears minutes and seconds before announcing, so the delegate no longer filters
                // events and the node info no longer reports time left.
                reset()
                announce(
                    this@HuiCountDownButton,
                    context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_activation_timeframe_done_a11y)
                )
                finishCallback()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into whole minutes and leftover seconds: 125400 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
                minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(minutes)
                text = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            }
        }.also {
            it.start()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        reset()
    }

    /**
     * Drops the timer reference without cancelling it; cancelTimer calls cancel before this.
     */
    @VisibleForTesting
    internal fun reset() {
        countDownTimer = null
        minutes = 0
        seconds = 0
    }
}
