package com.ibm.ega.android.common.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Interface to have the freedom to exchange schedulers at any time.
 */
interface SchedulerProvider {
    /**
     * Provides a scheduler that can be used for long running operations (e.g. networking).
     */
    val io: Scheduler
    /**
     * Provides a scheduler that can be used for UI operations.
     */
    val main: Scheduler
    /**
     * Provides a scheduler in which operations can be executed in background.
     */
    val compute: Scheduler
    /**
     * Provides a scheduler in which all operations run in serial order on one thread.
     */
    val serial: Scheduler

    /**
     * Schedulers.io grows its pool on demand, computation is sized to the CPU count, and single is
     * one thread shared by every user of Schedulers.single.
     */
    companion object {
        /**
         * Default scheduler provider backed by the IO, main thread, computation and single schedulers.
         */
        val default: SchedulerProvider = object : SchedulerProvider {
            override val io: Scheduler = Schedulers.io()

            // Resolved on first access of default; AndroidSchedulers.mainThread needs the Android
            // main looper.
            override val main: Scheduler = AndroidSchedulers.mainThread()

            override val compute: Scheduler = Schedulers.computation()

            override val serial: Scheduler = Schedulers.single()
        }
    }
}
