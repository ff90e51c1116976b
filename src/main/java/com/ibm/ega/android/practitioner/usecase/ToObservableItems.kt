package com.ibm.ega.android.practitioner.usecase

import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.toObservable

/**
 * Emits each list element in order and then completes. An empty list completes at once.
 */
internal object ToObservableItems : (List<Any>) -> ObservableSource<Any> {
    override fun invoke(items: List<Any>): ObservableSource<Any> = items.toObservable()
}
