/*
 * Debounces clicks: a click within defaultInterval ms of the last accepted one is dropped, e.g.
 * one 400 ms later under the 1000 ms default.
 */
package com.ibm.health.ui.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1_000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval)
            return
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
