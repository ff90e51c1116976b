/*
 * Migrates the single anamnesis questionnaire response from one key pair to another. Reads happen
 * under loadKeyPair and the upload under saveKeyPair, so the two switchKeyPair calls must keep
 * their order around the I/O blocks run on the dispatcher. The method always returns an empty map,
 * so it contributes no id mappings.
 */
package com.ibm.ega.migration.migrator

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.retry
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class AnamnesisMigrator(
    private val interactor: EgaAnamnesisInteractor,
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
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)

        val anamnesis =
            withContext(dispatcher) {
                // The cache is cleared first so that the questionnaire and response are fetched
                // after the switch to loadKeyPair.
                interactor.clearCache().await()
                val questionnaire = interactor.getQuestionnaire().await()

                // fatal errors are rethrown, all others go through ignoreOrThrow
                val result = try {
                    Result.success(
                        interactor
                            .getAnamnesis(questionnaire.version ?: "NONE")
                            .await()
                    )
                } catch (e: Throwable) {
                    if (e.isFatal()) throw e
                    Result.failure(e)
                }
                // ignoreOrThrow either rethrows or yields a value; a null result skips the upload.
                result.getOrElse { ignoreOrThrow<QuestionnaireResponseResource?>(it) }
            }

        anamnesis?.let {
            // A null onlyUpdatedAfter makes this check true, so every response passes; with
            // checkSymKey false only the date filter applies.
            if (onlyUpdatedAfter?.let { modified -> anamnesis.isLastUpdateAfter(modified) } != false &&
                (!checkSymKey || anamnesis.isSymKeyBroken(loadKeyPair.encryptor))
            ) {
                switchKeyPairUseCase.switchKeyPair(saveKeyPair)
                withContext(dispatcher) {
                    // A server error flag is thrown as its reason, so retry counts it as a failed
                    // attempt, up to Migrator.MAX_RETRIES.
                    retry(Migrator.MAX_RETRIES) {
                        interactor.upload(
                            it.copy(
                                meta = it.clearMetaVersion()
                            )
                        ).await().also { uploadResult ->
                            uploadResult.serverFlag.error()?.let { throw it.reason }
                        }
                    }
                }
            }
        }

        return emptyMap()
    }
}
