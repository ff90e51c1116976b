package com.ibm.ega.android.profile.interactor

import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.EgaCancelAccountUseCase
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationRepository
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Interactor class to cancel and perform clean up on the cancelled account.
 */
@Singleton
class CancelAccountUseCase @Inject constructor(
    private val repository: CancellationRepository,
    private val sessionInteractor: SessionInteractor
) : EgaCancelAccountUseCase {

    /**
     * Sign-out runs inside fromCallable, so an exception it throws reaches the subscriber as an
     * error even though the cancellation already succeeded.
     */
    override fun cancel(withSignOut: Boolean): Completable {
        return if (withSignOut) {
            /**
             * Only execute signOut if the cancellation completes successfully.
             */
            repository.cancel().andThen(
                Completable.fromCallable { sessionInteractor.signOut() }
            )
        } else {
            // The session is not touched on this path and stays signed in after the cancellation.
            repository.cancel()
        }
    }

}
