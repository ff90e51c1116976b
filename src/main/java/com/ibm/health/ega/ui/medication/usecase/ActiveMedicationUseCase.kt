/*
 * Reads and edits the user's active medication, kept as two compositions that one composition
 * wrapper points to: a medication plan and a self-added composition. Reads load the wrapper, or
 * get one from the migration use case, then fetch both compositions and map their contained
 * statements into one list of items. Writes remove the old self-added composition, upload a
 * rebuilt one and point the wrapper at it, or clear the wrapper's reference when nothing is left.
 * Each write ends by refreshing reminder notifications, which happens only while the reminder
 * watch reports itself active.
 */
package com.ibm.health.ega.ui.medication.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.models.medication.createWithSelfAddedMedication
import com.ibm.ega.android.medication.models.medication.selfAddedMedicationId
import com.ibm.ega.android.medication.models.medication.selfAddedMedicationIds
import com.ibm.ega.android.medication.models.medication.withSelfAddedMedicationAdded
import com.ibm.ega.android.medication.models.medication.withSelfAddedMedicationRemoved
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.medication.list.presentation.ActiveMedicationMapper
import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import java.time.LocalTime
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.await

/**
 * Use case to provide or store active elements of medication composition.
 *
 * @see ActiveMedicationBundle
 */
