/*
 * Gates parser log output on whether the host app is debuggable, forwarding each level call to
 * Lumber with the matching priority. One shared flag decides every call, so calls made before init
 * still log, and a later init call re-reads the flag.
 */
package com.ibm.ega.medicationplanxml.legacy.parser

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.ibm.health.common.logging.Lumber

@Suppress("TooManyFunctions")
object MedicationPlanXMLParserLegacyLogger {

    /**
     * Starts true, so messages logged before init are emitted regardless of build type.
     */
    private var debuggable = true
    /**
     * Overwrites the flag on each call, so a non-debuggable app silences every level method from
     * then on.
     */
    fun init(context: Context) {
        debuggable = isDebuggable(context)
    }

    /**
     * Logging stays on only when the application is flagged debuggable and goes off for a null
     * context or a non-debuggable build.
     */
    private fun isDebuggable(context: Context?): Boolean =
        ((context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun v(msg: String) {
        if (debuggable) {
            Lumber.v(priority = Lumber.Priority.Verbose) { msg }
        }
    }

    /**
     * The Throwable overloads pass the exception to Lumber alongside the message lambda.
     */
    fun v(msg: String, tr: Throwable) {
        if (debuggable) {
            Lumber.v(tr, priority = Lumber.Priority.Verbose) { msg }
        }
    }

    fun i(msg: String) {
        if (debuggable) {
            Lumber.i(priority = Lumber.Priority.Info) { msg }
        }
    }

    fun i(msg: String, tr: Throwable) {
        if (debuggable) {
            Lumber.i(tr, priority = Lumber.Priority.Info) { msg }
        }
    }

    fun d(msg: String) {
        if (debuggable) {
            Lumber.d(priority = Lumber.Priority.Debug) { msg }
        }
    }

    fun d(msg: String, tr: Throwable) {
        if (debuggable) {
            Lumber.d(tr, priority = Lumber.Priority.Debug) { msg }
        }
    }

    fun w(msg: String) {
        if (debuggable) {
            Lumber.w(priority = Lumber.Priority.Warning) { msg }
        }
    }

    fun w(msg: String, tr: Throwable) {
        if (debuggable) {
            Lumber.w(tr, priority = Lumber.Priority.Warning) { msg }
        }
    }

    fun e(msg: String) {
        if (debuggable) {
            Lumber.e(priority = Lumber.Priority.Error) { msg }
        }
    }

    fun e(msg: String, tr: Throwable) {
        if (debuggable) {
            Lumber.e(tr, priority = Lumber.Priority.Error) { msg }
        }
    }

    /**
     * Not gated by the flag, so it returns the trace text even in non-debuggable builds.
     */
    fun getStackTraceString(tr: Throwable): String = Log.getStackTraceString(tr)

}
