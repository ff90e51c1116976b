/*
 * Adds suspend calls that fetch a profile for key-pair recovery or delete core data to the
 * inherited listing, export and cache clearing, plus an RxJava update.
 */
package com.ibm.ega.android.profile

import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile

import io.reactivex.Single

interface EgaUserProfileInteractor: Listable<UserProfile, EgaError>, Exportable<EgaError, Any>, CacheClearable {
    suspend fun getProfileForKeyPairRecovery() : UserProfile

    suspend fun deleteExtendedCoreData()
    suspend fun deleteCoreDataAndExtendedCoreData()
    /**
     * Unlike the delete calls, this does not suspend; it returns the updated profile as a Single.
     */
    fun updateExtendedCoreData(userProfile: UserProfile) : Single<UserProfile>
}
