/*
 * Wipes stored profile data, for one local user or for every user. Both paths chain three
 * Completables in the same order: the keystore data source, then the profile preferences data
 * source, then the encryption keys repository's cache. concatArray subscribes to each one only
 * after the previous one completes, and an error stops the chain so later steps do not run.
 */
package com.ibm.ega.android.profile.usecase

import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClearProfileUseCase @Inject constructor(
    private val keystoreDataSource: KeystoreDataSource,
    private val profilePreferencesDataSource: ProfilePreferencesDataSource,
    private val encryptionKeysRepository: EncryptionKeysRepository
) : EgaClearProfileUseCase {

    /**
     * localUser may be null; it is passed unchanged to both data sources, which decide what a null
     * user means.
     */
    override fun clear(localUser: LocalUser?): Completable =
        Completable.concatArray(
            keystoreDataSource.clearUser(localUser),
            profilePreferencesDataSource.clearUser(localUser),
            encryptionKeysRepository.clearCache()
        )

    /**
     * Each data source drops every user here, but the key cache is cleared exactly as in clear.
     */
    override fun clearAllUsers(): Completable =
        Completable.concatArray(
            keystoreDataSource.clearAllUsers(),
            profilePreferencesDataSource.clearAllUsers(),
            encryptionKeysRepository.clearCache()
        )
}
