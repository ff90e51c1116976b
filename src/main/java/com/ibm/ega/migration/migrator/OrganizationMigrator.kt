/*
 * Migrates Organization documents through the shared interactor-based migrator, which handles
 * loading, key switching and upload, and adds only the per-document fix applied before upload.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase

class OrganizationMigrator(
    interactor: EgaOrganizationInteractor,
    switchKeyPairUseCase: SwitchKeyPairUseCase
) : BaseInteractorMigrator<Organization, EgaOrganizationInteractor>(interactor, switchKeyPairUseCase) {

    /**
     * The migratedIds map is ignored, and the copy differs from the original only in its cleared
     * meta version.
     */
    override suspend fun fixDocumentForUpload(document: Organization, migratedIds: Map<String, String>) =
        document.copy(meta = document.clearMetaVersion())

}
