/*
 * Adapts OkHttp calls into RxJava sources. rxRequest makes a new Call per subscription, and
 * toObservable runs it synchronously on the subscribing thread, emitting at most one Response and
 * then completing. Disposing cancels the call. The other functions reshape that observable into a
 * Maybe, Single, Flowable or Completable.
 */
package com.ibm.ega.android.communication.http.rx

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

fun OkHttpClient.maybeRequest(request: Request): Maybe<Response> = rxRequest(request).singleElement()

/**
 * Nobody receives the response here, so it is closed to release its body.
 */
fun OkHttpClient.completableRequest(request: Request): Completable =
    rxRequest(request).doOnNext { it.close() }.ignoreElements()

fun OkHttpClient.singleRequest(request: Request): Single<Response> = rxRequest(request).singleOrError()

fun OkHttpClient.flowableRequest(request: Request): Flowable<Response> =
    rxRequest(request).toFlowable(BackpressureStrategy.LATEST)

/**
 * Get an observable that makes a call when subscribed
 */
fun OkHttpClient.rxRequest(request: Request): Observable<Response> {
    return Observable.just(request)
        .map(this::newCall)
        .flatMap { call -> call.toObservable() }
}

fun Call.toObservable(): Observable<Response> {
    return Observable.unsafeCreate { observer ->
        // Since Call is a one-shot type, clone it for each new observer.
        val call = this.clone()
        // This is delivered before the blocking execute so that downstream can cancel the call
        // while it is in flight.
        observer.onSubscribe(CallDisposable(call))
        var terminated = false
        try {
            val response = call.execute()
            if (!call.isCanceled()) {
                observer.onNext(response)
            } else {
                // The call was cancelled during execute, so the response is closed unseen instead
                // of being emitted.
                response.close()
            }
            if (!call.isCanceled()) {
                terminated = true
                observer.onComplete()
            }
        } catch (t: Throwable) {
            Exceptions.throwIfFatal(t)
            // onComplete itself threw; the observer has already terminated, so the error goes to
            // the global handler.
            if (terminated) {
                RxJavaPlugins.onError(t)
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    // onError threw as well, so both errors are reported together to the global
                    // handler.
                    RxJavaPlugins.onError(CompositeException(t, inner))
                }
            }
        }
    }
}
