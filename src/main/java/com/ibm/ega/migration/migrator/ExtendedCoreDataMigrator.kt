/*
 * Moves the user profile's extended core data from one key pair to another: it reads the profile
 * while loadKeyPair is active and writes it back while saveKeyPair is active. The profile is
 * refreshed and checked first. Nothing is written if there is no profile, no extended core data,
 * the user is not the author, or the symmetric key is not broken when checkSymKey is set. Every
 * path returns an empty map.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.common.utils.retry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime

class ExtendedCoreDataMigrator(
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val switchKeyPairUseCase: SwitchKeyPairUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Migrator {

    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        // Activate loadKeyPair before the refresh below, which loads the profile to be checked.
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)

        val userProfile = withContext(dispatcher) {
            // Takes the first non-null profile from the refresh result; if there is none, migrate
            // returns early.
            userProfileInteractor.refresh().await().foldAndFilterNotNull().firstOrNull()
        } ?: return emptyMap()

        val extendedCoreData = userProfile.extendedCoreData ?: return emptyMap()

        // Bail out as we are not the author
        if (!extendedCoreData.isUserAuthor()) {
            return emptyMap()
        }
        // Ensure that we have a broken symmetric key
        if (checkSymKey && !extendedCoreData.isSymKeyBroken(
                loadKeyPair.encryptor
            )
        ) {
            return emptyMap()
        }

        // The switch comes only after all checks pass and before the upload, so the update runs
        // under saveKeyPair.
        switchKeyPairUseCase.switchKeyPair(saveKeyPair)

        withContext(dispatcher) {
            // Wrapped in retry so a transient upload failure need not abort the migration.
            retry(Migrator.MAX_RETRIES) {
                // Uploads a profile copy whose meta is replaced by clearMetaVersion's result; all
                // other fields are unchanged.
                userProfileInteractor.updateExtendedCoreData(
                    userProfile.copy(
                        extendedCoreData = extendedCoreData.copy(meta = extendedCoreData.clearMetaVersion())
                    )
                ).await()
            }
        }

        return emptyMap()
    }
}
