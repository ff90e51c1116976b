/*
 * Converts an immunization into an ImmunizationDataEntity through the mapper and saves it in the
 * entity store, emitting what the store's save returns.
 */
package com.ibm.health.ega.ui.immunization.detail.usecase

import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntityMapper

import io.reactivex.Single

class SaveAsImmunizationDataEntityUseCase(
        private val store: EntityStore<ImmunizationDataEntity>,
        private val mapper: ImmunizationDataEntityMapper
) {
    /**
     * The mapping runs eagerly when execute is called, before anything subscribes to the returned
     * Single.
     */
    fun execute(immunization: Immunization): Single<ImmunizationDataEntity> =
            store.save(mapper.immunizationToEntity(immunization))
}
