/*
 * Moves the interactor's items from one key pair to another. It switches to the load key pair,
 * clears the cache, lists and filters the items, and lets subclasses rewrite or drop each one. It
 * then switches to the save key pair and uploads them. Rewriting and uploading run in chunks of
 * maxParallelUploads items processed in parallel, and each chunk completes before the next starts.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.parallelMap
import com.ibm.health.common.utils.retry
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

abstract class BaseInteractorMigrator<T, I : Interactor<in String, T, EgaError>>(
    val interactor: I,
    val switchKeyPairUseCase: SwitchKeyPairUseCase,
    val maxParallelUploads: Int = Migrator.MAX_PARALLEL_UPLOADS,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO) : Migrator where T : ServerFlagProvider, T : MetaProvider, T : EgaIdentifierProvider {
    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)

        val items = withContext(dispatcher) {
            interactor.clearCache().await()
            interactor.list().await().foldAndFilterNotNull()
        }.let { itemList ->
            if (checkSymKey) {
                itemList.filterAuthorUser().filterAuthorAndUpdatedAfter(onlyUpdatedAfter)
                    .filterSymKeyBroken(loadKeyPair.encryptor)
            } else {
                itemList.filterAuthorUser()
            }
        }.let { itemList ->
            itemList.fixedItemsForUpload(migratedIds)
        }

        switchKeyPairUseCase.switchKeyPair(saveKeyPair)
        items.upload()

        // Returns an empty map whatever migratedIds held or what was uploaded.
        return emptyMap()
    }

    /**
     * Null results of [fixDocumentForUpload] are filtered out on return!
     */
    private suspend fun List<T>.fixedItemsForUpload(migratedIds: Map<String, String>): List<T> =
        chunked(maxParallelUploads)
            .fold(mutableListOf()) { acc, documents ->
                acc.apply {
                    // With maxParallelUploads of 10, 25 items become chunks of 10, 10 and 5, and
                    // null results are dropped from each chunk.
                    addAll(documents.parallelMap { fixDocumentForUpload(it, migratedIds) }.filterNotNull())
                }
            }

    /**
     * Returning null keeps the document out of the upload.
     */
    abstract suspend fun fixDocumentForUpload(document: T, migratedIds: Map<String, String>): T?

    private suspend fun List<T>.upload() =
        chunked(maxParallelUploads)
            .forEach { it.parallelMap { it.upload() } }

    suspend fun T.upload() {
        withContext(dispatcher) {
            // An error server flag is rethrown as its reason so that retry attempts the upload
            // again, up to MAX_RETRIES times.
            retry(Migrator.MAX_RETRIES) { interactor.upload(this@upload).await().serverFlag.error()?.let { throw it.reason } ?: this@upload }
        }
    }
}
