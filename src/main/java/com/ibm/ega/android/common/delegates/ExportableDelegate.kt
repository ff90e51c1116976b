package com.ibm.ega.android.common.delegates

import arrow.core.Either
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import io.reactivex.Single

/**
 * Default implementation for Exportable
 */
class ExportableDelegate<K, V, E : EgaError>(network: DataSource<K, V, E>) : Exportable<E, Any> {
    private val network: DataSource<K, V, E> = network
    /**
     * Export always reads from the data source, never from the cache; each entry holds either an
     * error or a value.
     */
    override fun export(): Single<List<Either<E, Any>>> = network.export()
}

/**
 * An [Exportable] of this SDK: its export reports an [EgaError] or a value per entry.
 */
typealias EgaExportable = Exportable<EgaError, Any>
