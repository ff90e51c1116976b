/*
 * Moves the single medical id from one key pair to another: it switches to the load key pair,
 * reloads the medical id, skips it when the sym key check is on and its key is intact, then
 * switches to the save key pair and re-saves it with retries. Each return yields an empty map, so
 * no id mappings are produced.
 */
package com.ibm.ega.migration.migrator

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.retry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime

class MedicalIdMigrator(
    private val interactor: EgaMedicalIdInteractor,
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
        // Switching here makes the load below run under loadKeyPair; the save runs only after the
        // later switch to saveKeyPair.
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)
        val medicalId = loadMedicalId() ?: return emptyMap()
        // With the sym key check enabled, only a medical id with a broken sym key is re-saved
        if (checkSymKey && !medicalId.isSymKeyBroken(loadKeyPair.encryptor)) {
            return emptyMap()
        }
        switchKeyPairUseCase.switchKeyPair(saveKeyPair)
        withContext(dispatcher) {
            retry(Migrator.MAX_RETRIES) {
                // Each attempt saves a fresh copy of the unchanged loaded medicalId with its meta
                // version cleared.
                val savedMedicalId = interactor.save(medicalId.copy(
                    meta = medicalId.clearMetaVersion()
                )).await()
                // A save carrying an error flag throws its reason, so retry handles it like a
                // failed call.
                savedMedicalId.serverFlag.error()?.run { throw reason }
                savedMedicalId
            }
        }
        return emptyMap()
    }

    private suspend fun loadMedicalId(): MedicalId? = withContext(dispatcher) {
        val result = try {
            interactor.clearCache().await()
            Result.success(interactor.load().await())
        } catch (e: Throwable) {
            // Fatal errors propagate at once; other failures go to ignoreOrThrow, and a null from
            // it makes migrate return early.
            if (e.isFatal()) throw e
            Result.failure<MedicalId>(e)
        }
        result.getOrElse { ignoreOrThrow<MedicalId?>(it) }
    }

}
