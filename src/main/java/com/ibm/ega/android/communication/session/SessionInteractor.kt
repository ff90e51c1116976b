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
     * Notifies by emitting current state when [_state] changed.
     * @return Observable of [SessionState] covering changes.
     */
    fun connect(): Observable<SessionState>

    /**
     * StateFlow that indicates when any changes to the session state happened.
     */
    val state: StateFlow<SessionState>
}
