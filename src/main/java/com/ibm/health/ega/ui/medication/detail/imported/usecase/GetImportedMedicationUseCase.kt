/*
 * Exposes imported medication items through the generic GetUseCase contract by passing single-item
 * and list lookups to a medication interactor.
 */
package com.ibm.health.ega.ui.medication.detail.imported.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.health.ega.ui.common.usecase.GetUseCase
import io.reactivex.Maybe
import io.reactivex.Single

class GetImportedMedicationUseCase(
    private val interactor: Interactor<String, MedicationItem, EgaError>
) : GetUseCase<MedicationItem> {

    override fun get(id: String): Maybe<MedicationItem> = interactor.get(id)

    /**
     * The interactor's list is transformed with sequence before it is emitted, while get returns
     * the interactor's Maybe unchanged.
     */
    override fun list(): Single<List<MedicationItem>> = interactor.list().map { it.sequence() }
}
