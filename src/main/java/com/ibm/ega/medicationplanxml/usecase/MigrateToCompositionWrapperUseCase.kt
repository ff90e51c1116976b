/*
 * Refreshes all compositions from the interactor and, if any remain after sequence(), uploads a
 * composition wrapper for the identifier of the last one. An empty list or a null identifier
 * completes the Maybe empty without any upload.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * This UseCase triggers the download of all Compositions from the backend.
 * If there exists at least one Composition it uploads the last Composition as a CompositionWrapper.
 */
internal class MigrateToCompositionWrapperUseCase @Inject internal constructor(
    compositionInteractor: Interactor<in String, Composition, EgaError>,
    private val uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase
) : EgaMigrateToCompositionWrapperUseCase {

    /**
     * Narrows the `in String` projection to an invariant type so refresh can be called; unchecked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val compositionInteractor = compositionInteractor as Interactor<String, Composition, EgaError>

    /**
     * The upload is called with null as its second argument and converted to a Maybe, so its
     * success value becomes the emitted CompositionWrapper.
     */
    override fun execute(): Maybe<CompositionWrapper> =
        compositionInteractor.refresh()
            .flatMapMaybe { compositionEithers ->
                compositionEithers.sequence()
                    .takeIfNotEmpty()
                    ?.last()
                    ?.identifier
                    ?.let { id ->
                        uploadCompositionWrapperUseCase.uploadToCompositionWrapper(id, null).toMaybe()
                    }
                    ?: Maybe.empty()
            }
}
