/*
 * Uploads a new composition wrapper that holds a medication plan composition id and a self-added
 * composition id, either of which may be null. A successful upload whose server flag reports an
 * error becomes an error Single. That error carries the flag's reason, or a shared exception when
 * there is none.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import io.reactivex.Single
import javax.inject.Inject

/**
 * Uploads CompositionWrapper with compositionIds
 */
class UploadCompositionWrapperUseCase @Inject constructor(
    compositionWrapperInteractor: Interactor<in String, CompositionWrapper, EgaError>) :
        EgaUploadCompositionWrapperUseCase {

    /**
     * The cast fixes the key type to exactly String.
     */
    private val compositionWrapperInteractor =
            compositionWrapperInteractor as Interactor<String, CompositionWrapper, EgaError>

    override fun uploadToCompositionWrapper(medicationPlanCompositionId: String?,
                                            selfAddedCompositionId: String?): Single<CompositionWrapper> {
        // Only the two composition ids vary between calls. Both identifiers are always "NONE", and
        // revision and insuredAt are always null.
        return compositionWrapperInteractor
                .upload(
                        CompositionWrapper(
                                localIdentifier = "NONE",
                                identifier = "NONE",
                                revision = null,
                                insuredAt = null,
                                medicationPlanComposition = medicationPlanCompositionId,
                                selfAddedMedicationComposition = selfAddedCompositionId
                        )
                )
                .flatMap {
                    // A successful upload can still carry an error flag, so the result is checked
                    // before it is passed on.
                    if (it.serverFlag.isError()) {
                        // The shared exception is used when error() returns null or its reason is
                        // null.
                        Single.error(it.serverFlag.error()?.reason ?: UploadCompositionWrapperException)
                    } else {
                        Single.just(it)
                    }
                }
    }

    /**
     * Being an object, this is a single instance, so every failure without a reason gets the same
     * exception and the same stack trace.
     */
    object UploadCompositionWrapperException :
            IllegalStateException("Could not upload CompositionWrapper")
}
