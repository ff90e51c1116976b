/*
 * Routes a checkup deletion to one of two delegate use cases picked by the entry's CheckupType,
 * and hands back that delegate's Single unchanged.
 */
package com.ibm.health.ega.ui.checkup.detail.usecase

import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.usecase.DeleteImportedCheckupUseCase
import com.ibm.health.ega.ui.checkup.usecase.DeleteManualCheckupUseCase

import io.reactivex.Single

class DeleteCheckupUseCase(
        private val deleteImportedCheckupUseCase: DeleteImportedCheckupUseCase,
        private val deleteManualCheckupUseCase: DeleteManualCheckupUseCase
) {

    fun execute(entryId: String, entityType: CheckupType): Single<out Any> {
        // The when has no else branch, so it must cover every CheckupType; a new type would need
        // its own branch here.
        return when (entityType) {
            CheckupType.MANUAL -> deleteManualCheckupUseCase.execute(entryId)
            CheckupType.IMPORTED -> deleteImportedCheckupUseCase.execute(entryId)
        }
    }
}
