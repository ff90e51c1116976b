/*
 * Keeps the paginating timeline in step with four other record sources: documents, appointments,
 * immunizations and medication items. For each source, construction builds a stream over that
 * source interactor's updated items and fails with UnsupportedOperationException if the interactor
 * is missing from the map. Each item is converted to a TimelineItem by the converter stored under
 * the same class key. It is then passed to updateTimelineItem, which saves or deletes it on the
 * timeline interactor. Nothing runs until a caller subscribes to the Completable that merges the
 * four streams.
 */
package com.ibm.ega.android.timeline.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.EgaUpdateTimelineUseCase
import com.ibm.ega.android.timeline.interactor.PaginatingTimelineInteractor
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.immunization.models.immunization.Immunization
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Use-case to listen to document, appointment, immunization & medication changes and updates the timeline accordingly.
 */
class UpdateTimelineUseCase(
    private val timelineInteractor: PaginatingTimelineInteractor,
    interactors: Map<KClass<*>, Interactor<String, *, EgaError>>,
    converters: Map<KClass<*>, ModelConverter<*, out TimelineItem>>
): EgaUpdateTimelineUseCase {

    /**
     * Observable listening to updates from the document interactor.
     */
    @Suppress("UNCHECKED_CAST")
    private val documentObservable: Observable<TimelineItem> = (interactors[Document::class] as Interactor<String, Document, EgaError>?)?.updatedItems()
        ?.distinctUntilChanged()
        ?.flatMap {
            // The converter is looked up for each emitted item rather than at construction. A
            // missing converter therefore shows up only when an item of this type arrives, and the
            // exception thrown inside flatMap becomes an error of this stream.
            @Suppress("UNCHECKED_CAST")
            val converter = converters[Document::class] as ModelConverter<Document, TimelineItem>?
                ?: throw UnsupportedOperationException("Converter not available")
            // Each update becomes an inner stream of at most one stored item, and flatMap lets
            // several of these run at the same time.
            updateTimelineItem(converter.to(it))
        } ?: throw UnsupportedOperationException("Interactor not available")

    /**
     * Observable listening to updates from the appointment interactor.
     */
    @Suppress("UNCHECKED_CAST")
    private val appointmentObservable: Observable<TimelineItem> = (interactors[Appointment::class] as Interactor<String, Appointment, EgaError>?)?.updatedItems()
        ?.distinctUntilChanged()
        ?.flatMap {
            // This follows the same pattern as the document stream. The unchecked cast only holds
            // if the map stores an Appointment converter under Appointment::class, and the cast
            // itself does not verify this.
            @Suppress("UNCHECKED_CAST")
            val converter = converters[Appointment::class] as ModelConverter<Appointment, TimelineItem>?
                ?: throw UnsupportedOperationException("Converter not available")
            updateTimelineItem(converter.to(it))
        } ?: throw UnsupportedOperationException("Interactor not available")

    /**
     * Observable listening to updates from the immunization interactor.
     */
    @Suppress("UNCHECKED_CAST")
    private val immunizationObservable: Observable<TimelineItem> = (interactors[Immunization::class] as Interactor<String, Immunization, EgaError>?)?.updatedItems()
        ?.distinctUntilChanged()
        ?.flatMap {
            @Suppress("UNCHECKED_CAST")
            val converter = converters[Immunization::class] as ModelConverter<Immunization, TimelineItem>?
                ?: throw UnsupportedOperationException("Converter not available")
            updateTimelineItem(converter.to(it))
        } ?: throw UnsupportedOperationException("Interactor not available")

    /**
     * Observable listening to updates from the medication interactor.
     */
    @Suppress("UNCHECKED_CAST")
    private val medicationObservable: Observable<TimelineItem> = (interactors[MedicationItem::class] as Interactor<String, MedicationItem, EgaError>?)?.updatedItems()
        ?.distinctUntilChanged()
        ?.flatMap {
            @Suppress("UNCHECKED_CAST")
            val converter = converters[MedicationItem::class] as ModelConverter<MedicationItem, TimelineItem>?
                ?: throw UnsupportedOperationException("Converter not available")
            updateTimelineItem(converter.to(it))
        } ?: throw UnsupportedOperationException("Interactor not available")

    /**
     * Merges all updates from document-, appointment-, immunization- or medication-interactors to update corresponding TimelineItems.
     * The returned Completable fails with UnsupportedOperationException when no converter is available for an updated type.
     */
    override fun updateTimelineItemsFromOtherSources(): Completable {
        // merge fails as soon as any one stream fails and disposes the rest. ignoreElements
        // discards the items, so completion needs all four streams to complete.
        return Observable
            .merge(listOf(documentObservable, appointmentObservable, immunizationObservable, medicationObservable))
            .ignoreElements()
    }

    /**
     * Updates a [TimelineItem] from a different source with the [PaginatingTimelineInteractor]
     */
    private fun updateTimelineItem(item: TimelineItem): Observable<TimelineItem> {
        return Observable.just(item).flatMapMaybe {
            // Branch order matters: an item whose flag reports both synched and deleted is saved,
            // because the synched check runs first. Items matching neither branch yield an empty
            // Maybe, so nothing is written or emitted for them.
            when {
                it.serverFlag.isSynched() -> timelineInteractor.save(it).toMaybe()
                it.serverFlag.isDeleted() -> timelineInteractor.delete(it).toMaybe()
                else -> Maybe.empty<Either<EgaError, TimelineItem>>()
            }
        }
            .fold()
    }

}
