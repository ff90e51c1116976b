package com.ibm.ega.android.profile

import com.ibm.ega.android.communication.LocalUser

import io.reactivex.Completable

/**
 * Use case for clearing keystore. Also takes care about clearing cached tokens.
 */
interface EgaClearProfileUseCase {
    /**
     * The user defaults to null; clearAllUsers covers every user.
     */
    fun clear(user: LocalUser? = null): Completable
    fun clearAllUsers(): Completable
}
