package com.ibm.health.contract.components.progress

import io.reactivex.Observable

/**
 * An implementation is a combination of an ProgressListener, which can be used to listen to a progress event,
 * and an another one, which exposes an [Observable], which one can subscribe to, to get notified if the progress has
 * an event.
 */
interface ProgressDistributor {

    /**
     *  Updates the progress to the given progress
     */
    fun updateProgress(progress: Progress)

    /**
     *  finishes the progress
     */
    fun finishProgress()

    /**
     * Returns an Observable, to which all implemenetations can subscribe.
     */
    fun progressObservable(): Observable<Progress>
}
