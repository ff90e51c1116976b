package io.fotoapparat.log

import android.util.Log

/**
 * Stand-in for the Fotoapparat camera library's loggers.
 */
fun interface Logger {
    fun log(message: String)
}

fun logcat(): Logger = Logger { Log.d("Fotoapparat", it) }

fun loggers(vararg loggers: Logger): Logger = Logger { message -> loggers.forEach { it.log(message) } }
