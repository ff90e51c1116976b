/*
 * Contract that saves or updates an input of type E, emitting a result T.
 */
package com.ibm.health.ega.ui.common.usecase

import io.reactivex.Single

interface SaveUseCase<T, E> {
    fun saveOrUpdate(entity: E): Single<T>
}
