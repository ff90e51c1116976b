/*
 * Contract for refreshing the session token, reported as a Completable.
 */
package com.ibm.ega.android.communication.session

import io.reactivex.Completable

interface EgaRefreshTokenUseCase {

    fun refreshToken(): Completable
}
