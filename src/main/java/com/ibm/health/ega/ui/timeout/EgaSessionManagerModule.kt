/*
 * Adapts a token-refresh use case to the session manager contract. It holds a timeout instant in a
 * state flow that callers update. Its refresh runs on the IO dispatcher and suspends until the Rx
 * result completes.
 */
package com.ibm.health.ega.ui.timeout

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class EgaSessionManagerModule(
    private val refreshTokenUseCaseProvider: RefreshTokenUseCaseProvider
) :
    SessionManagerModule {

    private val _timeOutAt = MutableStateFlow<Instant>(Instant.MIN)
    override val timeOutAt: StateFlow<Instant> = _timeOutAt

    /**
     * Passing null clears the timeout (Instant.MIN stands for "no timeout").
     */
    fun updateTimeout(timeOut: Instant?) {
        _timeOutAt.value = timeOut ?: Instant.MIN
    }

    override suspend fun refreshSession() {
        withContext(dispatchers.io) {
            // A new use case is fetched from the provider on each call, and await() rethrows any
            // Rx error to the caller.
            refreshTokenUseCaseProvider.get().refreshToken().await()
        }
    }
}
