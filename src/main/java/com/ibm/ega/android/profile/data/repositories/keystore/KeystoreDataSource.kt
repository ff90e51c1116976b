/*
 * Contract for storing one user's key pair, with reads, writes and per-user or global deletion,
 * all exposed as Rx streams.
 */
package com.ibm.ega.android.profile.data.repositories.keystore

import com.ibm.ega.android.communication.LocalUser
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.security.KeyPair
import java.security.PublicKey

interface KeystoreDataSource {

    fun getPublicKey(): Maybe<PublicKey>

    fun isKeyPairPresent(): Single<Boolean>

    fun putKeyPair(keyPair: KeyPair): Single<KeyPair>

    fun getKeyPair(): Single<KeyPair>

    /**
     * When forUser is null, the implementation clears the user it was created for.
     */
    fun clearUser(forUser: LocalUser? = null): Completable

    fun clearAllUsers(): Completable
}
