/*
 * Moves medical cases from one key pair to another: it reads cases while the load key pair is
 * active, then uploads them while the save key pair is active. migrate switches to the load pair,
 * clears the cache, lists every case and filters them. It then rebuilds each case's meta and its
 * entries' meta with clearMetaVersion and switches to the save pair before uploading. The key-pair
 * switch is shared state, so listing and filtering must finish before the second switch. Each
 * upload retries up to Migrator.MAX_RETRIES times on the dispatcher.
 */
package com.ibm.ega.migration.migrator

import arrow.core.Either
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseMigrationInteractor
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.health.common.utils.retry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime

class MedicalCaseMigrator(
    private val interactor: EgaMedicalCaseInteractor,
    private val switchKeyPairUseCase: SwitchKeyPairUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Migrator {

    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        // The load key pair is made active before the cache is cleared and the list is read.
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)
        val allDocumentsToUpload =
            withContext(dispatcher) {
                interactor.clearCache().await()

                interactor.list().await().foldAndFilterNotNull()
            }

        val documentsForUpload =
            if (checkSymKey) {
                allDocumentsToUpload
                    .filterAuthorUser()
                    .filterLastUpdatedAfter(onlyUpdatedAfter)
                    .filterSymKeyBroken(loadKeyPair.encryptor)
            } else {
                allDocumentsToUpload
                    .filterAuthorUser()
            }

        // When nothing is selected, the method returns before switching key pairs, so the load key
        // pair stays active.
        if (documentsForUpload.isEmpty()) {
            return mapOf()
        } else {
            val fixed = documentsForUpload.fixedItemsForUpload()

            // This switch comes after the cases are read and before any upload, so every upload in
            // this run happens under the save key pair.
            switchKeyPairUseCase.switchKeyPair(saveKeyPair)

            upload(fixed, loadKeyPair, onlyUpdatedAfter, checkSymKey)

            return mapOf()
        }

    }

    private suspend fun upload(
        documents: List<MedicalCase>,
        loadKeyPair: EgaKeyPair,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ) {
        for (mc in documents) {
            val entries = mc.medicalCaseEntries
            // A case whose entries list is null is still uploaded by itself.
            if (entries != null) {
                val entriesForUpload =
                    if (checkSymKey) {
                        entries
                            .filterAuthorAndUpdatedAfter(onlyUpdatedAfter)
                            .filterSymKeyBroken(loadKeyPair.encryptor)
                    } else {
                        entries
                            .filterAuthorUser()
                    }
                entriesForUpload
                    .forEach { medicalCaseEntry -> uploadMedicalCaseEntry(medicalCaseEntry) }
            }
            // Each case is uploaded after its selected entries.
            uploadMedicalCase(mc)
        }
    }

    private suspend fun uploadMedicalCase(item: MedicalCase) {
        withContext(dispatcher) {
            // A server error flag on the uploaded result is thrown, so retry counts it as a failed
            // attempt.
            retry(Migrator.MAX_RETRIES) {
                // entries are uploaded separately, so the case itself goes without them
                interactor.upload(item.copy(medicalCaseEntries = null))
                    .await()
                    .also { uploaded -> uploaded.serverFlag.error()?.let { error -> throw error.reason } }
            }
        }
    }

    private suspend fun uploadMedicalCaseEntry(item: MedicalCaseEntry) {
        withContext(dispatcher) {
            // If the interactor is not an EgaMedicalCaseMigrationInteractor, the safe calls give
            // null and no entry is uploaded. A Left is thrown as an exception so that retry counts
            // it as a failed attempt.
            retry(Migrator.MAX_RETRIES) {
                (interactor as? EgaMedicalCaseMigrationInteractor)
                    ?.updateMedicalCaseEntryForMigration(item)
                    ?.await()
                    ?.let { either ->
                        when (either) {
                            is Either.Right -> either.value
                            is Either.Left -> throw either.value.asException()
                        }
                    }
            }
        }
    }

    /**
     * Each case and each of its entries is copied with meta from clearMetaVersion. A null entries
     * list stays null.
     */
    private fun List<MedicalCase>.fixedItemsForUpload(): List<MedicalCase> {
        return this.map { medicalCase ->
            medicalCase.copy(
                medicalCaseEntries = medicalCase.medicalCaseEntries?.map { entry ->
                    entry.copy(meta = entry.clearMetaVersion())
                },
                meta = medicalCase.clearMetaVersion()
            )
        }
    }

}
