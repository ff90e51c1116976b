/*
 * Re-uploads a stored medication plan under a different key pair and returns a map from old
 * composition identifiers to new ones. migrate reads the composition wrapper, its plan and
 * self-added compositions and their referenced medications while loadKeyPair is active. It then
 * switches to saveKeyPair and uploads copies of the medications in parallel chunks. Next it
 * uploads composition copies whose medication references are rewritten to the new medication
 * identifiers, and uploads a wrapper pointing at them. Only after that are the old compositions
 * removed.
 */
package com.ibm.ega.migration.migrator

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.ReasonCode
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.parallelMap
import com.ibm.health.common.utils.retry
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class MedicationPlanMigrator(
    internal val compositionInteractor: Interactor<String, Composition, EgaError>,
    private val compositionWrapperInteractor: Interactor<String, CompositionWrapper, EgaError>,
    internal val medicationForMedicationPlanInteractor: Interactor<String, MedicationForMedicationPlan, EgaError>,
    private val migrateToCompositionWrapperUseCase: EgaMigrateToCompositionWrapperUseCase?,
    private val uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase?,
    private val removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase?,
    private val switchKeyPairUseCase: SwitchKeyPairUseCase,
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Migrator {
    /**
     * Returns an empty map when there is no wrapper, when the upload or remove use case is absent,
     * or when checkSymKey finds nothing to migrate. Otherwise the map holds each old composition
     * identifier and its new one. The migratedIds argument is not read here.
     */
    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)

        val compositionForMigration = loadCompositions() ?: return emptyMap()

        withContext(dispatcher) {
            compositionWrapperInteractor.get("").awaitSingleOrNull()
        }

        val xmlMedicationItems =
            loadMedicationItems(compositionForMigration.xmlComposition)
        val selfMedicationItems =
            loadMedicationItems(compositionForMigration.selfComposition)

        // nothing to migrate when no item and neither composition has a broken symmetric key
        if (checkSymKey) {
            val encryptor = loadKeyPair.encryptor
            // Both compositions must be present for this skip to happen. If selfComposition is
            // null, `?.isSymKeyBroken(...) == false` evaluates to false, so migration proceeds
            // even when no item is broken.
            if (!xmlMedicationItems.toList().filterAuthorAndUpdatedAfter(
                    onlyUpdatedAfter
                ).filterSymKeyBroken(
                    encryptor
                ).any() && !selfMedicationItems.toList().filterAuthorAndUpdatedAfter(onlyUpdatedAfter).filterSymKeyBroken(
                    encryptor
                ).any() && compositionForMigration.selfComposition?.isSymKeyBroken(
                    encryptor
                ) == false && compositionForMigration.xmlComposition?.isSymKeyBroken(encryptor) == false
            ) {
                return emptyMap()
            }
        }

        // Everything before this line reads under loadKeyPair. The uploads below happen only after
        // this switch, so reordering the calls would mix the two key pairs.
        switchKeyPairUseCase.switchKeyPair(saveKeyPair)

        // Each id map goes from old medication identifier to new one. The self composition below
        // also uses xmlIdMap to rewrite its reason texts.
        val xmlIdMap = uploadMedicationItems(xmlMedicationItems)
        val selfIdMap = uploadMedicationItems(selfMedicationItems)
        return uploadComposition(compositionForMigration, xmlIdMap, selfIdMap)
    }

    /**
     * Non-fatal errors are passed to ignoreOrThrow, and its result becomes the method's return
     * value. Fatal errors always propagate.
     */
    private suspend fun loadCompositions(): MedicationPlanForMigration? {
        return withContext(dispatcher) {
            try {
                val composition = getComposition() ?: return@withContext null

                val xmlComposition =
                    composition.medicationPlanComposition?.let { compositionInteractor.get(it).awaitSingleOrNull() }
                val selfComposition =
                    composition.selfAddedMedicationComposition?.let {
                        compositionInteractor.get(
                            it
                        ).awaitSingleOrNull()
                    }
                MedicationPlanForMigration(composition, xmlComposition, selfComposition)
            } catch (e: Throwable) {
                if (e.isFatal()) throw e
                ignoreOrThrow(e)
            }
        }
    }

    /**
     * The new wrapper is uploaded before any old composition is removed. This way, a failure in
     * the upload step leaves the old plan in place.
     */
    private suspend fun uploadComposition(
        item: MedicationPlanForMigration,
        xmlIdMap: Map<String, String>,
        selfIdMap: Map<String, String>
    ): Map<String, String> {
        val uploadCompositionWrapperUseCase =
            uploadCompositionWrapperUseCase ?: return mapOf()
        val removeMedicationPlanUseCase =
            removeMedicationPlanUseCase ?: return mapOf()


        val resultMap = mutableMapOf<String, String>()

        // Despite its name, this holds a plain String? that was already awaited, not a deferred
        // value. It is null when there is no plan composition.
        val xmlNewCompositionIdDeffered = item.xmlComposition
            ?.let { replaceReferences(it, xmlIdMap, mapOf()) }
            ?.let { uploadComposition(it) }

        val selfNewCompositionIdDeffered = item.selfComposition
            ?.let { replaceReferences(it, selfIdMap, xmlIdMap) }
            ?.let { uploadComposition(it) }

        withContext(dispatcher) {
            uploadCompositionWrapperUseCase.uploadToCompositionWrapper(
                medicationPlanCompositionId = xmlNewCompositionIdDeffered,
                selfAddedCompositionId = selfNewCompositionIdDeffered
            ).await()
        }

        item.xmlComposition?.let { xmlComposition ->
            resultMap[xmlComposition.identifier] = xmlNewCompositionIdDeffered ?: ""
            withContext(dispatcher) { removeMedicationPlanUseCase.removeComposition(xmlComposition).await() }
        }
        item.selfComposition?.let { selfComposition ->
            resultMap[selfComposition.identifier] = selfNewCompositionIdDeffered ?: ""
            withContext(dispatcher) { removeMedicationPlanUseCase.removeComposition(selfComposition).await() }
        }

        return resultMap
    }

    /**
     * Items are processed in chunks of MAX_PARALLEL_TASKS, parallel within a chunk and sequential
     * across chunks. For example, 12 items run as chunks of 5, 5 and 2. Each upload is retried up
     * to Migrator.MAX_RETRIES times. If two items share an identifier, the later entry overwrites
     * the earlier one in the map.
     */
    private suspend fun uploadMedicationItems(
        items: Sequence<MedicationForMedicationPlan>
    ): Map<String, String> {
        val map = mutableMapOf<String, String>()

        items.chunked(MAX_PARALLEL_TASKS).forEach { chunk ->
            val result = chunk.parallelMap { medication ->
                medication.identifier to retry(Migrator.MAX_RETRIES) {
                    medicationForMedicationPlanInteractor.upload(copyMedication(medication)).await().identifier
                }
            }
            map.putAll(result)
        }

        return map
    }

    /**
     * Only contained MedicationStatements with a non-null reference id are fetched, one at a time
     * on the dispatcher. Items that come back null are dropped, and a null composition gives an
     * empty sequence.
     */
    private suspend fun loadMedicationItems(composition: Composition?): Sequence<MedicationForMedicationPlan> =
        composition
            ?.contained
            ?.filterIsInstance<MedicationStatement>()
            ?.mapNotNull { it.medicationReference.id }
            ?.asSequence()
            ?.let {
                withContext(dispatcher) {
                    it.toList().map { id ->
                        try {
                            medicationForMedicationPlanInteractor.get(id).awaitSingleOrNull()
                        } catch (e: Throwable) {
                            ignoreOrThrow<MedicationForMedicationPlan?>(e)
                        }
                    }
                }
            }
            ?.filterNotNull()
            ?.asSequence()
            ?: emptySequence()

    /**
     * The wrapper is read with an empty key. When it is empty and the migrate use case exists, the
     * result of that use case is used instead.
     */
    private suspend fun getComposition(): CompositionWrapper? =
        withContext(dispatcher) {
            var composition = compositionWrapperInteractor.get("")

            if (migrateToCompositionWrapperUseCase != null) {
                composition = composition.switchIfEmpty(migrateToCompositionWrapperUseCase.execute())
            }

            composition.awaitSingleOrNull()
        }

    /**
     * Only MedicationStatements whose reference id is a key of refMap are rewritten; every other
     * entry is kept as is. For example, with reference "Medication/abc", id "abc" and refMap
     * abc→xyz, the reference becomes "Medication/xyz". If the reason text is "abc" and
     * reasonTextMap holds abc→xyz, the text becomes "xyz"; otherwise the text stays unchanged. The
     * coding list is carried over unchanged.
     */
    private fun replaceReferences(
        composition: Composition,
        refMap: Map<String, String>,
        reasonTextMap: Map<String, String>
    ): Composition =
        composition
            .copy(
                contained = composition.contained.toMutableList().apply {
                    replaceAll { it ->
                        val statement = it as? MedicationStatement ?: return@replaceAll it

                        val reference = refMap[statement.medicationReference.id]
                            ?: return@replaceAll statement

                        statement.copy(
                            medicationReference = statement.medicationReference.copy(
                                reference = statement.medicationReference.reference?.replace(
                                    statement.medicationReference.id ?: "",
                                    reference
                                )
                            ),
                            reasonCode = statement.reasonCode?.let { reason ->
                                ReasonCode(
                                    CodeableConceptItem(
                                        coding = reason.coding,
                                        text = reasonTextMap[reason.text] ?: reason.text
                                    )
                                )
                            }
                        )
                    }
                }
            )

    /**
     * Uploads a copy with the meta version cleared, retrying up to Migrator.MAX_RETRIES times. It
     * returns the identifier assigned to the uploaded copy.
     */
    private suspend fun uploadComposition(composition: Composition): String? {
        return withContext(dispatcher) {
            retry(Migrator.MAX_RETRIES) {
                compositionInteractor.upload(copyComposition(composition)).await().identifier
            }
        }
    }

    /**
     * Groups the loaded wrapper with the two compositions it references. Either composition is
     * null when the wrapper has no id for it.
     */
    private data class MedicationPlanForMigration(
        val compositionWrapper: CompositionWrapper,
        val xmlComposition: Composition?,
        val selfComposition: Composition?
    )

    // copy for re-upload: meta version cleared and server flag emptied
    internal fun copyComposition(composition: Composition) =
        composition
            .copy(
                meta = composition.clearMetaVersion(),
                serverFlag = ServerFlag.Empty
            )

    // copy for re-upload: meta version cleared and server flag emptied
    internal fun copyMedication(medication: MedicationForMedicationPlan) =
        medication
            .copy(
                meta = medication.clearMetaVersion(),
                serverFlag = ServerFlag.Empty
            )

    companion object {
        // Sets the chunk size in uploadMedicationItems, and so the upper bound on concurrent
        // medication uploads.
        private const val MAX_PARALLEL_TASKS = 5
    }
}
