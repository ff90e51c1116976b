/*
 * Clears this app's clipboard entry after a delay. onStartJob reads the label name and the delay
 * in milliseconds from the job extras and posts the deletion through a Handler. Once the delay has
 * passed, jobFinished ends the job without rescheduling.
 */
package com.ibm.health.ega.ui.common.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler
import com.ibm.health.ega.ui.common.util.ClipboardHelper
import com.ibm.health.ega.ui.di.egaDeps

class RemoveTextFromClipboardService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        val label = params?.extras?.getString(PARAM_LABEL)
        // If the extras lack the delay key, the delay is 0L and the deletion is posted at once.
        val delay = params?.extras?.getLong(PARAM_DELAYED) ?: 0L
        Handler().postDelayed({
            ClipboardHelper.ClipboardLabel.values().find {
                it.name == label
            }?.run {
                egaDeps.app.clipboardHelper.deleteText(this)
            }
            jobFinished(params, false)
        }, delay)
        // Returning true keeps the job running until jobFinished is called from the posted block.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = true

    companion object {
        const val PARAM_LABEL = "EGA_LABEL_PARAM"
        const val PARAM_DELAYED = "EGA_DELAYED_PARAM"
        const val JOB_ID = 1
    }
}
