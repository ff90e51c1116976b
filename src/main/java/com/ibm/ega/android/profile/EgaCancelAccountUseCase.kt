package com.ibm.ega.android.profile

import io.reactivex.Completable

/**
 * Use case for cancelling the user's account.
 */
interface EgaCancelAccountUseCase {
    fun cancel(withSignOut: Boolean): Completable
}
