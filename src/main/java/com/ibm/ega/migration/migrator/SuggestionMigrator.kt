/*
 * Moves the single suggestion from one key pair to another. It loads under the old key pair, saves
 * under the new one, and runs its I/O on the injected dispatcher. The two switchKeyPair calls must
 * bracket the load and the save in that order, so that decryption and re-encryption each use the
 * intended keys.
 */
package com.ibm.ega.migration.migrator

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.retry
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class SuggestionMigrator(
    private val interactor: EgaSuggestionInteractor,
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
        // The load key pair must be active before loading so the suggestion is read with it.
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)

        val item = withContext(dispatcher) {
            try {
                // Clearing the cache first makes the load below fetch afresh under the key pair
                // just set.
                interactor.clearCache().await()
                interactor.load().await()
            } catch (e: Throwable) {
                // Fatal errors always propagate; a null result from ignoreOrThrow ends the
                // migration with an empty map.
                if (e.isFatal()) throw e
                ignoreOrThrow<Suggestion?>(e)
            }
        } ?: return emptyMap()

        if (!item.isUserAuthor()) return emptyMap()

        if (onlyUpdatedAfter != null && !item.isLastUpdateAfter(onlyUpdatedAfter)) return emptyMap()

        // When checkSymKey is set, only items whose symmetric key is broken under the load
        // encryptor are re-saved.
        if (checkSymKey && !item.isSymKeyBroken(loadKeyPair.encryptor)) return emptyMap()

        // Set encryptor to new key pair for reencryption
        switchKeyPairUseCase.switchKeyPair(saveKeyPair)

        withContext(dispatcher) {
            // Each attempt saves a copy with its meta version cleared.
            retry(Migrator.MAX_RETRIES) {
                interactor.save(
                    item.copy(
                        meta = item.clearMetaVersion()
                    )
                ).await().also { saved ->
                    // Fail the attempt if the server reported an error for the saved item
                    saved.serverFlag.error()?.let { error -> throw error.reason }
                }
            }
        }

        // Every path returns an empty map.
        return emptyMap()
    }
}
