/*
 * By default removeAll emits an UnsupportedOperationException, unless an implementer overrides it.
 */
package com.ibm.ega.android.common

import io.reactivex.Single

interface Erasable<E> {
    fun <P> removeAll(predicate: P): Single<Boolean> = Single.error(UnsupportedOperationException())
}
