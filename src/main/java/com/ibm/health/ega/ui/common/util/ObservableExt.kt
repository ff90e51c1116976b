/*
 * Gives Single, Observable, Maybe and Completable one threading setup: subscription runs on io and
 * results arrive on main.
 */
package com.ibm.health.ega.ui.common.util

import com.ibm.ega.android.common.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Operators chained after this call run on main, so heavy work belongs before it.
 */
internal fun <T> Single<T>.applySchedulers(
    scheduler: SchedulerProvider
): Single<T> = subscribeOn(scheduler.io)
    .observeOn(scheduler.main)

internal fun <T> Observable<T>.applySchedulers(
    scheduler: SchedulerProvider
): Observable<T> = subscribeOn(scheduler.io)
    .observeOn(scheduler.main)

internal fun <T> Maybe<T>.applySchedulers(
    scheduler: SchedulerProvider
): Maybe<T> = subscribeOn(scheduler.io)
    .observeOn(scheduler.main)

internal fun Completable.applySchedulers(
    scheduler: SchedulerProvider
): Completable = subscribeOn(scheduler.io)
    .observeOn(scheduler.main)
