package com.ibm.ega.android.communication.session

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.NetworkError

/**
 * Reflects current user session state which is [SessionState.SignedIn] or [SessionState.SignedOut]
 * and holding related info.
 */
sealed class SessionState {

    /**
     *  Represents a signed out state which has no [SessionToken] and [EgaKeyPair].
     */
    object SignedOut : SessionState()

    /**
     * Represents a signed in state with holding information.
     * @property token A token reflecting user credentials.
     * @property keyPair A key pair object for user token data.
     */
    data class SignedIn(val token: SessionToken, val keyPair: EgaKeyPair?) : SessionState()

    /**
     * Represents the state before the session is known, at startup.
     */
    object Initializing : SessionState()

    /**
     * Represents a login that is still running.
     */
    object InProgress : SessionState()

    /**
     * Represents a login that ended without a session.
     * @property error The cause the login failed with.
     */
    data class Error(val error: Throwable) : SessionState()

    /**
     * @return True if model is [SignedIn], false otherwise. -> [SessionState]
     */
    fun isSignedIn() = this is SignedIn

    /**
     * When user is not signed in an exception gets thrown.
     */
    fun throwIfNotSignedIn() {
        // isSignedIn only passes the SignedIn state,
        // including SignedIn without a keyPair. keyPair() still throws for that case.
        if (isSignedIn().not()) {
            // The signed-out case fails here with UserNotSignedInException, while token() reports
            // the same state as TokenNotPresentException.
            throw NetworkError.UserNotSignedInException
        }
    }

    /**
     * @return Current [SessionToken] from [SignedIn] state.
     * @throws NetworkError when there is no token present.
     */
    @Throws(NetworkError::class)
    fun token(): SessionToken = tokenOrNull() ?: throw NetworkError.TokenNotPresentException

    /**
     * @return Current [SessionToken] from [SignedIn] state.
     * @return [null] when there is no session present.
     */
    fun tokenOrNull(): SessionToken? = (this as? SignedIn)?.token

    /**
     * @return Current [EgaKeyPair] from [SignedIn] state.
     * @throws NetworkError when there is no keyPair present.
     */
    @Throws(NetworkError::class)
    fun keyPair(): EgaKeyPair = keyPairOrNull() ?: throw NetworkError.NoKeyPairInSessionException

    /**
     * @return Current [EgaKeyPair] from [SignedIn] state.
     * @return [null] when there is no keyPair present.
     */
    fun keyPairOrNull(): EgaKeyPair? = (this as? SignedIn)?.keyPair
}
