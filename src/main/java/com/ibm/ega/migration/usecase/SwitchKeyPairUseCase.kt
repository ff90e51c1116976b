/*
 * Makes the connected session use a given key pair, signing in again only when the session's
 * public key differs from it.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionInteractor
import kotlinx.coroutines.rx2.await

class SwitchKeyPairUseCase(
    private val sessionInteractor: SessionInteractor
) {

    suspend fun switchKeyPair(keyPair: EgaKeyPair) {
        // Only the first emitted session is used; a stream that completes empty fails with an
        // error instead of suspending forever.
        val session =
            sessionInteractor.connect().firstOrError().await()
        if (session.keyPair().publicKey != keyPair.publicKey) {
            sessionInteractor.signIn(session.token(), keyPair)
        }
    }
}
