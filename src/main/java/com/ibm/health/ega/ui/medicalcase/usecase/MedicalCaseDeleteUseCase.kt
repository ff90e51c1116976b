package com.ibm.health.ega.ui.medicalcase.usecase

import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.common.usecase.DeleteUseCase
import io.reactivex.Single

/**
 * Use case to delete a [MedicalCase] represented by its identifier
 */
class MedicalCaseDeleteUseCase(
    private val interactor: EgaMedicalCaseInteractor
) : DeleteUseCase<MedicalCase> {

    /**
     * Delete a [MedicalCase] represented by its identifier
     *
     * @param identifier - The identifier of a medical case.
     *
     * @return [Single] - full [MedicalCase] information.
     */
    override fun delete(identifier: String): Single<MedicalCase> =
        interactor.get(identifier)
            .flatMapSingle {
                // Remove gets the case returned by delete, not the one looked up. If no case has
                // the identifier, the Single errors with NoSuchElementException.
                interactor.delete(it)
                    .flatMap { deletedMedicalCase -> interactor.remove(deletedMedicalCase) }
            }
}
