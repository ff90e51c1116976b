/*
 * Moves documents from one key pair to another by switching to the load key pair, clearing the
 * cache and listing documents, filtering them, then downloading each document's file content under
 * the load key pair and uploading it again under the save key pair. The active key pair is state
 * held by SwitchKeyPairUseCase, so a switch comes before every download and every upload. Network
 * calls run on the injected dispatcher, and each upload is retried up to Migrator.MAX_RETRIES
 * times.
 */
package com.ibm.ega.migration.migrator

import com.elvitro.reactivestate.runCatchingNonFatal
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.utils.retry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import java.time.ZonedDateTime

/**
 * Migrator to migrate documents.
 */
class DocumentMigrator(
    private val interactor: EgaDocumentInteractor,
    private val switchKeyPairUseCase: SwitchKeyPairUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): Migrator {

    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        // The switch comes first so that clearing the cache and listing run under the load key
        // pair.
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)
        val list = withContext(dispatcher) {
            interactor.clearCache().await()
            interactor.list().await().foldAndFilterNotNull()
        }
        // filter out entries with symmetric key issue
        list.filterAuthorUser()
            .run {
                // With checkSymKey, documents are also filtered by onlyUpdatedAfter and by
                // filterSymKeyBroken using the load encryptor. Otherwise every author-filtered
                // document is uploaded and onlyUpdatedAfter is ignored.
                when {
                    checkSymKey -> {
                        filterAuthorAndUpdatedAfter(onlyUpdatedAfter).filterSymKeyBroken(
                            loadKeyPair.encryptor
                        )
                    }
                    // fast migration, but you have to know what you're doing!
                    else -> this
                }
            }
            .let {
            upload(it, loadKeyPair = loadKeyPair, saveKeyPair = saveKeyPair)
        }
        // The result is an empty map for any input, and migratedIds is not read.
        return emptyMap()
    }

    private suspend fun upload(documents: List<Document>, loadKeyPair: EgaKeyPair, saveKeyPair: EgaKeyPair) {
        documents.forEach {
            // The load key pair is switched back for each document because the previous document's
            // upload left the save key pair active.
            switchKeyPairUseCase.switchKeyPair(loadKeyPair)
            Lumber.takeIf { Lumber.enabled }?.d("download file for ${it.identifier}")
            // A null result from a failure that ignoreOrThrow passes over, or from an empty
            // optional, skips the upload for this document.
            fixDocumentForUpload(it)
                ?.let { docWithFile ->
                    switchKeyPairUseCase.switchKeyPair(saveKeyPair)
                    Lumber.takeIf { Lumber.enabled }?.d("upload file for ${docWithFile.identifier}")
                    upload(docWithFile)
                }
        }
    }

    private suspend fun upload(item: Document): Document = withContext(dispatcher) {
        retry(Migrator.MAX_RETRIES) {
            // An error flag on the returned document is thrown so that retry counts it as a failed
            // attempt.
            interactor.upload(item).await().apply {
                serverFlag.error()?.let { throw it.reason }
            }
        }
    }

    private suspend fun fixDocumentForUpload(document: Document): Document? =
        withContext(dispatcher) {
            runCatchingNonFatal { interactor.documentWithFileContent(document.identifier).await() }
                .getOrElse(::ignoreOrThrow)
                ?.orNull()
                ?.let {
                    Lumber.takeIf { Lumber.enabled }?.v("\tfile loaded ${it.file} (${it.fileType.mimeType}, ${it.size})")
                    // The copy for upload has no version in its meta, and its edit state is set to
                    // FileChanged.
                    val metaNoVersion = it.clearMetaVersion()
                    it.copy(
                        editState = Document.EditState.FileChanged,
                        meta = metaNoVersion
                    )
                }
        }
}
