/*
 * Serves specialties by forwarding every call to the injected SpecialtyRepository, which decides
 * caching, refresh and error behaviour. As a singleton, one shared instance serves all callers.
 */
package com.ibm.ega.appointment.interactor

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyRepository
import com.ibm.ega.appointment.models.item.Specialty

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpecialtyInteractor @Inject constructor(
    private val repository: SpecialtyRepository
) : Listable<Specialty, EgaError>,
    Exportable<EgaError, Specialty> {
    override fun list() = repository.list()

    override fun listCacheOnly() = repository.listCacheOnly()

    /**
     * Export reuses list, so the result keeps a separate Either per specialty with failures as
     * EgaError values.
     */
    override fun export(): Single<List<Either<EgaError, Specialty>>> = repository.list()

    override fun refresh() = repository.refresh()
}
