package com.ibm.ega.android.claim.interactor

import com.ibm.ega.android.claim.EgaMedicationClaimInteractor
import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimRepository
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.models.items.MedicationClaim
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Interactor implementation, offers *MedicationClaim* related actions.
 * See [MedicationClaim]
 */
class MedicationClaimInteractor @Inject constructor(
    private val repository: MedicationClaimRepository
) :
    StandardInteractor<String, MedicationClaim, EgaError>(
        repository,
        MedicationClaim::identifier
    ), EgaMedicationClaimInteractor {


    /**
     * Returns the [MedicationClaim] related to the given medication id, as delivered by the repository.
     * @see [MedicationClaim.identifier]
     */
    override fun getByMedicationId(id: String): Maybe<MedicationClaim> =
        repository.getByMedicationId(id)
}
