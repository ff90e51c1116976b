/*
 * Wraps the key-reset network calls in an injectable singleton that fits the Savable interface.
 * update maps to the intermediate key pair PUT and upload to the final key pair PUT. The remaining
 * calls pass straight through.
 */
package com.ibm.ega.android.profile.data.repositories.keyreset

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.MigrationKeyInformation
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KeyResetRepository @Inject constructor(private val network: KeyResetNetworkDataSource) :
    Savable<KeyItemPair, EgaError> {
    /**
     * Saving is not supported. The failure arrives as a Single error on subscribe rather than
     * being thrown at the call.
     */
    override fun save(item: KeyItemPair): Single<KeyItemPair> = Single.error<KeyItemPair>(UnsupportedOperationException())
    override fun update(item: KeyItemPair): Single<KeyItemPair> = network.putIntermediateKeyPair(item)
    override fun upload(item: KeyItemPair): Single<KeyItemPair> = network.putKeyPair(item)
    fun overwriteKeyPair(keyInformation: MigrationKeyInformation): Single<MigrationKeyInformation> =
        network.overwriteKeyPair(keyInformation)

    fun finalizeIntermediate(): Completable = network.finalizeIntermediate()
    fun completeMigration(item: CompleteMigration): Single<CompleteMigration> = network.completeMigration(item)
}
