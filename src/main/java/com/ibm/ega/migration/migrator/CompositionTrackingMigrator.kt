/*
 * Moves composition tracking entries from the load key pair to the save key pair. migrate switches
 * to the load key pair, clears the interactor cache, then lists and filters entries on the
 * dispatcher. It uploads them in chunks, switching to the save key pair before each chunk. upload
 * points each entry's composition reference at the migrated composition id and clears the meta
 * version before a retried put.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.parallelMap
import com.ibm.health.common.utils.retry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import java.time.ZonedDateTime

class CompositionTrackingMigrator(
    private val compositionTrackingInteractor: CompositionTrackingInteractor,
    private val switchKeyPairUseCase: SwitchKeyPairUseCase,
    fqdn: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Migrator {

    /**
     * Ends in a slash so generateNewReference can append a composition id directly.
     */
    private val compositionBaseUrl = "https://$fqdn/api/medications/plans/compositions/"

    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        /* Switch to old key-pair */
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)

        /* Load and filter data */
        val filteredData = withContext(dispatcher) {
            // Awaited on the dispatcher while the load key pair is still active, before the list
            // call.
            compositionTrackingInteractor.clearCache().await()

            compositionTrackingInteractor.list().await().foldAndFilterNotNull()
                .filterAuthorAndUpdatedAfter(onlyUpdatedAfter)
                .let { if (checkSymKey) it.filterSymKeyBroken(loadKeyPair.encryptor) else it }
        }

        // Chunks run one after another; only the items within a chunk upload in parallel, so at
        // most MAX_PARALLEL_UPLOADS puts overlap.
        filteredData.chunked(Migrator.MAX_PARALLEL_UPLOADS).forEach { compositionTrackings ->
            /* Switch to new key-pair */
            switchKeyPairUseCase.switchKeyPair(saveKeyPair)

            /* Upload new data (and fix reference of id property) */
            compositionTrackings.parallelMap {
                upload(it, migratedIds)
            }
        }

        // No id mapping is reported for these entries, so callers get nothing to add to
        // migratedIds.
        return emptyMap()
    }

    /**
     * migratedIds maps old composition ids to new ones; an unmapped id is kept as is, and a null
     * id becomes an empty string, leaving the bare base URL as reference.
     */
    private suspend fun upload(item: CompositionTracking, migratedIds: Map<String, String>) {
        /* Fix migration for entry, it migrates the reference for the item NOT ID. */
        val newReference = generateNewReference(
            migratedIds.getOrDefault(
                item.compositionReference.id,
                item.compositionReference.id ?: ""
            ),
            item.compositionReference.display
        )

        val newCompositionTracking = item.copy(
            compositionReference = newReference,
            meta = item.clearMetaVersion()
        )

        withContext(dispatcher) {
            // The put is retried up to MAX_RETRIES times.
            retry(Migrator.MAX_RETRIES) {
                compositionTrackingInteractor.put(newCompositionTracking).await()
            }
        }
    }

    /**
     * For compositionId "abc" the reference id is compositionBaseUrl followed by "abc", with
     * subject as the display.
     */
    fun generateNewReference(compositionId: String, subject: String?): Reference {
        val referenceId = "$compositionBaseUrl$compositionId"
        return Reference(referenceId, subject)
    }

}
