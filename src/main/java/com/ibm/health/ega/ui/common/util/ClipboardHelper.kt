package com.ibm.health.ega.ui.common.util

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.d
import com.ibm.health.ega.ui.common.services.RemoveTextFromClipboardService
import java.util.concurrent.TimeUnit

@Suppress("MemberVisibilityCanBePrivate")
class ClipboardHelper(private val context: Context) {

    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** Copies the text to the clipboard. */
    fun copyText(label: ClipboardLabel, text: String, delayedDeletion: Long? = null) =
        clipboard.setPrimaryClip(ClipData.newPlainText(label.name, text.subSequence(0, text.length))).also {
            // The label name is stored as the clip label so deleteText can recognise the app's
            // clip later; delayedDeletion is in seconds, and null schedules nothing.
            delayedDeletion?.let { delayedDeletionOfText(label, it) }
        }

    /** Deletes every item with one of the app's labels from the clipboard. */
    fun clearAll() = ClipboardLabel.values().forEach { deleteText(it) }

    /**
     * Deletes the clipboard content if it contains [label].
     *
     * After writing sensitive data to the clipboard it should be erased.
     * When doing this it has to be ensured that we only delete data which belongs to the app.
     * Since we can't check the value of the clipboard we make use of the label.
     *
     * @param label of the clipboard item to delete.
     */
    fun deleteText(label: ClipboardLabel) {
        // Only the label is compared, so any clip carrying this label name is cleared; a null
        // description never matches.
        if(clipboard.primaryClipDescription?.label == label.name) {
            Lumber.d { "Deleting ${label.name} from clipboard." }
            clipboard.setPrimaryClip(ClipData
                .newPlainText("", ""))
        }
    }

    /**
     * Schedules [JobScheduler] job for delayed deletion of the text copied into the clipboard.
     *
     * @param label of clipboard items to delete.
     * @param delayedDeletion time in seconds before the clipboard content is deleted.
     */
    private fun delayedDeletionOfText(label: ClipboardLabel, delayedDeletion: Long) =
        PersistableBundle()
            .apply {
                putString(RemoveTextFromClipboardService.PARAM_LABEL, label.name)
                // Stored in milliseconds, e.g. 30 seconds becomes 30000, which the service passes
                // to postDelayed.
                putLong(RemoveTextFromClipboardService.PARAM_DELAYED, TimeUnit.SECONDS.toMillis(delayedDeletion))
            }
            .let { bundle ->
                ComponentName(context, RemoveTextFromClipboardService::class.java)
                    .let { serviceName ->
                        JobInfo.Builder(RemoveTextFromClipboardService.JOB_ID, serviceName)
                            // 0L => run immediately; the service itself waits for the delay
                            .setOverrideDeadline(0L)
                            .setExtras(bundle)
                            .build()
                    }
                    .run { jobScheduler.schedule(this) }
            }

    /** The unique label of the clipboard item. */
    enum class ClipboardLabel {
        /**
         * Enum names double as clip labels and as the job extra, so renaming one breaks matching
         * for clips already copied or scheduled.
         */
        EGA_FINGERPRINT
    }
}
