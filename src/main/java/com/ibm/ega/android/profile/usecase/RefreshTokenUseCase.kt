/*
 * Takes the first session that SessionInteractor.connect() emits and sends its refresh token to
 * the AuthenticationRepository. It then signs the session interactor in with the new token
 * response, keeping the old session's key pair when one exists. Sign-in happens only after the
 * refresh call succeeds, and the use case completes once signIn returns.
 */
package com.ibm.ega.android.profile.usecase

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.session.EgaRefreshTokenUseCase
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Refreshes the access token
 * and signs in with the new token.
 */
class RefreshTokenUseCase @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val sessionInteractor: SessionInteractor
) : EgaRefreshTokenUseCase {

    /**
     * Any failure is reported as [NetworkError.UserNotSignedInException].
     */
    override fun refreshToken(): Completable =
        sessionInteractor.connect().firstOrError().flatMapCompletable { oldSession ->
            authenticationRepository.refreshToken(oldSession.token().refreshToken)
                .flatMapCompletable { newTokenResponse ->
                    val keyPair = try {
                        // A session without a key pair throws NoKeyPairInSessionException, and
                        // that case becomes null so sign-in still goes ahead.
                        oldSession.keyPair()
                    } catch (e: NetworkError.NoKeyPairInSessionException) {
                        null
                    }
                    // signIn runs synchronously inside flatMapCompletable, so completion is
                    // signalled only after it returns.
                    sessionInteractor.signIn(newTokenResponse, keyPair)
                    Completable.complete()
                }
        }.onErrorResumeNext {
            // The original error is discarded, whether connect() emitted nothing (firstOrError
            // fails), the refresh call failed or signIn threw.
            Completable.error(NetworkError.UserNotSignedInException)
        }
}
