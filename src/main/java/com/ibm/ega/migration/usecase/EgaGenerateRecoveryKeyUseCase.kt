/*
 * Declares a suspendable call that produces a RecoveryKey.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey

interface EgaGenerateRecoveryKeyUseCase {
    suspend operator fun invoke(): RecoveryKey
}
