/*
 * Exposes user profile operations to the rest of the module. Listing, cache clearing and export
 * come from Kotlin class delegation to delegates built in the injected constructor, and the
 * remaining methods forward straight to the network data source. The list and cache-clearing
 * delegates share one cache instance, and the list and export delegates share the network source.
 * The network-only methods do not read or write that cache in this class.
 */
package com.ibm.ega.android.profile.data.repositories.userprofile

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.CacheClearableDelegate
import com.ibm.ega.android.common.delegates.ExportableDelegate
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileRepository private constructor(
    private val network: UserProfileNetworkDataSource,
    listableDelegate: Listable<UserProfile, EgaError>,
    cacheClearableDelegate: CacheClearableDelegate,
    exportableDelegate: Exportable<EgaError, Any>
) : Listable<UserProfile, EgaError> by listableDelegate,
    CacheClearable by cacheClearableDelegate,
    Exportable<EgaError, Any> by exportableDelegate {

    @Inject
    constructor(network: UserProfileNetworkDataSource,
                cache: Cache<String, UserProfile>)
            : this(
        network,
        ListableDelegate(
            cache,
            network
        ),
        CacheClearableDelegate(cache),
        ExportableDelegate(network)
    )

    fun getRecoveryProfile(): Single<Either<EgaError, KeyItemPair>> = network.getRecoveryKey()

    fun updateExtendedCoreData(userProfile: UserProfile): Single<UserProfile> =
        network.updateExtendedCoreData(userProfile)

    /**
     * await suspends until the network Single succeeds and returns its value; an error in the
     * Single is thrown here as an exception.
     */
    suspend fun deleteExtendedCoreData() = network.deleteExtendedCoreData().await()

    /**
     * Unlike deleteExtendedCoreData, nothing is awaited here, so the return type is whatever the
     * network method returns.
     */
    suspend fun deleteCoreDataAndExtendedCoreData() =
        network.deleteCoreDataAndExtendedCoreData()

    fun getConsentHistory(): Single<List<Either<EgaError, Consent>>> = network.getConsentHistory()

    suspend fun getProfileForKeyPairRecovery(): UserProfile =
        network.getProfileForKeyPairRecovery()
}
