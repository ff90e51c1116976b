/*
 * Singleton interactor that exposes medication forms as Listable and Exportable by delegating
 * every call to MedicationFormRepository. Each result item is an Either, so a failed entry is
 * carried as EgaError next to successful ones.
 */
package com.ibm.ega.android.medication.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.medication.data.repositories.form.MedicationFormRepository
import com.ibm.ega.android.medication.models.form.MedicationForm
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MedicationFormInteractor @Inject constructor(
    private val repository: MedicationFormRepository
) : Listable<MedicationForm, EgaError>,
    Exportable<EgaError, MedicationForm> {

    /**
     * Export returns exactly the same list as list(), with no extra filtering or mapping.
     */
    override fun export(): Single<List<Either<EgaError, MedicationForm>>> = repository.list()

    override fun list(): Single<List<Either<EgaError, MedicationForm>>> = repository.list()

    /**
     * Reads only cached data, so the Maybe can complete empty where list() would go to the
     * repository's normal source.
     */
    override fun listCacheOnly(): Maybe<List<Either<EgaError, MedicationForm>>> = repository.listCacheOnly()

    override fun refresh(): Single<List<Either<EgaError, MedicationForm>>> = repository.refresh()
}
