package com.ibm.ega.android.communication.session

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import io.reactivex.Observable
import kotlinx.coroutines.flow.StateFlow

/**
 * Manages the incoming [SessionState] to inform domain layer.
 */
interface SessionInteractor {

    /**
     * Sets [_state] to [SessionState.SignedIn] with provided from user session information.
     * @param token A token which represents user credentials.
     * @param keyPair A keypair which represents user keydata.
     */
    fun signIn(token: SessionToken, keyPair: EgaKeyPair? = null)

    /**
     * Sets [_state] to [SessionState.SignedOut].
     */
    fun signOut()

    /**
     * Completes a login with the session the OIDC flow signed in: [_state] is [SessionState.InProgress]
     * meanwhile and ends [SessionState.SignedIn]; without a token it ends [SessionState.SignedOut]
     * when [silent], else [SessionState.Error].
     */
    fun login(silent: Boolean)

    /**
     * Completes a single sign-on login, a [login] that reports a missing token as [SessionState.Error].
     */
    fun performSingleSignOn() = login(silent = false)

    /**
     * Notifies by emitting current state when [_state] changed.
     * @return Observable of [SessionState] covering changes.
     */
    fun connect(): Observable<SessionState>

    /**
     * StateFlow that indicates when any changes to the session state happened.
     */
    val state: StateFlow<SessionState>
}
