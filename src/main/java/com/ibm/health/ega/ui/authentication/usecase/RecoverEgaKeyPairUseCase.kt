package com.ibm.health.ega.ui.authentication.usecase

import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Use case to recover an EGA public/private key pair with the given key
 * and to sign in with the recovered key pair.
 */
class RecoverEgaKeyPairUseCase(
    private val keyRecoveryInteractor: EgaKeyRecoveryInteractor,
    private val sessionInteractor: SessionInteractor
) {

    /**
     * @param key The key used to validate and recover the key pair.
     */
    fun execute(key: String): Single<Unit> {
        // The second element of the folded result holds the recovered key pair. Its private and
        // public keys are passed to sign-in together with the token from the connection.
        return keyRecoveryInteractor.validateAndSave(key)
            .fold()
            .flatMap { keypair ->
                sessionInteractor.connect().flatMap {
                    sessionInteractor.signIn(
                        token = it.token(),
                        keyPair = EgaKeyPair(
                            privateKey = keypair.second.private,
                            publicKey = keypair.second.public
                        )
                    )
                    // Emits one Unit per connection result. The firstOrError below keeps only the
                    // first, which becomes the value of the returned Single.
                    Observable.just(Unit).firstOrError().toObservable()
                }.firstOrError()
            }
    }
}
