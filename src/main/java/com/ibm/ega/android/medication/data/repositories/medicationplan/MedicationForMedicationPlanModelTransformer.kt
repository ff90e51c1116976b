/*
 * Tells the shared repository logic how medication-for-plan items are identified and what to keep
 * after an upload. Ids starting with "local-" are local, and an identifier of "NONE" in any letter
 * case is not a valid id.
 */
package com.ibm.ega.android.medication.data.repositories.medicationplan

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationForMedicationPlanModelTransformer @Inject constructor() :
    ModelTransformer<String, MedicationForMedicationPlan> {

    override fun isLocalId(id: String): Boolean = id.startsWith("local-")

    override fun isValidId(id: String): Boolean =
        !id.equals("NONE", ignoreCase = true)

    /**
     * An identifier such as "none" or "NONE" makes the item count as new, so it takes the new-item
     * upload path.
     */
    override fun itemIsNew(item: MedicationForMedicationPlan): Boolean =
        !isValidId(item.identifier)

    override fun processUploadedNew(
        oldValue: MedicationForMedicationPlan,
        uploadedValue: MedicationForMedicationPlan
    ): Single<MedicationForMedicationPlan> =
        Single.just(uploadedValue)
            .map {
                // The server's copy is kept, but the old local identifier is carried over so it is
                // not lost after the upload.
                uploadedValue.copy(localIdentifier = oldValue.localIdentifier)
            }

    override fun processUploadedExisting(
        oldValue: MedicationForMedicationPlan,
        uploadedValue: MedicationForMedicationPlan
    ): Single<MedicationForMedicationPlan> =
        Single.just(uploadedValue)

    override fun markPendingDelete(item: MedicationForMedicationPlan): Single<MedicationForMedicationPlan> =
        Single.just(item)
            .map {
                it.copy(serverFlag = it.serverFlag.toPendingDelete())
            }

    /**
     * No item is ever treated as incomplete.
     */
    override fun itemIsComplete(item: MedicationForMedicationPlan): Boolean = true
}
