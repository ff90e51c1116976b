/*
 * Decides whether key recovery is needed by combining a stored pending-keys flag with the
 * correct-keypair check.
 */
package com.ibm.health.ega.ui.authentication.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.health.ega.ui.authentication.requiredactions.key.PendingKeys
import com.ibm.health.ega.ui.common.persistence.EntityStore

import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * A use case for checking valid state of crypto keys pairs.
 */
class CheckKeysValidityUseCase(
    private val isCorrectKeypairPresentUseCase: IsCorrectKeypairPresentUseCase,
    private val pendingKeysStore: EntityStore<PendingKeys>
) {

    suspend fun isRecoveryNeeded(): Boolean {
        // The store is read on the io dispatcher, with PendingKeys(false) as the default.
        val pendingKeys = withContext(dispatchers.io) {
            pendingKeysStore.loadOrInitializeDefault(PendingKeys(false)).await()
        }
        val isKeypairPresent = isCorrectKeypairPresentUseCase.execute()

        // This returns false only when keys are not pending and a keypair is present; pending=true
        // with a keypair present still returns true.
        return !(!pendingKeys.keysInPendingState && isKeypairPresent)
    }

}
