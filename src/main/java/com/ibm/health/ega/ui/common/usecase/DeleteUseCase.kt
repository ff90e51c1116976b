/*
 * Contract for deleting an entity by identifier, emitting a result of type T.
 */
package com.ibm.health.ega.ui.common.usecase

import io.reactivex.Single

interface DeleteUseCase<T> {
    fun delete(identifier: String): Single<T>
}
