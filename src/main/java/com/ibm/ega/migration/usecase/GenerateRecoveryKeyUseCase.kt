/*
 * Produces a RecoveryKey by awaiting the key recovery interactor's Rx result on the injected
 * dispatcher, which defaults to IO. A failure in that result is rethrown to the caller by await.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class GenerateRecoveryKeyUseCase(
    private val keyRecoveryInteractor: EgaKeyRecoveryInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EgaGenerateRecoveryKeyUseCase {

    override suspend operator fun invoke(): RecoveryKey {
        return withContext(dispatcher) {
            keyRecoveryInteractor.generateRecoveryKey().await()
        }
    }
}
