/*
 * Keeps the session state in both a MutableStateFlow and a BehaviorSubject, each starting
 * SignedOut, and writes every change to both so coroutine and Rx subscribers see the same values.
 * login briefly emits InProgress, then restores an existing SignedIn session or ends SignedOut or
 * Error.
 */
package com.ibm.ega.android.communication.session

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.NetworkError
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implementation of [SessionInteractor].
 * Starts with [_state] to [SessionState.SignedOut] as initial value at startup.
 * Holds current user session state, pushes changes to notify subscribers.
 */
class SessionInteractorImpl: SessionInteractor {

    /**
     * Replays the latest state to each new connect() subscriber.
     */
    private val sessionState = BehaviorSubject.createDefault<SessionState>(SessionState.SignedOut)

    private val _state = MutableStateFlow<SessionState>(SessionState.SignedOut)
    override val state: StateFlow<SessionState>
        get() = _state.asStateFlow()

    override fun connect(): Observable<SessionState> = sessionState
    override fun signOut() {
        _state.value = SessionState.SignedOut
        sessionState.onNext(SessionState.SignedOut)
    }

    override fun login(silent: Boolean) {
        // Captured before InProgress overwrites the value, otherwise the session would be lost.
        val signedIn = _state.value as? SessionState.SignedIn
        setState(SessionState.InProgress)
        when {
            signedIn != null -> setState(signedIn)
            // Example: with no session and silent true, this emits InProgress, then SignedOut.
            silent -> signOut()
            else -> setState(SessionState.Error(NetworkError.TokenNotPresentException))
        }
    }

    private fun setState(state: SessionState) {
        _state.value = state
        sessionState.onNext(state)
    }

    override fun signIn(token: SessionToken, keyPair: EgaKeyPair?) {
        _state.value = SessionState.SignedIn(token, keyPair)
        sessionState.onNext(SessionState.SignedIn(token, keyPair))
    }
}
