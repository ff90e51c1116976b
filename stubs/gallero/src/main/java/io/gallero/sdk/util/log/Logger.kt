package io.gallero.sdk.util.log

import android.util.Log

/**
 * Stand-in for the scanner SDK's logger, writing to the Android log.
 */
class Logger(private val tag: String) {

    /**
     * Logs the name of the calling method.
     */
    fun logMethod() {
        Log.d(tag, Throwable().stackTrace[1].methodName)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
