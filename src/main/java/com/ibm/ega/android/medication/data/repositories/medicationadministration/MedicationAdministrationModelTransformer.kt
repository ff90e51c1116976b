/*
 * Sets the id rules and merge steps that a ModelTransformer applies to medication administrations.
 * An identifier of "NONE" marks an item not yet on the server, and a "local-" prefix marks a local
 * id. After an upload, a new item keeps its local identifier and an existing one is taken as the
 * server returned it.
 */
package com.ibm.ega.android.medication.data.repositories.medicationadministration

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationAdministrationModelTransformer @Inject constructor() :
    ModelTransformer<String, MedicationAdministration> {

    override fun isLocalId(id: String): Boolean {
        // The prefix check is case-sensitive, so "local-7" counts as local and "Local-7" does not.
        return id.startsWith("local-")
    }

    override fun isValidId(id: String): Boolean {
        // The comparison ignores case, so "none" and "None" are invalid too.
        return !id.equals("NONE", true)
    }

    override fun itemIsNew(item: MedicationAdministration): Boolean {
        return !isValidId(item.identifier)
    }

    override fun processUploadedNew(
        oldValue: MedicationAdministration,
        uploadedValue: MedicationAdministration
    ): Single<MedicationAdministration> {

        return Single.just(uploadedValue)
            .map {
                // Copying localIdentifier from the old value keeps the server copy linked to the
                // locally stored record.
                uploadedValue.copy(
                    localIdentifier = oldValue.localIdentifier
                )
            }
    }

    override fun processUploadedExisting(
        oldValue: MedicationAdministration,
        uploadedValue: MedicationAdministration
    ): Single<MedicationAdministration> {
        // Nothing from oldValue is kept here.
        return Single.just(uploadedValue)
    }

    override fun markPendingDelete(item: MedicationAdministration): Single<MedicationAdministration> {
        return Single.just(item)
            .map {
                // Only the server flag changes; the pending-delete state is applied to a copy.
                it.copy(serverFlag = it.serverFlag.toPendingDelete())
            }
    }

    override fun itemIsComplete(item: MedicationAdministration): Boolean {
        // No field is checked, so every administration counts as complete.
        return true
    }
}
