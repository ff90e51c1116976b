package com.ibm.ega.android.claim.interactor

import arrow.core.Either
import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesRepository
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Interactor implementation, offers actions related to AmbulantDiagnosesPerQuarter data.
 * See [AmbulantDiagnosesPerQuarter]
 */
class AmbulantDiagnosesInteractor @Inject constructor(
    private val repository: AmbulantDiagnosesRepository
) : Listable<AmbulantDiagnosesPerQuarter, EgaError>,
    Exportable<EgaError, AmbulantDiagnosesPerQuarter> {

    /**
     * Exports the same result as [list], using the repository's list rather than refresh or
     * cache-only. Entries that failed are not filtered out; they stay in the exported list as
     * [EgaError]s next to the loaded [AmbulantDiagnosesPerQuarter] entries.
     */
    override fun export(): Single<List<Either<EgaError, AmbulantDiagnosesPerQuarter>>> =
        repository.list()

    /**
     * Loads [AmbulantDiagnosesPerQuarter] via the repository.
     * Each entry is either an [AmbulantDiagnosesPerQuarter] or an [EgaError].
     */
    override fun list(): Single<List<Either<EgaError, AmbulantDiagnosesPerQuarter>>> =
        repository.list()

    /**
     * Loads [AmbulantDiagnosesPerQuarter] from cache only.
     */
    override fun listCacheOnly(): Maybe<List<Either<EgaError, AmbulantDiagnosesPerQuarter>>> =
        repository.listCacheOnly()

    /**
     * Refreshes [AmbulantDiagnosesPerQuarter] via the repository and returns the loaded entities.
     */
    override fun refresh(): Single<List<Either<EgaError, AmbulantDiagnosesPerQuarter>>> =
        repository.refresh()
}
