/*
 * Contract for reading entities: list emits all T, get emits zero or one T.
 */
package com.ibm.health.ega.ui.common.usecase

import io.reactivex.Maybe
import io.reactivex.Single

interface GetUseCase<T> {
    fun list(): Single<List<T>>
    fun get(id: String): Maybe<T>
}
