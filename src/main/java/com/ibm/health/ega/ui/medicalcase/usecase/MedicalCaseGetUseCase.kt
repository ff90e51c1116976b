package com.ibm.health.ega.ui.medicalcase.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.common.usecase.GetUseCase
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseComparator
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Use case to get all [MedicalCase]s or a specific [MedicalCase] represented by its identifier
 */
class MedicalCaseGetUseCase(
    private val interactor: EgaMedicalCaseInteractor
) : GetUseCase<MedicalCase> {

    /**
     * Retrieve full single [MedicalCase] represented by its identifier
     *
     * @param id - The identifier of a medical case.
     *
     * @return [Maybe] - full [MedicalCase] information.
     */
    override fun get(id: String): Maybe<MedicalCase> =
        interactor.get(id)

    /**
     * Refresh and retrieve all medical cases, sorted.
     *
     * @return [Single] of a list of [MedicalCase]
     */
    override fun list(): Single<List<MedicalCase>> =
        interactor.refresh()
            .map { it.sequence() }
            .map {
                // The result is copied into a mutable list and sorted there. Every call runs
                // refresh() first.
                it.toMutableList().apply { sortWith(MEDICAL_CASE_COMPARATOR) }
            }

    /**
     * One comparator instance is shared by all calls.
     */
    companion object {
        private val MEDICAL_CASE_COMPARATOR = MedicalCaseComparator()
    }
}
