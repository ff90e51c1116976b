/*
 * Builds an Immunization from the entry held in the entity store, uploads it, and writes the
 * resulting identifiers back into the store. saveOrUpdate drives one RxJava chain: load the stored
 * entity, map it onto a new or existing record, upload it, save the upload as a timeline item,
 * update the store, then refresh immunization notifications. A failure at any step ends the chain
 * before the notification refresh.
 */
package com.ibm.health.ega.ui.immunization.entryflow.optionals

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import io.reactivex.Maybe
import io.reactivex.Single

class SaveOrUpdateImmunizationUseCase(
    private val egaImmunizationInteractor: EgaImmunizationInteractor,
    egaPaginatingTimelineInteractor: PaginatingInteractor<in String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
    private val store: EntityStore<ImmunizationDataEntity>,
    private val immunizationNotificationUseCase: EgaImmunizationNotificationUseCase,
) {

    private val egaPaginatingTimelineInteractor: PaginatingInteractor<in String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>> =
        egaPaginatingTimelineInteractor

    /**
     * Emits the result of store.update, but only after the notification Completable finishes;
     * toSingleDefault swaps its bare completion for that value.
     */
    fun saveOrUpdate() =
        uploadImmunization(mapImmunizationEntity(store.load())).flatMap {
            immunizationNotificationUseCase.updateImmunizationNotifications().toSingleDefault(it)
        }

    /**
     * A null vaccineCode throws inside map and fails the Single. A missing lotNumber or note
     * becomes an empty string, and only the date part of dateTime is kept. An empty Maybe from
     * store.load turns into a failed Single, because RxJava's flatMapSingle does that.
     */
    private fun mapImmunizationEntity(maybeEntity: Maybe<ImmunizationDataEntity>) =
        maybeEntity.flatMapSingle { immunizationEntity ->
            // Without a stored identifier a new immunization is created and saved first
            if ((immunizationEntity.identfier ?: "NONE") == "NONE") {
                // The entity fields are copied in only after this save, so the locally saved
                // record still holds the values from create().
                egaImmunizationInteractor.create().flatMap { immunization ->
                    egaImmunizationInteractor.save(immunization)
                }
            } else {
                // An existing record is looked up by localIdentifier, not by the identfier value
                // tested above.
                egaImmunizationInteractor.get(immunizationEntity.localIdentifier).toSingle()
            }.map { immunization ->
                immunization.copy(
                    vaccineCode = immunizationEntity.vaccineCode
                        ?: throw IllegalStateException("VaccineCode has to be not null"),
                    date = immunizationEntity.dateTime?.toLocalDate(),
                    lotNumber = immunizationEntity.lotNumber ?: "",
                    practitioner = immunizationEntity.practitioner,
                    note = immunizationEntity.note ?: "",
                    reasonCode = immunizationEntity.reasonCode
                )
            }
        }

    /**
     * The returned identifier and localIdentifier are written into the store, so a later call
     * takes the fetch branch whenever the identifier is non-null and not "NONE".
     */
    private fun uploadImmunization(singleImmunization: Single<Immunization>) =
        singleImmunization.flatMap { immunization ->
            egaImmunizationInteractor.upload(immunization).flatMap { uploadedImmunization ->
                egaPaginatingTimelineInteractor.save(uploadedImmunization.toTimelineItem())
                    .map { uploadedImmunization }
            }.flatMap { immunizationData ->
                store.update {
                    it.copy(
                        identfier = immunizationData.identifier,
                        localIdentifier = immunizationData.localIdentifier
                    )
                }
            }
        }

}
