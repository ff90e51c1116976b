/*
 * Migrates immunizations through BaseInteractorMigrator with the given interactor and key-pair
 * switcher.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase

class ImmunizationMigrator(
    immunizationInteractor: EgaImmunizationInteractor,
    switchKeyPairUseCase: SwitchKeyPairUseCase
) : BaseInteractorMigrator<Immunization, EgaImmunizationInteractor>(
    interactor = immunizationInteractor,
    switchKeyPairUseCase = switchKeyPairUseCase
) {
    /**
     * Before upload, only meta is changed, via clearMetaVersion; every other field is copied
     * unchanged.
     */
    override suspend fun fixDocumentForUpload(
        document: Immunization,
        migratedIds: Map<String, String>
    ): Immunization = document.copy(meta = document.clearMetaVersion())
}
