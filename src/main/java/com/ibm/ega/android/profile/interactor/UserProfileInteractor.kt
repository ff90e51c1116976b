/*
 * Handles user profile operations by delegating every call to the user profile repository: export,
 * listing, refresh, cache clearing, and changing or deleting core data. Most members are Rx-based
 * and return Single, Maybe or Completable. The delete and key pair recovery members are suspend
 * functions instead.
 */
package com.ibm.ega.android.profile.interactor

import arrow.core.Either
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides access to profile
 */
@Singleton
class UserProfileInteractor @Inject constructor(
    private val repository: UserProfileRepository
) : EgaUserProfileInteractor, Listable<UserProfile, EgaError>, CacheClearable {

    /**
     * Entries are typed Any, so callers must check the type of each right value themselves.
     */
    override fun export(): Single<List<Either<EgaError, Any>>> = repository.export()

    override fun updateExtendedCoreData(userProfile: UserProfile): Single<UserProfile> =
        repository.updateExtendedCoreData(userProfile)

    override suspend fun deleteExtendedCoreData() {
        repository.deleteExtendedCoreData()
    }

    /**
     * Removes both core and extended core data in a single call, unlike deleteExtendedCoreData
     * above.
     */
    override suspend fun deleteCoreDataAndExtendedCoreData() {
        repository.deleteCoreDataAndExtendedCoreData()
    }

    override suspend fun getProfileForKeyPairRecovery(): UserProfile = repository.getProfileForKeyPairRecovery()

    /**
     * Completes when the repository's cache clear completes, which satisfies CacheClearable.
     */
    override fun clearCache(): Completable = repository.clearCache()

    override fun list(): Single<List<Either<EgaError, UserProfile>>> = repository.list()

    /**
     * Returns a Maybe, so it may complete without a value, whereas list and refresh always return
     * a Single.
     */
    override fun listCacheOnly(): Maybe<List<Either<EgaError, UserProfile>>> = repository.listCacheOnly()

    override fun refresh(): Single<List<Either<EgaError, UserProfile>>> = repository.refresh()
}
