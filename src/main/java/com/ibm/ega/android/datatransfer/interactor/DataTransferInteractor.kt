/*
 * Manages data transfer states by extending StandardInteractor, which receives the repository and
 * DataTransferState::identifier as its key function, and adds three transfer-specific operations.
 * markAsRead depends on the inherited upload to persist its change, while the other two methods
 * delegate directly to DataTransferRepository.
 */
package com.ibm.ega.android.datatransfer.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.ExportFilter
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferRepository
import com.ibm.ega.android.datatransfer.models.DataTransferState
import com.ibm.ega.android.datatransfer.models.DataTransferState.DataTransferItem
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataTransferInteractor @Inject constructor(private val repository: DataTransferRepository) :
    StandardInteractor<String, DataTransferState, EgaError>(
        repository,
        DataTransferState::identifier
    ),
    EgaDataTransferInteractor {

    /**
     * A null externalAccessToken is forwarded as is, and the result is either an EgaError or the
     * list of data pools.
     */
    override fun createForDataPools(dataPools: List<DataPool>, externalAccessToken: String?): Single<Either<EgaError, List<DataPool>>> =
        repository.create(dataPools, externalAccessToken)

    /**
     * The item is copied with read set to true and the copy is uploaded. The caller's item is not
     * modified, so callers must use the emitted state, and the copy is only made once the Single
     * is subscribed.
     */
    override fun markAsRead(dataTransferItem: DataTransferItem): Single<DataTransferState> =
        Single.just(dataTransferItem)
            .map { it.copy(read = true) }
            .flatMap { upload(it) }

    /**
     * Only the filter's name string reaches the repository.
     */
    override fun listWithFilter(exportFilter: ExportFilter) = repository.listWithFilter(exportFilter.name)

}
