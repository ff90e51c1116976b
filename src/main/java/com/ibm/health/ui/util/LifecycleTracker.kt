package com.ibm.health.ui.util

import android.app.Activity
import com.ibm.health.common.android.utils.DefaultActivityLifecycleCallbacks

/**
 * Notifies the file cleaner whenever an activity is resumed.
 */
internal object LifecycleTracker : DefaultActivityLifecycleCallbacks() {

    var initialized = false

    /**
     * Every resumed activity triggers the file cleaner, not only the first.
     */
    override fun onActivityResumed(activity: Activity) {
        fileCleaner.onResume()
    }
}
