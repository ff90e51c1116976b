/*
 * Looks up the interactor stored under the reified class K and throws
 * UnsupportedOperationException when the map holds no entry for that class.
 */
package com.ibm.ega.android.timeline.data.repositories

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import kotlin.reflect.KClass

inline fun <reified K : Any, I, E : EgaError> Map<KClass<*>, Interactor<in I, *, E>>.getInteractor(): Interactor<I, K, E> =
    (this[K::class] as? Interactor<I, K, E>) ?: throw UnsupportedOperationException("Interactor not available")
