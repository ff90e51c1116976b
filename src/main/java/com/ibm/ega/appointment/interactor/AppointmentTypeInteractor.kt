/*
 * Serves appointment types by forwarding every call to the injected AppointmentTypeRepository, so
 * caching, refresh and error handling all come from that repository. It is a singleton, so all
 * callers share one instance and one repository.
 */
package com.ibm.ega.appointment.interactor

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeRepository
import com.ibm.ega.appointment.models.item.AppointmentType

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppointmentTypeInteractor @Inject constructor(
    private val repository: AppointmentTypeRepository
) : Listable<AppointmentType, EgaError>,
    Exportable<EgaError, AppointmentType> {
    override fun list() = repository.list()

    override fun listCacheOnly() = repository.listCacheOnly()

    /**
     * Export returns exactly what list returns: one Either per item, with each failure kept as an
     * EgaError rather than failing the whole Single.
     */
    override fun export(): Single<List<Either<EgaError, AppointmentType>>> = repository.list()

    override fun refresh() = repository.refresh()
}
