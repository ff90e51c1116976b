/*
 * Migrates Procedure documents through the shared interactor-based migrator and adds only the fix
 * applied before upload.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase

class ProcedureMigrator(
    interactor: EgaProcedureInteractor,
    switchKeyPairUseCase: SwitchKeyPairUseCase
) : BaseInteractorMigrator<Procedure, EgaProcedureInteractor>(interactor, switchKeyPairUseCase) {

    /**
     * Nothing from migratedIds is used here, and the copy changes only the meta version, which is
     * cleared.
     */
    override suspend fun fixDocumentForUpload(document: Procedure, migratedIds: Map<String, String>) =
        document.copy(meta = document.clearMetaVersion())

}
