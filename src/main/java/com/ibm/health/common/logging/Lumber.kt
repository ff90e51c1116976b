/*
 * Routes log calls to Timber at an Android log priority, but only while the process-wide enabled
 * switch is on. Each short helper (v, d, i, w, e) fixes a default Priority and forwards to log,
 * which is the only place the switch is checked. Messages are passed as lambdas so that nothing is
 * formatted when logging is off. The top-level functions forward to the companion's helpers.
 */
package com.ibm.health.common.logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger. Writes through Timber while [enabled].
 */
class Lumber {
    /**
     * Each entry carries the matching android.util.Log constant, which log hands to Timber as the
     * numeric priority.
     */
    enum class Priority(val value: Int) {
        Verbose(Log.VERBOSE),
        Debug(Log.DEBUG),
        Info(Log.INFO),
        Warning(Log.WARN),
        Error(Log.ERROR),
        Assert(Log.ASSERT),
    }

    companion object {
        /**
         * Volatile so a change made on one thread is seen by logging calls on other threads
         * without a lock.
         */
        @Volatile
        var enabled: Boolean = true

        /**
         * The message lambda runs only when enabled; its result is turned into a string, and a
         * null result passes a null message, e.g. e(throwable) logs just the throwable.
         */
        fun log(priority: Priority, throwable: Throwable? = null, message: () -> Any?) {
            if (enabled) {
                Timber.log(priority.value, throwable, message()?.toString())
            }
        }

        /**
         * The priority parameter lets a caller keep this helper but log at another level, e.g.
         * v(priority = Priority.Info) { text }.
         */
        fun v(throwable: Throwable? = null, priority: Priority = Priority.Verbose, message: () -> Any?) =
            log(priority, throwable, message)

        fun v(message: String?) = log(Priority.Verbose) { message }

        fun d(throwable: Throwable? = null, priority: Priority = Priority.Debug, message: () -> Any?) =
            log(priority, throwable, message)

        fun d(message: String?) = log(Priority.Debug) { message }

        fun i(throwable: Throwable? = null, priority: Priority = Priority.Info, message: () -> Any?) =
            log(priority, throwable, message)

        fun i(message: String?) = log(Priority.Info) { message }

        fun w(throwable: Throwable? = null, priority: Priority = Priority.Warning, message: () -> Any?) =
            log(priority, throwable, message)

        fun w(message: String?) = log(Priority.Warning) { message }

        /**
         * Unlike the lambda overloads, the message value here is already built by the caller; only
         * its toString is deferred.
         */
        fun w(throwable: Throwable?, message: Any?) = log(Priority.Warning, throwable) { message?.toString() }

        fun e(throwable: Throwable? = null, priority: Priority = Priority.Error, message: () -> Any?) =
            log(priority, throwable, message)

        fun e(message: String?) = log(Priority.Error) { message }

        fun e(throwable: Throwable?) = log(Priority.Error, throwable) { null }

        fun e(throwable: Throwable?, message: Any?) = log(Priority.Error, throwable) { message?.toString() }
    }
}

/** Logs this error through [Lumber]. */
fun Throwable.e() = Lumber.e(this)

/** Logs [message] at error level. */
fun e(throwable: Throwable? = null, message: () -> Any?) = Lumber.e(throwable, message = message)

/** Logs [message] at debug level. */
fun d(throwable: Throwable? = null, message: () -> Any?) = Lumber.d(throwable, message = message)

/** Logs [message] at verbose level. */
fun v(throwable: Throwable? = null, message: () -> Any?) = Lumber.v(throwable, message = message)

/** Logs [message] at debug level. */
fun lDebug(message: () -> Any?) = Lumber.d(message = message)