class ActiveMedicationUseCase(
    private val baseUrl: String,
    private val medicationForMedicationPlanModulePath: String,
    private val uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase,
    private val removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase,
    private val migrateToCompositionWrapperUseCase: EgaMigrateToCompositionWrapperUseCase,
    private val compositionWrapperInteractor: Interactor<String, CompositionWrapper, EgaError>,
    private val compositionInteractor: Interactor<String, Composition, EgaError>,
    private val egaMedicationInteractor: Interactor<String, MedicationItem, EgaError>,
    private val egaMedicationForMedicationPlanInteractor: Interactor<String, MedicationForMedicationPlan, EgaError>,
    private val getMedicationUseCase: GetMedicationUseCase,
    private val medicationReminderWatchStatusUseCase: MedicationReminderWatchStatusUseCase,
    private val medicationReminderWatchTimingUseCase: MedicationReminderWatchTimingUseCase,
    private val medicationReminderNotificationUseCase: EgaMedicationReminderNotificationUseCase,
    private val uploadMedicationForPlanMedicationUseCase: UploadMedicationAsMedicationForPlanMedicationUseCase,
    private val activeMedicationMapper: ActiveMedicationMapper
) {

    /**
     * The composition cache is cleared only after clearing the wrapper cache completes.
     */
    fun clearCache() = compositionWrapperInteractor
        .clearCache()
        .andThen(compositionInteractor.clearCache())

    /**
     * The chain resolves the wrapper, then its self-added composition, then the ids inside it. If
     * there is no wrapper, no self-added reference or no composition, the chain stays empty and
     * yields an empty list.
     */
    fun getSelfAddedMedicationIds(): Single<List<String>> {
        val sharedMedicationID = "" // the composition wrapper is looked up with an empty id
        return compositionWrapperInteractor.get(sharedMedicationID)
            .flatMap { wrapper ->
                wrapper.selfAddedMedicationComposition?.let {
                    compositionInteractor.get(it).map { it.selfAddedMedicationIds() }
                } ?: Maybe.empty()
            }
            .toSingle(emptyList())
    }

    /**
     * Adds medicationId, with an optional period and dosages, to the self-added composition, and
     * creates that composition on first use. The medication is also uploaded as a plan medication,
     * and the composition refers to it by URL.
     */
    suspend fun addToComposition(
        medicationId: String,
        period: Period?,
        dosage: List<Dosage>
    ) = withContext(dispatchers.io) {
        val sharedMedicationID = "" // the composition wrapper is looked up with an empty id
        // Without a stored wrapper, a wrapper built here is used, so the add still runs and upload
        // can write a wrapper afterwards.
        val wrapper = compositionWrapperInteractor.get(sharedMedicationID).awaitSingleOrNull()
            ?: CompositionWrapper("NONE", "NONE", com.ibm.ega.android.communication.models.ServerFlag.Empty, null, null, null, null)

        // Drops dosages that have no quantity or a quantity of exactly 0.0. For example, dosages
        // with 1.0, 0.0 and no quantity keep only the 1.0 one.
        val mDosage = dosage.filterNot { it.doseQuantity == null || it.doseQuantity?.value == 0.0 }
        // Keeps the date of the start but sets its time of day to the current time. A null period
        // or a null start passes through unchanged.
        val mPeriod = period?.copy(start = period.start?.with(LocalTime.now()))
        // This is null when the wrapper has no self-added reference or the lookup finds nothing,
        // and that chooses between creating and extending below.
        val selfAddedComposition = wrapper.selfAddedMedicationComposition?.let { compositionInteractor.get(it).awaitSingleOrNull() }
        val medication = egaMedicationInteractor.get(medicationId).awaitSingle()
        val medicationForMedicationPlan =
            uploadMedicationForPlanMedicationUseCase.upload(medication)
        // The code strips a trailing slash from the base URL and from the module path and then
        // joins them with single slashes. For example, "a/", "b/" and identifier "42" give
        // "a/b/42". The display is the trade name, or null when that is empty.
        val medicationUrlReference = Reference(
            reference = baseUrl.removeSuffix("/") + "/" + medicationForMedicationPlanModulePath.removeSuffix("/") + "/" + medicationForMedicationPlan.identifier,
            display = medicationForMedicationPlan.tradeName?.nullIfEmpty()
        )

        if (selfAddedComposition == null) {
            upload(
                Composition.createWithSelfAddedMedication(
                    medicationId,
                    medicationUrlReference,
                    mPeriod,
                    mDosage
                ),
                wrapper
            )
        } else {
            // The old composition is removed before the extended copy is uploaded; upload then
            // points the wrapper at the new identifier.
            removeMedicationPlanUseCase.removeComposition(selfAddedComposition).await()
            upload(
                selfAddedComposition.withSelfAddedMedicationAdded(
                    medicationId,
                    medicationUrlReference,
                    mPeriod,
                    mDosage
                ),
                wrapper
            )
        }
    }

    /**
     * Returns without doing anything when the wrapper or its self-added composition can't be
     * loaded.
     */
    suspend fun removeFromComposition(
        medicationId: String
    ) = withContext(dispatchers.io) {
        val sharedMedicationID = "" // the composition wrapper is looked up with an empty id

        val wrapper = compositionWrapperInteractor.get(sharedMedicationID)
            .awaitSingleOrNull() ?: return@withContext

        val composition =
            wrapper.selfAddedMedicationComposition?.let { compositionInteractor.get(it).awaitSingleOrNull() }
                ?: return@withContext

        // The existing composition is removed first. If removing the medication still leaves a
        // composition, that one is uploaded. A null result instead clears the self-added reference
        // from the wrapper.
        removeMedicationPlanUseCase.removeComposition(composition).await()
        composition.withSelfAddedMedicationRemoved(medicationId)?.let { newComposition ->
            upload(newComposition, wrapper)
        } ?: deleteSelfAddedFromWrapper(wrapper)
    }

    /**
     * If no wrapper is stored, the migration use case supplies one. If neither gives a wrapper,
     * the bundle has every field null.
     */
    suspend fun getActiveMedication(): ActiveMedicationBundle =
        withContext(dispatchers.io) {
            val sharedMedicationID = "" // the composition wrapper is looked up with an empty id
            return@withContext compositionWrapperInteractor.get(sharedMedicationID)
                .switchIfEmpty(migrateToCompositionWrapperUseCase.execute())
                .awaitSingleOrNull()
                ?.toCompositionBundle()
                ?: ActiveMedicationBundle(null, null, null, null)
        }

    /**
     * Builds the bundle from both compositions. As a side effect, it unlinks and removes a
     * self-added composition that adds nothing to the result.
     */
    private suspend fun CompositionWrapper.toCompositionBundle(): ActiveMedicationBundle {
        val medicationPlan =
            medicationPlanComposition?.let { compositionInteractor.get(it).awaitSingleOrNull() }

        val medicationPlanItems = medicationPlan?.extractMedicationPlanItems()

        val selfAddedComposition =
            selfAddedMedicationComposition?.let { compositionInteractor.get(it).awaitSingleOrNull() }
        val extractSelfAddedItems = selfAddedComposition?.extractSelfAddedItems()
        // Drops self-added items whose identifier matches a plan item, so a medication in both
        // lists shows once, taken from the plan.
        val selfAddedItems = extractSelfAddedItems
            ?.filter { item -> !(medicationPlanItems?.any { it.identifier == item.identifier } ?: false) }

        // Keeps only self-added statements whose reasonCode text equals a plan item identifier.
        // These statements carry schedules for plan items and are not items of their own. If there
        // are no plan items, none are kept.
        val selfAddedStaments = selfAddedComposition?.contained
            ?.filterIsInstance<MedicationStatement>()
            ?.filter { statement -> medicationPlanItems?.any { it.identifier == statement.reasonCode?.text } == true }

        // When the self-added composition gives neither standalone items nor schedule statements,
        // the wrapper is re-uploaded with only the plan reference and the composition is deleted.
        if (selfAddedComposition != null
            && selfAddedItems.isNullOrEmpty()
            && selfAddedStaments.isNullOrEmpty()
        ) {
            uploadCompositionWrapperUseCase.uploadToCompositionWrapper(medicationPlanComposition, selfAddedCompositionId = null).await()
            // This removal is awaited, like the wrapper upload above it.
            removeMedicationPlanUseCase.removeComposition(selfAddedComposition).await()
        }

        // Each plan item is replaced by one copy per dosage of every matching statement. For
        // example, one matching statement with two dosages turns one item into two, both with
        // isMedPlanMisc set. Without matches or dosages the item stays as is.
        val medicationPlanItemsWithSchedule =
            medicationPlanItems?.flatMap { mapItem ->
                selfAddedStaments
                    ?.filter { it.reasonCode?.text == mapItem.identifier }
                    ?.flatMap { statement ->
                        statement.dosage.map { dosage ->
                            mapItem.copy(
                                isSelfAdded = false,
                                dosage = dosage,
                                effectivePeriod = statement.effectivePeriod,
                                hint = dosage.patientInstruction?.takeIfNotBlank() ?: mapItem.hint,
                                isMedPlanMisc = true
                            )
                        }
                    }
                    ?.takeIfNotEmpty()
                    ?: listOf(mapItem)
            }

        // Scheduled plan items come before self-added items, and listOfNotNull skips whichever
        // list is null.
        return ActiveMedicationBundle(
            medicationPlanId = medicationPlan?.identifier,
            selfAddedCompositionId = selfAddedComposition?.identifier,
            medicationPlanSubject = medicationPlan?.subject?.display,
            activeMedicationItems = listOfNotNull(
                medicationPlanItemsWithSchedule,
                selfAddedItems
            ).flatten()
        )
    }

    /**
     * Maps each MedicationStatement to one item per dosage, or to a single item when it has no
     * dosage. Items built from the contained ListItems as hints are appended after the statements.
     */
    private suspend fun Composition.extractMedicationPlanItems(): List<ActiveMedicationItem> {
        val hintStatements = contained.filterIsInstance<ListItem>()
        val statements = contained.filterIsInstance<MedicationStatement>()
        val provider = getAuthor()
        val items = mutableListOf<ActiveMedicationItem>()

        // The plan medication id is the last path segment of the statement's reference, so
        // "x/y/42" looks up "42". A missing or blank reference leaves the medication null. Each
        // lookup is awaited in turn, taking its first emission.
        statements.forEach { statement ->
            val associatedMedicationForPlan = statement.medicationReference.reference
                ?.substringAfterLast("/")
                ?.takeIfNotBlank()
                ?.let { medicationForPlanId ->
                    egaMedicationForMedicationPlanInteractor.connect(medicationForPlanId).awaitFirst()
                }

            // A statement without dosages uses the shorter mapping, which is given neither the
            // author nor the looked-up medication.
            val mappedItems = if (statement.dosage.isEmpty())
                listOf(activeMedicationMapper.mapForMedicationPlan(statement, hintStatements))
            else {
                statement.dosage.map { dosage ->
                    activeMedicationMapper.mapForMedicationPlan(
                        author = provider,
                        statement = statement,
                        medication = associatedMedicationForPlan,
                        listItems = hintStatements,
                        dosage = dosage
                    )
                }
            }
            items.addAll(mappedItems)
        }

        // Hint items always follow the statement items, even when there are no statements.
        items += activeMedicationMapper.mapAsHints(hintStatements)

        return items
    }

    /**
     * Loads the whole medication list once and matches each statement to it by its self-added
     * medication id. A statement whose id matches no medication adds no items.
     */
    private suspend fun Composition.extractSelfAddedItems(): List<ActiveMedicationItem> {
        val medicationItems = getMedicationUseCase.list().await()
        val hintStatements = contained.filterIsInstance<ListItem>()
        val statements = contained.filterIsInstance<MedicationStatement>()
        val items = mutableListOf<ActiveMedicationItem>()
        statements.forEach { statement ->
            val mapItems = statement.selfAddedMedicationId()
                .let { selfAddedMedicationId -> medicationItems.firstOrNull { it.identifier == selfAddedMedicationId } }
                ?.let { medicationItem ->
                    if (statement.dosage.isEmpty())
                        listOf(
                            activeMedicationMapper.mapSelfAddedItems(
                                medicationItem,
                                statement,
                                hintStatements
                            )
                        )
                    else {
                        statement.dosage.map { dosage ->
                            activeMedicationMapper.mapSelfAddedItems(
                                medicationItem,
                                statement,
                                hintStatements,
                                dosage
                            )
                        }
                    }
                }
                .orEmpty()
            // Statements without a match give an empty list, so the loop simply skips them.
            items.addAll(mapItems)
        }

        // As in the plan mapping, hint items are appended after the statement items.
        items += activeMedicationMapper.mapAsHints(hintStatements)

        return items
    }

    /**
     * Uploads the composition and throws the reason from an error server flag on the result. In
     * that case the wrapper is not updated and notifications are not refreshed. On success the
     * wrapper keeps its plan reference and gets the new self-added identifier.
     */
    private suspend fun upload(
        composition: Composition,
        existingWrapper: CompositionWrapper
    ) {
        compositionInteractor.upload(composition).await().apply {
            serverFlag.error()?.let { error -> throw error.reason }
        }.also { updated ->
            uploadCompositionWrapperUseCase.uploadToCompositionWrapper(
                medicationPlanCompositionId = existingWrapper.medicationPlanComposition,
                selfAddedCompositionId = updated.identifier
            ).await()
            // Notifications are built from the plan reference held by the wrapper passed in,
            // together with the composition as returned by the upload.
            updateNotifications(existingWrapper.medicationPlanComposition, updated)
        }
    }

    /**
     * Keeps the plan reference, clears the self-added one, and then refreshes reminders with no
     * self-added composition.
     */
    private suspend fun deleteSelfAddedFromWrapper(existingWrapper: CompositionWrapper) {
        uploadCompositionWrapperUseCase.uploadToCompositionWrapper(
            medicationPlanCompositionId = existingWrapper.medicationPlanComposition,
            selfAddedCompositionId = null
        ).await()
        updateNotifications(existingWrapper.medicationPlanComposition, null)
    }

    /**
     * A null plan id, or a plan that can't be loaded, passes a null plan on to the notification
     * update.
     */
    private suspend fun updateNotifications(
        medicationPlanId: String?,
        selfAddedComposition: Composition?
    ) {
        val medicationPlan =
            medicationPlanId?.let { compositionInteractor.get(it).awaitSingleOrNull() }
        updateNotificationsWithCompositions(medicationPlan, selfAddedComposition)
    }

    private suspend fun updateNotificationsWithCompositions(
        medicationPlan: Composition?,
        selfAddedComposition: Composition?
    ) {
        val medicationReminderWatchActive =
            medicationReminderWatchStatusUseCase.execute().awaitFirst().active

        // When the reminder watch is inactive, existing notifications are left untouched.
        if (!medicationReminderWatchActive) return

        // Timings come from the first emission of the timing use case.
        val medicationTimings =
            medicationReminderWatchTimingUseCase.execute(true).awaitFirst()

        // The snooze and individual-reminder flags are read from the feature config on every call,
        // so a change to the config applies from the next write onward.
        medicationReminderNotificationUseCase.updateMedicationReminderNotifications(
            medicationPlan = medicationPlan,
            selfAddedComposition = selfAddedComposition,
            medicationTimings = medicationTimings,
            isSnoozable = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationRemindersSnooze),
            isIndividualRemindersEnabled = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationRemindersIndividual)
        ).await()
    }
}
