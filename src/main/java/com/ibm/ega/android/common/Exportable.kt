package com.ibm.ega.android.common

import arrow.core.Either
import io.reactivex.Single

/**
 * Interface for a data source which can be exported.
 */
interface Exportable<E, V> {
    /**
     * Exports the objects of this data source
     *
     * @return exported objects
     */
    fun export(): Single<List<Either<E, V>>>
}
