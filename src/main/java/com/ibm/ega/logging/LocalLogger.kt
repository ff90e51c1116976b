/*
 * Writes log calls to the device console through Timber, prefixed with the environment name. The
 * Log priority int is first mapped to a Lumber priority, and that priority then picks the Timber
 * method. Nothing is written while Lumber is disabled.
 */
package com.ibm.ega.logging

import android.util.Log
import com.ibm.ega.android.communication.Environment
import com.ibm.health.common.logging.Lumber
import timber.log.Timber

class LocalLogger(private var environment: Environment) : EgaLogger {

    override fun log(priority: Int, message: String, exception: Throwable?) {
        // Unknown priority values fall back to Verbose, so for example a priority of 42 is logged
        // with Timber.v.
        val logPriority = when (priority) {
            Log.VERBOSE -> Lumber.Priority.Verbose
            Log.DEBUG -> Lumber.Priority.Debug
            Log.INFO -> Lumber.Priority.Info
            Log.WARN -> Lumber.Priority.Warning
            Log.ERROR -> Lumber.Priority.Error
            Log.ASSERT -> Lumber.Priority.Assert
            else -> Lumber.Priority.Verbose
        }
        if (Lumber.enabled) {
            // this log gets logged to the local device console
            val msg = "Environment: ${environment.name}. Message: $message"
            // Assert maps to Timber.wtf; a null exception is passed through unchanged.
            when (logPriority) {
                Lumber.Priority.Verbose -> Timber.v(exception, msg)
                Lumber.Priority.Debug -> Timber.d(exception, msg)
                Lumber.Priority.Info -> Timber.i(exception, msg)
                Lumber.Priority.Warning -> Timber.w(exception, msg)
                Lumber.Priority.Assert -> Timber.wtf(exception, msg)
                Lumber.Priority.Error -> Timber.e(exception, msg)
            }
        }
    }
}
