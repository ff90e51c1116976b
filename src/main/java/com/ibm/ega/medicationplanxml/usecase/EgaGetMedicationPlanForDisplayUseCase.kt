/*
 * Declares loading the medication plan for display, which must emit, and for export, which may
 * complete empty.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.medicationplanxml.models.item.MedicationPlan
import io.reactivex.Maybe
import io.reactivex.Single

interface EgaGetMedicationPlanForDisplayUseCase {
    fun getMedicationPlanForDisplay(): Single<MedicationPlan>

    fun getMedicationPlanForExport(): Maybe<MedicationPlan>
}
