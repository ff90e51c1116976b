/*
 * Declares uploading into a composition wrapper, where either composition id may be omitted and
 * defaults to null.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import io.reactivex.Single

interface EgaUploadCompositionWrapperUseCase {
    fun uploadToCompositionWrapper(
        medicationPlanCompositionId: String? = null,
        selfAddedCompositionId: String? = null
    ): Single<CompositionWrapper>
}
