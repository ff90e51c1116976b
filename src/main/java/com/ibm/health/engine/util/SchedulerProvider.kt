/*
 * The default instance maps io, compute and serial to the standard Rx schedulers and main to the
 * Android main thread. Code that takes a SchedulerProvider parameter can be given another
 * implementation instead.
 */
package com.ibm.health.engine.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Access to various rx schedulers so that they are not hardcoded.
 */
interface SchedulerProvider {
    val io: Scheduler
    val main: Scheduler
    val compute: Scheduler
    val serial: Scheduler

    companion object {
        val default = object : SchedulerProvider {
            override val io = Schedulers.io()
            override val main = AndroidSchedulers.mainThread()
            override val compute = Schedulers.computation()
            // Schedulers.single() is one shared thread, so work on serial runs one task at a time
            // in submission order.
            override val serial = Schedulers.single()
        }
    }
}
