/*
 * Migrates Practitioner documents through the shared interactor-based migrator and adds only the
 * per-document fix applied before each upload.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase

class PractitionerMigrator(
    interactor: EgaPractitionerInteractor,
    switchKeyPairUseCase: SwitchKeyPairUseCase
) : BaseInteractorMigrator<Practitioner, EgaPractitionerInteractor>(interactor, switchKeyPairUseCase) {

    /**
     * The migratedIds map is ignored, and the only change from the original is the cleared meta
     * version.
     */
    override suspend fun fixDocumentForUpload(document: Practitioner, migratedIds: Map<String, String>) =
        document.copy(meta = document.clearMetaVersion())

}
