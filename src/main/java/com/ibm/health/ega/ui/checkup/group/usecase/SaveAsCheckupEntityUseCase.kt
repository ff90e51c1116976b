/*
 * Stores a checkup group's definition in the persisted checkup entity, creating a default entity
 * first if none exists.
 */
package com.ibm.health.ega.ui.checkup.group.usecase

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore

import io.reactivex.Single

class SaveAsCheckupEntityUseCase(private val store: EntityStore<CheckupEntity>) {

    /**
     * A null definition keeps the entity unchanged; a null title is stored as "".
     */
    fun execute(groupDefinition: ActivityDefinition?): Single<CheckupEntity> =
        store.loadOrInitializeDefault(CheckupEntity())
            .flatMap { store.update { entity -> groupDefinition?.let { entity.copy(title = it.title ?: "", activityDefinition = it) } ?: entity } }
}
