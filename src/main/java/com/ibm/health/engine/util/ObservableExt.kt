/*
 * Gives each Rx type one call that runs upstream work on the provider's io scheduler and delivers
 * results on its main scheduler.
 */
package com.ibm.health.engine.util

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

// Subscribes on the io scheduler and observes on the main scheduler
internal fun <T> Single<T>.applySchedulers(scheduler: SchedulerProvider): Single<T> =
    subscribeOn(scheduler.io).observeOn(scheduler.main)

internal fun <T> Observable<T>.applySchedulers(scheduler: SchedulerProvider): Observable<T> =
    subscribeOn(scheduler.io).observeOn(scheduler.main)

internal fun <T> Maybe<T>.applySchedulers(scheduler: SchedulerProvider): Maybe<T> =
    subscribeOn(scheduler.io).observeOn(scheduler.main)

/**
 * A Completable emits no items, so only its completion or error signal moves to main.
 */
internal fun Completable.applySchedulers(scheduler: SchedulerProvider): Completable =
    subscribeOn(scheduler.io).observeOn(scheduler.main)
