/*
 * Declares the medication claim interactor, with lookup by medication id, over a claim model from
 * the communication package.
 */
package com.ibm.ega.android.claim

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.MedicationClaim
import io.reactivex.Maybe

interface EgaMedicationClaimInteractor :
    Interactor<String, MedicationClaim, EgaError> {

    /**
     * Emits the claim with no Either wrapper, so failures can reach the caller only as stream
     * errors.
     */
    fun getByMedicationId(id: String): Maybe<MedicationClaim>

}
