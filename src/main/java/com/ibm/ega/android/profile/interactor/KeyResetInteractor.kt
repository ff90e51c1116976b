/*
 * Passes key reset, migration and key pair persistence calls straight to the key reset repository,
 * and returns each result as a Single.
 */
package com.ibm.ega.android.profile.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetRepository
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.MigrationKeyInformation
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Used in case the key pair is broken etc
 */
@Singleton
class KeyResetInteractor @Inject constructor(
    private val repository: KeyResetRepository
) : Savable<KeyItemPair, EgaError> {

    public fun overwriteKeyPair(keyInformation: MigrationKeyInformation): Single<MigrationKeyInformation> =
        repository.overwriteKeyPair(keyInformation)

    /**
     * toSingle { } turns the repository Completable into a Single that emits Unit once it
     * completes, which gives callers a value to chain on. An error from the Completable reaches
     * subscribers as the Single's error.
     */
    public fun finalizeIntermediate(): Single<Unit> =
        repository.finalizeIntermediate().toSingle { }

    public fun completeMigration(item: CompleteMigration): Single<CompleteMigration> =
        repository.completeMigration(item)

    /**
     * save, update and upload fulfil the Savable contract by calling the repository methods of the
     * same name directly.
     */
    override fun save(item: KeyItemPair): Single<KeyItemPair> =
        repository.save(item)

    override fun update(item: KeyItemPair): Single<KeyItemPair> =
        repository.update(item)

    override fun upload(item: KeyItemPair): Single<KeyItemPair> =
        repository.upload(item)
}
