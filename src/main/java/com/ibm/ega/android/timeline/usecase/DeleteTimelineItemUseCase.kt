package com.ibm.ega.android.timeline.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineType
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.reflect.KClass

/**
 * Deletes a timeline entry in two stages: first the typed model behind it (plus a notification
 * refresh for immunizations and appointments), then the timeline entry itself.
 */
class DeleteTimelineItemUseCase(
    private val timelineInteractor: PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
    private val interactors: Map<KClass<*>, Interactor<String, *, EgaError>>,
    private val converter: Map<KClass<*>, ModelConverter<*, out TimelineItem>>,
    private val immunizationNotificationUseCase: EgaImmunizationNotificationUseCase,
    private val checkupNotificationUseCase: EgaCheckupNotificationUseCase
) : EgaDeleteTimelineItemUseCase {
    /* The `reified` keyword in Kotlin is used in inline functions to preserve generic
    type information.
    Here, `reified` is used in the `deleteItem` function.
    This allows the generic type `K` to be used as a value of `K::class` within the function
    body, that way we do not have to pass kClasses around but can simply use a generic
    and use it to distinguish which interactor and converter to fetch */
    override fun delete(item: TimelineItem): Maybe<TimelineItem> {

        // The timeline entry is deleted only after the typed delete emits. Types with no handler
        // complete empty, so their timeline entry is left in place. An error in any step also
        // skips it.
        return deleteDeletable(item)
            .flatMap {
                // This deletes the original item, not the one converted back from the deleted
                // model.
                timelineInteractor.delete(item).toMaybe()
            }
            .fold()
    }

    private fun deleteDeletable(item: TimelineItem): Maybe<TimelineItem> {
        // Wrapping in flatMap turns anything thrown while choosing the branch into an error signal
        // instead of an exception at the call site.
        return Maybe.just(item).flatMap {
            when (it.type) {
                is TimelineType.Document -> deleteItem<Document>(item)
                is TimelineType.Medication -> deleteItem<MedicationItem>(item)
                is TimelineType.Immunization -> deleteItem<Immunization>(item)
                    .flatMap { deletedItem ->
                        immunizationNotificationUseCase.updateImmunizationNotifications()
                            .toSingleDefault(deletedItem)
                    }
                is TimelineType.Appointment -> deleteItem<Appointment>(item)
                    .flatMap { deletedItem ->
                        checkupNotificationUseCase.updateCheckupNotifications()
                            .toSingleDefault(deletedItem)
                    }
                else -> null
            }?.toMaybe() ?: Maybe.empty()
        }
    }

    /**
     * The casts hold only if both maps store, under K::class, a converter and an interactor for
     * that same K.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified K : Any> deleteItem(item: TimelineItem): Single<TimelineItem> {
        // A missing converter or interactor throws inside flatMap, so it arrives as an error
        // signal.
        return Single.just(item)
            .flatMap {
                (converter.getOrElse(K::class)
                { throw UnsupportedOperationException("Converter not available") } as ModelConverter<K, TimelineItem>)
                    .run {
                        // transform timeline item into model
                        Single.fromCallable { from(it) }
                            .flatMap { model ->
                                // get the interactor for the model type
                                val interactor =
                                    (interactors[K::class]
                                        ?: throw UnsupportedOperationException("Interactor not available")) as Interactor<String, K, EgaError>
                                // delete the model
                                interactor.delete(model)
                                    // delete the returned model
                                    .flatMap { interactor.remove(it) }
                            }.map { to(it) }
                    }
            }
    }
}
