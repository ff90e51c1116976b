/*
 * Defines a logging contract in which each level method forwards to the single abstract log with
 * the matching android.util.Log priority, so implementations only supply log.
 */
package com.ibm.ega.logging

import android.util.Log

interface EgaLogger {

    /**
     * Receives the raw Log priority int; exception is null when none was given.
     */
    fun log(priority: Int, message: String, exception: Throwable? = null)

    fun verbose(message: String, exception: Throwable? = null) {
        log(Log.VERBOSE, message, exception)
    }

    fun debug(message: String, exception: Throwable? = null) {
        log(Log.DEBUG, message, exception)
    }

    fun info(message: String, exception: Throwable? = null) {
        log(Log.INFO, message, exception)
    }

    fun warn(message: String, exception: Throwable? = null) {
        log(Log.WARN, message, exception)
    }

    fun error(message: String, exception: Throwable? = null) {
        log(Log.ERROR, message, exception)
    }

    fun assert(message: String, exception: Throwable? = null) {
        log(Log.ASSERT, message, exception)
    }

}
