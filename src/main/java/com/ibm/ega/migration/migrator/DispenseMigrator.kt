/*
 * Migrates medication items through the BaseInteractorMigrator flow, adding only the per-document
 * change made before upload.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase

class DispenseMigrator(
    interactor: Interactor<in String, MedicationItem, EgaError>,
    switchKeyPairUseCase: SwitchKeyPairUseCase
) : BaseInteractorMigrator<MedicationItem, Interactor<in String, MedicationItem, EgaError>>(
    interactor,
    switchKeyPairUseCase
) {

    override suspend fun fixDocumentForUpload(
        document: MedicationItem,
        migratedIds: Map<String, String>
    ): MedicationItem {
        // Only meta changes: its version is cleared, and migratedIds is ignored, so references
        // stay as loaded.
        return document.copy(meta = document.clearMetaVersion())
    }
}
