/*
 * Declares key generation both as suspend functions returning KeyInformation and as an RxJava
 * Single for get-or-generate.
 */
package com.ibm.ega.android.profile

import com.ibm.ega.android.profile.model.item.keystore.KeyInformation

import io.reactivex.Single

interface EgaGetOrGenerateKeyUseCase {
    suspend fun generateKeysWithExistingRecoveryKey(): KeyInformation

    suspend fun generateKeysForIntermediate(): KeyInformation

    fun getOrGenerateKey(): Single<KeyInformation>
}
