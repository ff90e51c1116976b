/*
 * Loads encounters through the interactor; get drops the cache before each single lookup, while
 * list reads without clearing.
 */
package com.ibm.health.ega.ui.encounter

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.health.ega.ui.common.usecase.GetUseCase
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Access point for loading encounters.
 */
public class GetEncounterUseCase(
    private val interactor: EgaEncounterInteractor
) : GetUseCase<Encounter> {

    /**
     * andThen subscribes to the lookup only after clearCache completes.
     */
    override fun get(id: String): Maybe<Encounter> =
        interactor.clearCache().andThen(interactor.get(id))


    override fun list(): Single<List<Encounter>> =
        interactor.list().map { encounters -> encounters.sequence() }
}
